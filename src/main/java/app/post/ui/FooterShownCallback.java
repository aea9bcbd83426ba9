/*
 * Ad listener tied to one PostFragment; it sets the fragment's bottomAdView to VISIBLE once an ad
 * has loaded, so that field must be assigned before loading finishes.
 */
package app.post.ui;

import com.google.android.gms.ads.AdListener;

public class FooterShownCallback extends AdListener {
    public final PostFragment fragment;

    @Override
    public void onAdLoaded() {
        // bottomAdView becomes visible only when onAdLoaded() is called.
        this.fragment.bottomAdView.setVisibility(0);
    }

    public FooterShownCallback(PostFragment postFragment) {
        this.fragment = postFragment;
    }
}
