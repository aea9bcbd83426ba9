/*
 * Starts the FirebaseUI sign-in activity offering email and Google sign-in. It launches from the
 * LoginFragment so that the result comes back to that fragment's onActivityResult.
 */
package app.home.ui.auth;

import android.view.View;

import com.firebase.ui.auth.AuthUI;

import java.util.Arrays;
import java.util.List;

public final class GoogleSignInClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public GoogleSignInClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        LoginFragment fragment = this.fragment;
        AuthUI authUI = AuthUI.getInstance();
        AuthUI.SignInIntentBuilder builder = authUI.createSignInIntentBuilder();
        // Launch the sign-in flow with two identity providers
        final List<AuthUI.IdpConfig> providers = Arrays.asList(
                new AuthUI.IdpConfig.EmailBuilder().build(),
                new AuthUI.IdpConfig.GoogleBuilder().build());
        builder.setAvailableProviders(providers);

        // 123 is the request code that LoginFragment.onActivityResult checks, so changing only one
        // side drops the result.
        fragment.startActivityForResult(
                builder.build(),
                123);
    }
}
