package app.post.ui;

import c.f.b.b.a.b_2;

public class FooterShownCallback extends b_2 {
    public final PostFragment fragment;

    @Override
    public void f() {
        // bottomAdView becomes visible only when f() is called.
        this.fragment.bottomAdView.setVisibility(0);
    }

    public FooterShownCallback(PostFragment postFragment) {
        this.fragment = postFragment;
    }
}
