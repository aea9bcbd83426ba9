/*
 * Drives the login screen inside ContainerActivity under Robolectric. Each test opens it through
 * the "login" screen extra, types into its fields or taps its buttons, then checks the toast text,
 * the stored preferences and whether the activity finishes. The login helper resets the toast
 * shadow before clicking, so the wait that follows can only end on the toast that click produced.
 * The test that repoints ApiClient restores the test server in a finally block so later tests
 * still reach it.
 */
package app.home.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import app.home.ui.web.WebPageFragment;
import app.ui.AppConfig;

import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.pbpagez.libdroid.api.ApiClient;
import com.pbpagez.pbpagez.ContainerActivity;
import com.pbpagez.pbpagez.R;
import com.pbpagez.pbpagez.TestMainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    private ContainerActivity activity;

    private LoginFragment open() {
        Intent intent = new Intent().putExtra("screen", "login");
        // Overwrites the activity field on every call, so prefs() and the isFinishing checks read
        // the most recently opened screen.
        activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        return (LoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private String login(LoginFragment login, String username, String password) {
        // Without this reset, a toast left from an earlier attempt would end the wait at once and
        // its text would be returned.
        ShadowToast.reset();
        login.emailLayout.getEditText().setText(username);
        login.passwordLayout.getEditText().setText(password);
        login.loginButton.performClick();
        TestMainApplication.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(AppConfig.PREFS_NAME, 0);
    }

    @Test
    public void rightPasswordStoresTheUserAndGoesBack() {
        LoginFragment login = open();
        assertEquals("Login successful Jane Doe", login(login, "jane", "secret123"));
        assertNotNull(prefs().getString("token", null));
        assertEquals("Jane Doe", prefs().getString("name", null));
        assertEquals("jane@site.org", prefs().getString("email", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedLoginsSayWhyAndStoreNothing() {
        LoginFragment login = open();
        assertEquals("Error: The password you entered for the username jane is incorrect.", login(login, "jane", "wrong"));
        assertEquals("Username and Password are required", login(login, "jane", ""));
        // Points the site API at an address where the test expects no answer and keeps the video
        // URL, so the third attempt with the right password fails at the network and shows the
        // mismatch message.
        ApiClient.init("http://127.0.0.1:1/", TestMainApplication.server.youtubeUrl());
        try {
            assertEquals("Username or Password didn't match", login(login, "jane", "secret123"));
        } finally {
            ApiClient.init(TestMainApplication.server.baseUrl(), TestMainApplication.server.youtubeUrl());
        }
        // Checked after all three failures: none of them may have written a token or closed the
        // screen.
        assertFalse(prefs().contains("token"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void providerSignInStoresTheSignedInUser() {
        LoginFragment login = open();
        login.googleButton.performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AuthUI.ACTION_SIGN_IN, signIn.getAction());
        // Set before the result is delivered, because the result handling fills name and e-mail
        // from the signed-in FirebaseAuth user.
        FirebaseAuth.getInstance().currentUser = new FirebaseUser("Ann Lee", "ann@mail.org");
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        assertEquals("Ann Lee", prefs().getString("name", null));
        assertEquals("ann@mail.org", prefs().getString("email", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registerOpensTheRegisterPageAndSkipLeaves() {
        LoginFragment login = open();
        login.registerButton.performClick();
        TestMainApplication.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof WebPageFragment);
        WebPageFragment page = (WebPageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(activity.getString(R.string.pbpagez_register), page.getArguments().getString("url"));
        assertEquals("Register", activity.titleView.getText().toString());
        // A fresh screen is opened because the first one now shows the register page; open() also
        // repoints activity, so the final check is on the new one.
        open().skipButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
