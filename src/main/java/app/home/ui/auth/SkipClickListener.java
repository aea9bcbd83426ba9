package app.home.ui.auth;

import android.view.View;

/**
 * Bound to the skip button in LoginFragment: skipping leaves the login screen.
 */
public final class SkipClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public SkipClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getActivity().finish();
    }
}
