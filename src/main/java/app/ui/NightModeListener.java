/*
 * Saves the night-mode switch position and applies it as the app's default mode before rebuilding
 * the main activity. The preference editor is shared through a field on the activity, so the final
 * apply() commits the edit made at the start.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.pbpagez.pbpagez.MainActivity;

/**
 * Stores the switch under "night-mode", passes 2 when on and 1 when off to AppCompatDelegate.setDefaultNightMode, then
 * recreates the activity.
 */
public final class NightModeListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public NightModeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // A fresh editor is created for each toggle and stored on the activity, which lets the
        // apply() at the end use this same object.
        SharedPreferences.Editor editor = activity.preferences.edit();
        activity.preferencesEditor = editor;
        if (isChecked) {
            editor.putBoolean("night-mode", true);
            AppCompatDelegate.setDefaultNightMode(2);
        } else {
            editor.putBoolean("night-mode", false);
            AppCompatDelegate.setDefaultNightMode(1);
        }
        // The activity is recreated before the drawer is closed and before the preference is
        // applied; both later calls still run within this callback.
        activity.recreate();
        activity.drawerLayout.closeDrawer(8388611);
        // apply() writes in the background, after the default mode has already been switched for
        // the running app.
        activity.preferencesEditor.apply();
    }
}
