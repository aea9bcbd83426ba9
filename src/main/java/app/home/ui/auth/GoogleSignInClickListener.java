package app.home.ui.auth;

import android.view.View;

import c.d.a.a.c_2;

import java.util.Arrays;
import java.util.List;

/**
 * Starts the external sign-in activity, and LoginFragment receives its result.
 */
public final class GoogleSignInClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public GoogleSignInClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        LoginFragment fragment = this.fragment;
        c_2 authUI = c_2.a();
        c_2.a_2 builder = authUI.new c_3(null);
        // Launch the sign-in flow with two identity providers
        final List<c_2.b_2> providers = Arrays.asList(
                new c_2.b_2.d_2().a(),
                new c_2.b_2.e_2().a());
        builder.b(providers);

        // Request code 123 must match the check in LoginFragment.onActivityResult, or the result
        // is ignored.
        fragment.startActivityForResult(
                builder.a(),
                123);
    }
}
