package app.post.ui;

import com.google.android.gms.ads.AdListener;

/**
 * Overrides onAdClosed() with no action; the fragment argument is not kept.
 */
public class EmptyStateCallback extends AdListener {
    @Override
    public void onAdClosed() {
    }

    public EmptyStateCallback(PostFragment postFragment) {
    }
}
