package app.postlist;

import c.f.b.b.a.m.j_2;

import app.ui.adapters.PostListAdapter;

import com.pbpagez.pbpagez.MainApplication;

/**
 * Places each loaded native ad into the post list at the fragment's next ad slot.
 */
public final class NativeAdLoadListener implements j_2.b_2 {
  public final PostListFragment fragment;

  public NativeAdLoadListener(PostListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(j_2 ad) {
    PostListFragment fragment = this.fragment;
    int frequency = MainApplication.get(fragment.getContext()).getSettings().getPostListSettings()
        .getNativeAdsFrequency();
    PostListAdapter adapter = fragment.adapter;
    // adFrequency is the adapter index for the next ad. With frequency 5, ads go at 5, 10, 15 and
    // so on.
    int position = fragment.adFrequency;
    // An ad whose slot lies beyond the current list is dropped, but the slot still advances.
    if (position < adapter.items.size()) {
      adapter.items.add(position, ad);
      adapter.a.c(position, 1);
    }

    fragment.adFrequency += frequency;
  }
}
