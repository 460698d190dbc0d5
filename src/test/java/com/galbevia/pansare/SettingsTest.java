/*
 * Covers two rows of the Settings activity, each test starting from a fresh reset of the test
 * setup. Logout must sign the user out, empty the "userData" preferences, finish the screen and
 * start SplashScreen. The privacy row must start PrivacyPolicy, which is built through
 * StartDriver.next and whose web view must have loaded the fixed policy address.
 */
package com.galbevia.pansare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older Settings screen: logout, and the privacy policy page it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        StartDriver.standInsUp();
    }

    @Test
    public void logoutSignsOutClearsTheAccountDataAndReturnsToTheSplashScreen() {
        // Signs in through the auth service directly rather than through the start, because only
        // the sign-out is checked.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("settings-user", null));
        Settings settings = Robolectric.buildActivity(Settings.class, new Intent().putExtra("name", "Ann")).setup().get();
        // commit writes synchronously, so the later empty check shows that logout cleared a file
        // that really held a value.
        settings.getSharedPreferences("userData", Context.MODE_PRIVATE).edit().putString("userName", "Ann").commit();

        settings.logoutLayout.performClick();
        // Runs the main-thread work the logout posted before its effects are checked.
        StartDriver.idle();

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(settings.getSharedPreferences("userData", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(settings.isFinishing());
        // The shadow records started intents; this takes the one the logout started.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void privacyRowOpensThePrivacyPolicyWhichLoadsItsPage() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();

        settings.privacyLayout.performClick();

        // next idles, asserts that the started intent names PrivacyPolicy, and builds that
        // activity from it.
        PrivacyPolicy policy = StartDriver.next(settings, PrivacyPolicy.class);
        assertEquals("https://openpages.example/policynew/", shadowOf(policy.webView).getLastLoadedUrl());
    }
}
