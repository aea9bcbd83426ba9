/*
 * Handles the main screen's account button for two kinds of session: a Firebase user and a locally
 * stored token. With no Firebase user and no stored token, it opens the container activity on its
 * login screen. With a stored token, it removes the token, name and email and recreates the
 * activity. With a Firebase user, it signs out.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;
import com.pbpagez.pbpagez.ContainerActivity;
import com.pbpagez.pbpagez.MainActivity;

public final class AuthButtonListener implements View.OnClickListener {
    public final MainActivity activity;
    public final MaterialButton button;

    public AuthButtonListener(MainActivity activity, MaterialButton materialButton) {
        this.activity = activity;
        this.button = materialButton;
    }

    @Override
    public final void onClick(View view) {
        FirebaseAuth auth = activity.firebaseAuth;
        if (auth.getCurrentUser() == null) {
            if (activity.preferences.getString("token", null) == null) {
                Intent intent = new Intent(activity.getApplicationContext(), ContainerActivity.class);
                intent.putExtra("screen", "login");
                activity.startActivity(intent);
            } else {
                (activity.preferencesEditor = activity.preferences.edit()).remove("token");
                activity.preferencesEditor.remove("name");
                activity.preferencesEditor.remove("email");
                activity.preferencesEditor.apply();
                // Recreating the activity rebuilds the screen after the stored session is cleared.
                activity.recreate();
            }
        } else {
            // With a signed-in user, only signOut() runs and the button text is reset; preferences
            // stay untouched.
            auth.signOut();
            button.setText(2131886325);
        }
    }
}
