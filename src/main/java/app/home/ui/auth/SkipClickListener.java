package app.home.ui.auth;

import android.view.View;

/**
 * Bound to the skip button in LoginFragment; the fragment reference is never read.
 */
public final class SkipClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public SkipClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Skipping does nothing
    }
}
