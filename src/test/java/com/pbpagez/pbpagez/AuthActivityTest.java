/*
 * Checks the sign-in round trip. The provider button must start the FirebaseUI sign-in for result
 * with request code 123 and two providers. The test then sets a current FirebaseAuth user and
 * delivers RESULT_OK. The activity is expected to copy that user's name and email into the app
 * preferences and finish.
 */
package com.pbpagez.pbpagez;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import app.ui.AppConfig;

import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    @Test
    public void providerSignInStoresTheSignedInUser() {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        activity.findViewById(R.id.google_button).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(123, signIn.requestCode);
        // Provider order matters: assertArrayEquals compares element by element.
        assertArrayEquals(new String[]{"password", "google.com"}, signIn.intent.getStringArrayExtra(AuthUI.EXTRA_PROVIDERS));
        // The user must be in place before receiveResult, because the stored name and email are
        // checked right after the result is handled.
        FirebaseAuth.getInstance().currentUser = new FirebaseUser("Ann Lee", "ann@mail.org");
        // The result is delivered for the same intent that was started, so it reaches the activity
        // under request code 123.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        SharedPreferences prefs = activity.getSharedPreferences(AppConfig.PREFS_NAME, 0);
        assertEquals("Ann Lee", prefs.getString("name", null));
        assertEquals("ann@mail.org", prefs.getString("email", null));
        assertTrue(activity.isFinishing());
    }
}
