/*
 * Sets up the screen for trying another site address: it finds the status text, the progress view
 * and the address field, and gives the ping and save buttons listener objects that hold this
 * activity. The public fields are the state those listeners share; onCreate fills preferences,
 * statusText and progressView, while siteUrl and preferencesEditor are left unset here.
 */
package com.pbpagez.pbpagez;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.AppConfig;
import app.ui.PingUrlListener;
import app.ui.SaveSettingsListener;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Tries a site address: pings its settings endpoint and saves it as the site to use.
 */
public class WordroidTestActivity extends AppCompatActivity {

    public String siteUrl;
    public TextView statusText;
    public View progressView;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wordroid_test);
        preferences = getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE);
        statusText = findViewById(R.id.status_text);
        progressView = findViewById(R.id.progress);
        TextInputLayout urlLayout = findViewById(R.id.url_layout);
        // The ping listener also receives the address field's layout, which this activity does not
        // keep as a field.
        findViewById(R.id.ping_button).setOnClickListener(new PingUrlListener(this, urlLayout));
        findViewById(R.id.save_button).setOnClickListener(new SaveSettingsListener(this));
    }
}
