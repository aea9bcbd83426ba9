package com.pbpagez.pbpagez;

import android.os.Looper;

import app.ui.AppConfig;

import java.util.function.BooleanSupplier;

import stubs.site.SiteServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The application as the tests start it: before the app starts, the site test preference and the
 * video settings point at the stand-in site server, as a saved site test does.
 */
public class TestMainApplication extends MainApplication {

    public static SiteServer server;

    @Override
    public void onCreate() {
        // Each test has a new application and data folder: drop the databases of the last one.
        reset(com.pbpagez.libdroid.database.PostDatabase.class);
        reset(com.pbpagez.libdroid.database.CategoryDatabase.class);
        // AndroidViewModels are made by a factory kept for the first application: forget it too.
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut();
        if (server == null) {
            server = SiteServer.start(0);
        }
        getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE).edit()
                .putString("test_site_url", server.baseUrl())
                .putString("youtube_api_url", server.youtubeUrl())
                .putString("youtube_embed_url", server.baseUrl() + "embed/")
                .commit();
        super.onCreate();
    }

    private static void reset(Class<?> database) {
        try {
            java.lang.reflect.Field instance = database.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The URL of a port on this machine where nothing answers. */
    public static String closedUrl() {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the condition holds; network answers arrive on it.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
