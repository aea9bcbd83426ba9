/*
 * Tests a typed site address on the test screen. It hides the keyboard, stores the URL on the
 * activity, builds the settings endpoint, shows progress, and starts a settings request whose
 * reply goes to SettingsResponseListener.
 */
package app.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.textfield.TextInputLayout;
import com.pbpagez.libdroid.repo.SettingsRepo;
import com.pbpagez.pbpagez.WordroidTestActivity;

public final class PingUrlListener implements View.OnClickListener {
    public final WordroidTestActivity activity;
    public final TextInputLayout urlLayout;

    public PingUrlListener(WordroidTestActivity activity, TextInputLayout textInputLayout) {
        this.activity = activity;
        this.urlLayout = textInputLayout;
    }

    @Override
    public final void onClick(View view) {
        ((InputMethodManager) activity.getSystemService("input_method"))
                .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        // This siteUrl is the value SaveSettingsListener later writes to preferences.
        activity.siteUrl = urlLayout.getEditText().getText().toString();
        // The settings path is appended directly to the typed text, so the typed address should
        // not end with a slash.
        String settingsUrl = activity.siteUrl + "/wp-json/wordroid/v4/settings";
        activity.statusText.setText("Pinging URL " + settingsUrl);
        activity.progressView.setVisibility(0);
        SettingsRepo repo = new SettingsRepo();
        repo.getSettings(activity.getApplicationContext(), settingsUrl);
        repo.setListener(new SettingsResponseListener(activity));
    }
}
