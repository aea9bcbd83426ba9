/*
 * Builds the settings screen: a row that opens the about page in a web view, a notification
 * switch, and a theme picker. Both choices are saved in the app's private shared preferences under
 * "notification" and "dark_mode", and each is read back when the screen is built to set its
 * initial state. Changing the switch also updates the push subscription. Confirming a theme
 * applies the night mode and recreates the activity.
 */
package app.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import app.ui.AppConfig;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.onesignal.OneSignal;
import com.pbpagez.pbpagez.ContainerActivity;
import com.pbpagez.pbpagez.MainApplication;
import com.pbpagez.pbpagez.R;

public class SettingsFragment extends Fragment {

    public SharedPreferences prefs;

    public RelativeLayout aboutRow;
    public SwitchMaterial notificationSwitch;
    public RelativeLayout themeRow;
    public SharedPreferences.Editor editor;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        prefs = getActivity().getSharedPreferences(AppConfig.PREFS_NAME, Context.MODE_PRIVATE);

        aboutRow = view.findViewById(R.id.aboutRow);
        aboutRow.setOnClickListener((Void) -> {
            Intent aboutIntent = new Intent(getContext(), ContainerActivity.class);
            aboutIntent.putExtra("screen", "webview");
            // The about URL is read from the application settings at click time, not when the view
            // is built.
            aboutIntent.putExtra("url", MainApplication.getInstance(getContext()).getSettings().getAboutUrl());
            startActivity(aboutIntent);
        });

        notificationSwitch = view.findViewById(R.id.notificationSwitch);
        // The default is true, so notifications count as on until the user turns them off.
        boolean checked = prefs.getBoolean("notification", true);
        notificationSwitch.setChecked(checked);
        notificationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            editor = prefs.edit();
            editor.putBoolean("notification", isChecked);
            editor.apply();
            // Keeps the push service subscription in step with the stored flag.
            OneSignal.setSubscription(isChecked);
        });

        themeRow = view.findViewById(R.id.themeRow);
        themeRow.setOnClickListener((Void) -> {
                    // The stored index also selects the preselected item. It is 0 when nothing is
                    // saved, which matches the default branch below.
                    int mode = prefs.getInt("dark_mode", 0);
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.Theme_AlertDialog));
                    String[] values = getResources().getStringArray(R.array.theme_values);
                    // The chosen theme is applied when the dialog's button is pressed
                    builder.setSingleChoiceItems(values, mode, null).setPositiveButton(R.string.dismiss, (dialog, which) -> {
                        dialog.dismiss();
                        ListView lw = ((AlertDialog) dialog).getListView();
                        // The choice is read from the dialog's list when the button is pressed.
                        // Because the item listener above is null, tapping an item alone changes
                        // nothing.
                        int selectedPosition = lw.getCheckedItemPosition();
                        // Index 1 forces night mode and 2 follows the system. Anything else,
                        // including 0 and -1 when no item is checked, turns night mode off. For
                        // example, picking the third item stores 2 and follows the system setting.
                        switch (selectedPosition) {
                            case 1:
                                AppCompatDelegate.setDefaultNightMode(
                                        AppCompatDelegate.MODE_NIGHT_YES);
                                break;
                            case 2:
                                AppCompatDelegate.setDefaultNightMode(
                                        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                                break;
                            default:
                                AppCompatDelegate.setDefaultNightMode(
                                        AppCompatDelegate.MODE_NIGHT_NO);
                        }
                        editor = prefs.edit();
                        // The raw position is stored, so the next dialog opens with the same item
                        // checked.
                        editor.putInt("dark_mode", selectedPosition);
                        editor.apply();
                        // Recreating the activity redraws it under the newly set night mode.
                        getActivity().recreate();
                    }).show();
                }
        );

        return view;
    }
}
