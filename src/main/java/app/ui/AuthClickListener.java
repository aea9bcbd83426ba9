/*
 * Click handler that opens the authentication library's sign-in screen for the activity it holds,
 * offering email and Google as the two providers.
 */
package app.ui;

import android.view.View;

import com.firebase.ui.auth.AuthUI;
import com.pbpagez.pbpagez.AuthActivity;

import java.util.Arrays;
import java.util.Objects;

public final class AuthClickListener implements View.OnClickListener {
    public final AuthActivity activity;

    public AuthClickListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AuthActivity authActivity = this.activity;
        // Fails fast with a NullPointerException if the listener was built without an activity.
        Objects.requireNonNull(authActivity);
        AuthUI auth = AuthUI.getInstance();
        AuthUI.SignInIntentBuilder signInBuilder = auth.createSignInIntentBuilder();
        signInBuilder.setAvailableProviders(Arrays.asList(new AuthUI.IdpConfig.EmailBuilder().build(), new AuthUI.IdpConfig.GoogleBuilder().build()));
        // Started for a result, so the sign-in outcome returns to the activity's onActivityResult
        // tagged with request code 123.
        authActivity.startActivityForResult(signInBuilder.build(), 123);
    }
}
