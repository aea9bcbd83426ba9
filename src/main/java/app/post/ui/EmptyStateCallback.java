package app.post.ui;

import c.f.b.b.a.b_2;

/**
 * Overrides b() with no action; the fragment argument is not kept.
 */
public class EmptyStateCallback extends b_2 {
    @Override
    public void b() {
    }

    public EmptyStateCallback(PostFragment postFragment) {
    }
}
