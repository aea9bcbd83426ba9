/*
 * Robolectric tests of the site ping screen. A URL is typed, ping is pressed, the in-progress text
 * and spinner are checked, and the main looper runs until the spinner hides. On success, the
 * status shows the settings JSON, save stores the URL, and a new application takes it up. On
 * failure, the status shows the error for a 404 and for a port where nothing listens.
 */
package com.pbpagez.pbpagez;

import android.view.View;
import android.widget.EditText;

import app.ui.AppConfig;

import com.google.android.material.textfield.TextInputLayout;
import com.pbpagez.libdroid.api.ApiClient;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.site.SiteServer;

import static com.pbpagez.pbpagez.TestMainApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WordroidTestActivityTest {

    /**
     * The expected text joins url and the path as they are, so a url that ends in a slash shows a
     * doubled slash.
     */
    private static String ping(WordroidTestActivity activity, String url) {
        EditText field = ((TextInputLayout) activity.findViewById(R.id.url_layout)).getEditText();
        shadowOf(activity).setCurrentFocus(field);
        field.setText(url);
        activity.findViewById(R.id.ping_button).performClick();
        assertEquals("Pinging URL " + url + "/wp-json/wordroid/v4/settings", activity.statusText.getText().toString());
        assertEquals(View.VISIBLE, activity.progressView.getVisibility());
        // waitFor idles the main looper, where the network answer arrives, for up to 15 seconds.
        waitFor(() -> activity.progressView.getVisibility() == View.GONE);
        return activity.statusText.getText().toString();
    }

    @Test
    public void pingedSiteWithATrailingSlashIsShownAndSavedForTheNextStart() {
        // A second server on a free port keeps the shared server's URL from satisfying the check
        // by chance. The finally block stops it.
        SiteServer other = SiteServer.start(0);
        try {
            WordroidTestActivity activity = Robolectric.buildActivity(WordroidTestActivity.class).setup().get();
            String url = other.baseUrl();
            String status = ping(activity, url);
            // The status is "Connected to", the url, a line break and then the JSON body, which
            // must hold a hidden_cats key.
            assertTrue(status, status.startsWith("Connected to " + url + "\n{") && status.contains("\"hidden_cats\""));

            activity.findViewById(R.id.save_button).performClick();
            assertEquals("Settings Saved. Restart the application to see the changes", ShadowToast.getTextOfLatestToast());
            assertEquals(url, activity.preferences.getString("test_site_url", null));

            // A plain MainApplication is used, not TestMainApplication, whose onCreate would
            // overwrite test_site_url with the shared server. The instance initializer attaches
            // the test application's context so the saved preferences are read.
            MainApplication next = new MainApplication() {{
                attachBaseContext(RuntimeEnvironment.getApplication());
            }};
            next.onCreate();
            assertEquals(other.baseUrl(), ApiClient.siteUrl());
        } finally {
            // ApiClient is pointed back at the shared server so that later tests do not talk to
            // the stopped one.
            ApiClient.init(TestMainApplication.server.baseUrl(), null);
            other.stop();
        }
    }

    @Test
    public void pingFailureShowsTheError() throws Exception {
        WordroidTestActivity activity = Robolectric.buildActivity(WordroidTestActivity.class).setup().get();
        String site = TestMainApplication.server.baseUrl();
        assertEquals("Failed: HTTP 404", ping(activity, site + "nothing"));
        int closedPort;
        // The port is bound and then closed at once, so nothing answers on it when the ping runs.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String status = ping(activity, "http://127.0.0.1:" + closedPort);
        assertTrue(status, status.startsWith("Failed: ") && status.contains(String.valueOf(closedPort)));
    }
}
