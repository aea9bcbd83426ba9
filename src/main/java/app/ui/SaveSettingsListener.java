/*
 * Saves the site URL held by the test activity, as set by PingUrlListener, under "test_site_url".
 * It then tells the user that a restart is needed.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.pbpagez.pbpagez.WordroidTestActivity;

public final class SaveSettingsListener implements View.OnClickListener {
    public final WordroidTestActivity activity;

    public SaveSettingsListener(WordroidTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        (activity.preferencesEditor = activity.preferences.edit()).putString("test_site_url", activity.siteUrl);
        activity.preferencesEditor.apply();
        Toast.makeText(activity.getApplicationContext(), "Settings Saved. Restart the application to see the changes", 0)
                .show();
    }
}
