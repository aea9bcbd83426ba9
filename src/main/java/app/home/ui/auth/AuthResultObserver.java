/*
 * Handles the result of a username and password login started by LoginClickListener. A response
 * with a token counts as success. It greets the user, saves the token, name and email to the app's
 * shared preferences and leaves through the back action. A response without a token shows its
 * message, and a null response shows a mismatch toast.
 */
package app.home.ui.auth;

import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.ui.AppConfig;

import com.pbpagez.libdroid.model.auth.AuthResponse;

public final class AuthResultObserver implements Observer {
    public final LoginFragment fragment;

    public AuthResultObserver(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object response) {
        LoginFragment fragment = this.fragment;

        // The Observer is raw, so the value arrives as Object and is cast. Any other type throws
        // ClassCastException, while null passes the cast and reaches the last branch.
        AuthResponse authResponse = ((AuthResponse) response);

        Toast toast;
        if (authResponse != null) {
            if (authResponse.getToken() != null) {
                toast = Toast.makeText(
                        fragment.getContext(),
                        new StringBuilder("Login successful ")
                                .append(authResponse.getUserDisplayName())
                                .toString(),
                        Toast.LENGTH_LONG
                );
                toast.show();

                SharedPreferences prefs = fragment.getContext().getSharedPreferences(AppConfig.PREFS_NAME, 0);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("token", authResponse.getToken());
                editor.putString("name", authResponse.getUserDisplayName());
                editor.putString("email", authResponse.getUserEmail());
                // apply updates the in-memory values at once but writes to disk in the background,
                // possibly after the screen has closed.
                editor.apply();

                fragment.getActivity().onBackPressed();
            } else {
                toast = Toast.makeText(
                        fragment.getContext(),
                        new StringBuilder("Error: ")
                                .append(authResponse.getMessage())
                                .toString(),
                        Toast.LENGTH_LONG
                );
                toast.show();
            }
        } else {
            toast = Toast.makeText(
                    fragment.getContext(),
                    "Username or Password didn't match",
                    Toast.LENGTH_LONG
            );
            toast.show();
        }
    }
}
