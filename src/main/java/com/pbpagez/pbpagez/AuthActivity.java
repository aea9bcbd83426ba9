/*
 * Shows a sign-in button whose clicks AuthClickListener handles. On return from sign-in, it copies
 * the Firebase user's display name and e-mail into the app's shared preferences and closes. Any
 * other result leaves the screen open.
 */
package com.pbpagez.pbpagez;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.AppConfig;
import app.ui.AuthClickListener;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Offers the provider sign-in; a signed-in user's name and e-mail are stored like a login.
 */
public class AuthActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        findViewById(R.id.google_button).setOnClickListener(new AuthClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // All three must hold: the result belongs to request 123, it is RESULT_OK, and
        // FirebaseAuth has a current user.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK && auth.getCurrentUser() != null) {
            SharedPreferences.Editor editor = getSharedPreferences(AppConfig.PREFS_NAME, 0).edit();
            editor.putString("name", auth.getCurrentUser().getDisplayName());
            editor.putString("email", auth.getCurrentUser().getEmail());
            // apply writes in the background, so finish does not wait for the disk.
            editor.apply();
            finish();
        }
    }
}
