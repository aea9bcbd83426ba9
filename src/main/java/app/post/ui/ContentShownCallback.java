package app.post.ui;

import c.f.b.b.a.b_2;

public class ContentShownCallback extends b_2 {
    public final PostFragment fragment;

    /**
     * Reveals bannerAdView only when f() fires, so it stays hidden until then.
     */
    @Override
    public void f() {
        this.fragment.bannerAdView.setVisibility(0);
    }

    public ContentShownCallback(PostFragment postFragment) {
        this.fragment = postFragment;
    }
}
