package com.pbpagez.pbpagez;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import app.ui.AppConfig;

import c.d.a.a.c_2;
import c.f.c.k.q;

import com.google.firebase.auth.FirebaseAuth;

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
        assertArrayEquals(new String[]{"password", "google.com"}, signIn.intent.getStringArrayExtra(c_2.EXTRA_PROVIDERS));
        FirebaseAuth.getInstance().f = new q("Ann Lee", "ann@mail.org");
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        SharedPreferences prefs = activity.getSharedPreferences(AppConfig.PREFS_NAME, 0);
        assertEquals("Ann Lee", prefs.getString("name", null));
        assertEquals("ann@mail.org", prefs.getString("email", null));
        assertTrue(activity.isFinishing());
    }
}
