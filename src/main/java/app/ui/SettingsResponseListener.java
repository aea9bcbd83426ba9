/*
 * Receives the result of a settings request and shows it in WordroidTestActivity. In both cases
 * the progress view is hidden first; the status text then shows either the site URL followed by
 * the raw JSON, or the failure message. It writes straight into the activity's public view fields,
 * so those views must already exist when a result arrives.
 */
package app.ui;

import android.view.View;

import com.pbpagez.libdroid.model.settings.Settings;
import com.pbpagez.libdroid.repo.SettingsRepo;
import com.pbpagez.pbpagez.WordroidTestActivity;

/**
 * Shows the answer of the pinged settings endpoint, or why it failed.
 */
public final class SettingsResponseListener implements SettingsRepo.SettingsListener {
    public final WordroidTestActivity activity;

    public SettingsResponseListener(WordroidTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSettingsLoaded(Settings settings, String json) {
        activity.progressView.setVisibility(View.GONE);
        activity.statusText.setText("Connected to " + activity.siteUrl + "\n" + json);
    }

    @Override
    public void onSettingsFailed(String error) {
        activity.progressView.setVisibility(View.GONE);
        activity.statusText.setText("Failed: " + error);
    }
}
