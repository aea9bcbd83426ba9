/*
 * Places each loaded Google unified native ad into the post list adapter at the fragment's
 * adFrequency row, then advances that row by the configured frequency so the ads are spaced
 * through the list.
 */
package app.postlist;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.ui.adapters.PostListAdapter;

import com.pbpagez.pbpagez.MainApplication;

public final class NativeAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
  public final PostListFragment fragment;

  public NativeAdLoadListener(PostListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
    PostListFragment fragment = this.fragment;
    int frequency = MainApplication.getInstance(fragment.getContext()).getSettings().getPostListSettings()
        .getNativeAdsFrequency();
    PostListAdapter adapter = fragment.adapter;
    int position = fragment.adFrequency;
    // An ad whose position is at or past the row count is not shown, yet the position still
    // advances.
    if (position < adapter.items.size()) {
      adapter.items.add(position, ad);
      adapter.notifyItemRangeInserted(position, 1);
    }

    fragment.adFrequency += frequency;
  }
}
