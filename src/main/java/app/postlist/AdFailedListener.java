/*
 * Shows a short "Ad Failed" toast on the fragment's context when a Google ad request reports a
 * load failure.
 */
package app.postlist;

import android.widget.Toast;

public class AdFailedListener extends com.google.android.gms.ads.AdListener {
  public final PostListFragment fragment;

  public AdFailedListener(PostListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {
    Toast.makeText(fragment.getContext(), "Ad Failed", 0).show();
  }
}
