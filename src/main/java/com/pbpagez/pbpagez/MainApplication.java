/*
 * Sets up the shared services when the app process starts: the API client's addresses, the
 * category repository, night mode, push notifications and ads, with several choices read from the
 * app's private preferences. App settings are first parsed from a bundled asset, so getSettings
 * and getHiddenCats have a value as soon as onCreate returns. A request to the site's settings
 * endpoint then replaces them through the SettingsListener callbacks, which also publish the new
 * value on siteSettings for observers. Activities reach the single instance through getInstance.
 */
package com.pbpagez.pbpagez;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.MutableLiveData;

import app.ui.AppConfig;
import app.ui.MainApplicationHolder;
import app.ui.MainApplicationRef;
import app.ui.NoOpCallback;

import com.google.android.gms.ads.MobileAds;
import com.mikepenz.iconics.Iconics;
import com.onesignal.OneSignal;
import com.pbpagez.libdroid.api.ApiClient;
import com.pbpagez.libdroid.model.settings.Settings;
import com.pbpagez.libdroid.repo.CategoryRepository;
import com.pbpagez.libdroid.repo.SettingsRepo;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Points the data library at the site, keeps the site's app settings (the bundled copy until the
 * site answers) and receives push notifications.
 */
public class MainApplication extends Application implements SettingsRepo.SettingsListener {

    /**
     * Starts as the bundled copy parsed in onCreate and is replaced in onSettingsLoaded; it is
     * null until onCreate runs, so getHiddenCats cannot be used before then.
     */
    public Settings settings;
    /** The site's settings once they arrive. */
    public final MutableLiveData<Settings> siteSettings = new MutableLiveData<>();

    /**
     * Works from any context because every context shares one Application object; the cast holds
     * only when that object is this class.
     */
    public static MainApplication getInstance(Context context) {
        return (MainApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Iconics.init(this);
        SharedPreferences preferences = getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE);
        // A stored "test_site_url" value takes precedence over the site address in the resources;
        // the video API address on the next line follows the same rule.
        String siteUrl = preferences.getString("test_site_url", getString(R.string.site_url));
        // Has to run before the repository attaches and before the settings request below, which
        // builds its address from ApiClient.siteUrl().
        ApiClient.init(siteUrl, preferences.getString("youtube_api_url", getString(R.string.youtube_api_url)));
        CategoryRepository.getInstance().attach(this);
        // the drawer's night switch, else the theme chosen in the settings (1 dark, 2 system)
        int theme = preferences.getInt("dark_mode", 0);
        // Night mode is forced if either the drawer switch or theme 1 is set; with theme 0 and the
        // switch off, the delegate keeps its default mode.
        if (preferences.getBoolean("night-mode", false) || theme == 1) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (theme == 2) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }

        // Parsed before the network request so that readers have settings straight away; readAsset
        // throws if the asset cannot be opened, which stops start-up.
        settings = SettingsRepo.parse(readAsset("settings.json"));
        SettingsRepo settingsRepo = new SettingsRepo();
        // The path is appended straight after siteUrl(), so the site address has to end with a
        // slash to form a valid endpoint.
        settingsRepo.getSettings(this, ApiClient.siteUrl() + "wp-json/wordroid/v4/settings");
        settingsRepo.setListener(this);

        OneSignal.startInit(this)
                .setNotificationReceivedHandler(new MainApplicationHolder(this))
                .setNotificationOpenedHandler(new MainApplicationRef(this))
                .init();
        // Push subscription follows the "notification" preference and is on when that preference
        // was never set.
        OneSignal.setSubscription(preferences.getBoolean("notification", true));
        MobileAds.initialize(this, NoOpCallback.INSTANCE);
    }

    public Settings getSettings() {
        return settings;
    }

    public String getHiddenCats() {
        return settings.getHiddenCats();
    }

    @Override
    public void onSettingsLoaded(Settings settings, String json) {
        // The field is replaced before publishing, so an observer that calls getSettings sees the
        // same object; LiveData.setValue has to be called on the main thread.
        this.settings = settings;
        siteSettings.setValue(settings);
    }

    @Override
    public void onSettingsFailed(String error) {
        // the bundled settings stay
    }

    private String readAsset(String name) {
        try (InputStream in = getAssets().open(name)) {
            // The buffer is sized from available() and filled with a single read; the string uses
            // only the bytes actually read, and a -1 from read gives an empty string.
            byte[] buffer = new byte[in.available()];
            int read = in.read(buffer);
            return new String(buffer, 0, Math.max(read, 0), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing asset becomes an unchecked exception, so the app fails at start instead of
            // running without settings.
            throw new IllegalStateException("bundled settings missing", e);
        }
    }
}
