/*
 * Hosts the login screen, with password login, Google or email sign-in through FirebaseUI,
 * registration and a skip button. onCreateView binds the views into public fields and gives each
 * button a listener that keeps this fragment; the listeners read those fields and the
 * AuthRepository. FirebaseUI results come back to onActivityResult, which saves the signed-in
 * user's name and email to shared preferences and finishes the activity.
 */
package app.home.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.MutableLiveData;

import app.ui.AppConfig;

import com.firebase.ui.auth.ErrorCodes;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.pbpagez.libdroid.repo.AuthRepository;
import com.pbpagez.pbpagez.R;

public class LoginFragment extends Fragment {

    /**
     * Public so the click listeners can read the typed credentials. These fields are set only in
     * onCreateView.
     */
    public TextInputLayout emailLayout, passwordLayout;
    public MaterialButton loginButton, skipButton, googleButton, registerButton;
    public FirebaseAuth auth;
    /**
     * Taken from AuthRepository.getInstance in the constructor, so it exists before any view is
     * created.
     */
    public AuthRepository authRepository;

    public LoginFragment() {
        new MutableLiveData<>();
        authRepository = AuthRepository.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_authentication, container, false);
        TextView appTitle = view.findViewById(R.id.app_title);

        // auth is assigned only here, so onStart and onActivityResult rely on the view having been
        // created first.
        auth = FirebaseAuth.getInstance();

        googleButton = view.findViewById(R.id.google_button);
        emailLayout = view.findViewById(R.id.username);
        passwordLayout = view.findViewById(R.id.password);
        loginButton = view.findViewById(R.id.login);
        skipButton = view.findViewById(R.id.skip_button);
        registerButton = view.findViewById(R.id.register);

        loginButton.setOnClickListener(new LoginClickListener(this));
        skipButton.setOnClickListener(new SkipClickListener(this));
        registerButton.setOnClickListener(new RegisterClickListener(this));
        googleButton.setOnClickListener(new GoogleSignInClickListener(this));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        FirebaseUser currentUser = auth.getCurrentUser();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the request code that GoogleSignInClickListener starts sign-in with.
        if (requestCode == 123) {
            IdpResponse response = IdpResponse.fromResultIntent(data);

            if (resultCode == Activity.RESULT_OK) {
                // Successfully signed in
                if (auth.getCurrentUser() != null) {
                    // Unlike the password path in AuthResultObserver, no token is stored here.
                    // Name and email are written only when non-null; otherwise the earlier values
                    // stay.
                    SharedPreferences prefs = getContext().getSharedPreferences(AppConfig.PREFS_NAME, 0);
                    SharedPreferences.Editor editor = prefs.edit();
                    if (auth.getCurrentUser().getDisplayName() != null)
                        editor.putString("name", auth.getCurrentUser().getDisplayName());
                    if (auth.getCurrentUser().getEmail() != null)
                        editor.putString("email", auth.getCurrentUser().getEmail());
                    editor.apply();
                }
                // Runs even when getCurrentUser returned null, so a successful result always
                // closes the activity.
                getActivity().finish();
            } else {
                // Sign in failed

                if (response == null) {
                    // With no response there is no error to read, so the method returns without
                    // logging.
                    return;
                }

                int errorCode = response.getError().getErrorCode();

                // No-network failures return quietly. Any other error code is logged with its
                // error under the GoogleActivity tag.
                if (errorCode == ErrorCodes.NO_NETWORK) {
                    return;
                }

                Log.e("GoogleActivity", "Sign-in error: ", response.getError());
            }
        }
    }

}
