/*
 * Covers the start of the app under Robolectric: SplashScreen's network and device-ban checks,
 * PreLoginActivity's settings download and Google sign-in, and MainActivity once signed in. Most
 * tests go through StartDriver.signInThroughTheStart, which walks splash, signed-out main,
 * pre-login and the sign-in result, then hands back the signed-in MainActivity. Others build one
 * screen alone after seeding the database, for example a ban under "account ban" keyed by the
 * device's ANDROID_ID, a ban on the user record, or a settings address marked down. Work that
 * finishes off the main thread is waited for with polling loops, not a single idle.
 */
package com.galbevia.pansare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.TextView;

import com.galbevia.pansare.bean.DashboardBean;
import com.galbevia.pansare.bean.SelfUserBean;
import com.galbevia.pansare.prelogin.PreLoginActivity;
import com.galbevia.pansare.ui.dashboard.DashboardAdapter;
import com.galbevia.pansare.ui.dashboard.DashboardFragment;
import com.galbevia.pansare.ui.web.WebViewFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.messaging.PrefsHelper;
import placeholder.PlaceholderHosts;

/** The start: SplashScreen, the device-ban check, sign-in and the signed-in dashboard. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @Before
    public void setUp() {
        // Resets the database and auth, serves the placeholder hosts, fixes ANDROID_ID and grants
        // the call permissions, so each test starts signed out with an empty database.
        StartDriver.standInsUp();
    }

    @Test
    public void newUserSignsInGetsADefaultRecordAndIsAskedToCompleteTheProfile() {
        // The empty consumer inspects no screen on the way.
        MainActivity main = StartDriver.signInThroughTheStart("new-user-token", screen -> { });
        String uid = FirebaseAuth.getInstance().getUid();
        // The record is read straight from the returned task, with no listener.
        DataSnapshot record = FirebaseDatabase.getInstance().getReference("Users").child(uid).get().getResult();
        // The database gives numbers back as Long, so a new record's 10 coins compares as 10L.
        assertEquals(10L, record.child("coins").getValue());
        assertEquals(uid, record.child("uId").getValue());
        assertEquals(Boolean.FALSE, record.child("verified").getValue());
        // The new profile's default description is also cached in PrefsHelper under "user_data".
        assertEquals("Hey! I am using opentalk",
                ((SelfUserBean) PrefsHelper.getObject(SelfUserBean.class, "user_data")).getDescription());
        // The dashboard sends a profile with no username or gender on to edit it.
        assertEquals(R.id.editProfileFragment, main.navController.getCurrentDestination().getId());
    }

    @Test
    public void returningUserKeepsTheStoredRecordAndSwitchesTabs() {
        // Signs in once only to learn which uid this token maps to, then signs out, so the start
        // performs the real sign-in over a record stored ahead of time.
        String uid = FirebaseAuth.getInstance().signInWithCredential(
                GoogleAuthProvider.getCredential("returning-token", null)).getResult().getUser().getUid();
        FirebaseAuth.getInstance().signOut();
        SelfUserBean stored = new SelfUserBean();
        stored.setuId(uid);
        stored.setName("Returning Ann");
        stored.setCoins(42);
        stored.setUsername("ann");
        stored.setGender("female");
        FirebaseDatabase.getInstance().getReference("Users").child(uid).setValue(stored);

        MainActivity main = StartDriver.signInThroughTheStart("returning-token", screen -> { });
        assertEquals(uid, FirebaseAuth.getInstance().getUid());
        // The coins stay at the stored 42, not the default 10 a new user gets, so the start did
        // not overwrite the existing record.
        assertEquals(42L, FirebaseDatabase.getInstance().getReference("Users").child(uid).child("coins").get().getResult().getValue());
        assertEquals("Returning Ann", main.selfUser.getName());
        // With username and gender stored the dashboard stays shown, unlike the new user who is
        // sent to edit the profile.
        assertEquals(R.id.navigation_dashboard, main.navController.getCurrentDestination().getId());
        BottomNavigationView tabs = main.binding.navView;
        // The idle after each selection lets the navigation commit before the destination is
        // compared; the loop ends back on the dashboard.
        for (int tab : new int[]{R.id.navigation_home, R.id.navigation_feeds, R.id.navigation_settings, R.id.navigation_dashboard}) {
            tabs.setSelectedItemId(tab);
            StartDriver.idle();
            assertEquals(tab, main.navController.getCurrentDestination().getId());
        }
    }

    @Test
    public void aDashboardCardRowReboundToAPlainCardOpensNothingAndTheWebPageLeavesTheWindowAsItWas() {
        // signInWithAProfile stores a name, a username and a gender, so the dashboard is shown at
        // once.
        MainActivity main = StartDriver.signInWithAProfile("cards-token", "ann");
        DashboardFragment dashboard = (DashboardFragment) StartDriver.shownFragment(main);
        // The dashboard's two cards arrive asynchronously, so the test polls for them instead of
        // idling once.
        StartDriver.pollUntil(() -> dashboard.adapter.getItemCount() == 2);
        // One view holder, first bound to card 0 (which has a click target), is reused below, as a
        // recycled row would be.
        DashboardAdapter.DashboardViewHolder row = dashboard.adapter.onCreateViewHolder(dashboard.binding.recyclerView, 0);
        dashboard.adapter.onBindViewHolder(row, 0);
        assertTrue(row.binding.newsCard.hasOnClickListeners());
        // A card with neither a tab nor a web page.
        dashboard.adapter.items.add(new DashboardBean());
        // Index 2 is the blank card appended just above; binding it into the same row must drop
        // the listener and clickability left by card 0.
        dashboard.adapter.onBindViewHolder(row, 2);
        assertFalse(row.binding.newsCard.hasOnClickListeners());
        assertFalse(row.binding.newsCard.isClickable());

        Bundle page = new Bundle();
        page.putString("url", "https://settings.example/home/page.html");
        // Opens the web page with a url argument, then pops back at once, so only its teardown is
        // observed.
        main.navController.navigate(R.id.action_navigation_dashboard_to_webViewFragment, page);
        WebViewFragment web = (WebViewFragment) StartDriver.shownFragment(main);
        main.navController.popBackStack();
        StartDriver.idle();
        // None of the three window flags a web page may set (keep screen on, show when locked,
        // turn screen on) is left on MainActivity's window after the pop.
        assertEquals(0, main.getWindow().getAttributes().flags & (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON));
        // The focus listener the web fragment holds must be the one handed back to the audio
        // manager.
        assertSame(web.focusListener, shadowOf(web.audioManager).getLastAbandonedAudioFocusListener());
    }

    @Test
    public void bannedDeviceStopsAtTheBanDialog() {
        // standInsUp fixed this id, so the ban below matches the device the screens read.
        String androidId = Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A device ban is any value under "account ban" keyed by the ANDROID_ID.
        FirebaseDatabase.getInstance().getReference("account ban").child(androidId).setValue("ban");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        StartDriver.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Device Ban Permanently", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        // The ban dialog cannot be dismissed, so the user is held at it.
        assertFalse(shadowOf(dialog).isCancelable());
        // Nothing was started after the splash, so the start goes no further.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void noNetworkShowsTheOfflineDialog() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network is how the offline case is produced.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        StartDriver.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Like the ban dialog, the offline dialog cannot be cancelled, and the start goes no
        // further.
        assertFalse(shadowOf(dialog).isCancelable());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aBanOnTheUserRecordSignsOutToPreLogin() {
        MainActivity main = StartDriver.signInThroughTheStart("soon-banned", screen -> { });
        String uid = FirebaseAuth.getInstance().getUid();
        // The ban is written onto the live user record while MainActivity is open, so the app must
        // act on a change, not only on what it read at start.
        FirebaseDatabase.getInstance().getReference("Users").child(uid).child("ban").setValue("ban");
        StartDriver.idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(PreLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void preLoginOnABannedDeviceShowsTheBanDialogAndNoSignIn() {
        String androidId = Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        FirebaseDatabase.getInstance().getReference("account ban").child(androidId).setValue("ban");
        PreLoginActivity preLogin = Robolectric.buildActivity(PreLoginActivity.class).setup().get();
        // Up to 500 rounds of idle plus a 10 ms sleep, because the ban check is posted back from
        // another thread; every shown dialog is scanned, so another dialog shown first cannot be
        // mistaken for the ban.
        Dialog dialog = null;
        for (int i = 0; i < 500 && dialog == null; i++) {
            StartDriver.idle();
            SystemClock.sleep(10);
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                TextView title = shown.findViewById(R.id.dialog_title);
                if (title != null && "Device Ban Permanently".equals(title.getText().toString())) {
                    dialog = shown;
                }
            }
        }
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Without a click listener the sign-in button does nothing, so no sign-in can begin on a
        // banned device.
        assertFalse(preLogin.binding.signInButton.hasOnClickListeners());
    }

    @Test
    public void aFailedSettingsDownloadIsShownAndLeavesSignInOff() {
        // Adding the address to DOWN makes the placeholder hosts fail that download.
        PlaceholderHosts.DOWN.add("https://settings.example/home/settings1.json");
        PreLoginActivity preLogin = Robolectric.buildActivity(PreLoginActivity.class).setup().get();
        // The snackbar's text view only exists once the failure is shown; its id comes from the
        // Material library.
        StartDriver.pollUntil(() -> preLogin.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertTrue(((TextView) preLogin.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString()
                .startsWith("Failed to load the app settings"));
        // As with the ban, a failed settings download leaves the sign-in button without a
        // listener.
        assertFalse(preLogin.binding.signInButton.hasOnClickListeners());
    }

    @Test
    public void aCancelledGoogleSignInSignsNobodyIn() {
        PreLoginActivity preLogin = Robolectric.buildActivity(PreLoginActivity.class).setup().get();
        // Calls the result handler directly with a cancelled result and null data, as the sign-in
        // screen would return it.
        preLogin.onActivityResult(PreLoginActivity.REQUEST_CODE, Activity.RESULT_CANCELED, null);
        StartDriver.idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // No user is signed in and no screen is started, so the cancel leaves pre-login where it
        // was.
        assertNull(shadowOf(preLogin).getNextStartedActivity());
    }
}
