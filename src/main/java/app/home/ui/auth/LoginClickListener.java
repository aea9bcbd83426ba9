/*
 * Checks the login form and starts a password login through the fragment's AuthRepository. An
 * AuthResultObserver receives the LiveData result.
 */
package app.home.ui.auth;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public LoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        LoginFragment fragment = this.fragment;

        String username = fragment.emailLayout.getEditText().getText().toString();
        String password = fragment.passwordLayout.getEditText().getText().toString();

        // Both fields need at least one character, and whitespace counts as one.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            // Observed with the fragment as lifecycle owner, and each valid click adds another
            // observer.
            fragment.authRepository.makeAuth(username, password)
                    .observe(fragment, new AuthResultObserver(fragment));
        } else {
            Toast.makeText(fragment.getContext(), "Username and Password are required", Toast.LENGTH_SHORT).show();
        }
    }
}
