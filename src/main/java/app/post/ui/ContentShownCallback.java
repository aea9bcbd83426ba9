package app.post.ui;

import com.google.android.gms.ads.AdListener;

public class ContentShownCallback extends AdListener {
    public final PostFragment fragment;

    /**
     * Reveals bannerAdView only when onAdLoaded() fires, so it stays hidden until then.
     */
    @Override
    public void onAdLoaded() {
        this.fragment.bannerAdView.setVisibility(0);
    }

    public ContentShownCallback(PostFragment postFragment) {
        this.fragment = postFragment;
    }
}
