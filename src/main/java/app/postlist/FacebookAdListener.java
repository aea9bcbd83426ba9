/*
 * Handles Facebook native ad callbacks for the post list. Most callbacks only log. A successful
 * load inserts the ad into the adapter at the fragment's adFrequency row and moves that row
 * forward by the configured frequency.
 */
package app.postlist;

import android.util.Log;

import app.ui.adapters.PostListAdapter;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.pbpagez.pbpagez.MainApplication;

public class FacebookAdListener implements NativeAdListener {
  public final PostListFragment fragment;

  public FacebookAdListener(PostListFragment fragment, String tag) {
    this.fragment = fragment;
  }

  @Override
  public void onAdClicked(Ad ad) {
    Log.d("PostList", "Native ad clicked!");
  }

  @Override
  public void onLoggingImpression(Ad ad) {
    Log.d("PostList", "Native ad impression logged!");
  }

  @Override
  public void onMediaDownloaded(Ad ad) {
    Log.e("PostList", "Native ad finished downloading all assets.");
  }

  @Override
  public void onAdLoaded(Ad ad) {
    PostListFragment fragment = this.fragment;
    NativeAd nativeAd = fragment.nativeAd;
    // An ad is placed only if it is the one the fragment currently holds, so a callback for a
    // replaced ad is ignored.
    if (nativeAd != null && nativeAd == ad) {
      int frequency = MainApplication.getInstance(fragment.getContext()).getSettings().getPostListSettings()
          .getNativeAdsFrequency();
      PostListAdapter adapter = fragment.adapter;
      int position = fragment.adFrequency;
      // If the position is past the last row, the ad is dropped but adFrequency still advances.
      // For example, frequency 5 and position 5 place an ad at row 5 and set the next position to
      // 10.
      if (position < adapter.items.size()) {
        adapter.items.add(position, nativeAd);
        adapter.notifyItemRangeInserted(position, 1);
      }

      fragment.adFrequency += frequency;
    }
  }

  @Override
  public void onError(Ad ad, AdError error) {
    Log.e("PostList",
        new StringBuilder().append("Native ad failed to load: ").append(error.getErrorMessage()).toString());
  }
}
