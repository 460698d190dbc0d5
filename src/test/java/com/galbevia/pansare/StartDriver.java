package com.galbevia.pansare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.galbevia.pansare.bean.SelfUserBean;
import com.galbevia.pansare.history.HistoryDatabaseClass;
import com.galbevia.pansare.prelogin.PreLoginActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.HashSet;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.messaging.PrefsHelper;
import placeholder.PlaceholderHosts;

/** Drives the app's start under Robolectric, with the stand-ins up; shared by the tests and the start run. */
public final class StartDriver {

    private StartDriver() {
    }

    /** Fresh stand-ins: empty database, nobody signed in, placeholder hosts served, sounds playable. */
    public static void standInsUp() {
        FirebaseDatabase.resetForTests();
        FirebaseAuth.reset();
        PlaceholderHosts.install(RuntimeEnvironment.getApplication());
        PrefsHelper.instance = null;
        // A Room database opened in an earlier test's files.
        if (HistoryDatabaseClass.instance != null) {
            HistoryDatabaseClass.instance.close();
            HistoryDatabaseClass.instance = null;
        }
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // The user granted the call permissions earlier, so the dashboard opens rather than the permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH);
    }

    /**
     * The manifest's launcher (SplashScreen), MainActivity (signed out), PreLoginActivity, then the sign-in service answers
     * with the Google account of the given id token; returns the MainActivity that opens.
     */
    public static MainActivity signInThroughTheStart(String idToken, Consumer<Activity> onScreen) {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        idle();
        onScreen.accept(splash);
        MainActivity signedOut = next(splash, MainActivity.class);
        PreLoginActivity preLogin = next(signedOut, PreLoginActivity.class);
        // The settings download runs on its own thread and posts the ban check back.
        for (int i = 0; i < 500 && !preLogin.binding.signInButton.hasOnClickListeners(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        onScreen.accept(preLogin);
        preLogin.binding.signInButton.performClick();
        Intent signIn = shadowOf(preLogin).getNextStartedActivityForResult().intent;
        GoogleSignInAccount account = GoogleSignInAccount.zaa("id-" + idToken, idToken, idToken + "@example.com",
                "Ann Example", "Ann", "Example", null, Long.MAX_VALUE / 1000, "obfuscated", new HashSet<>());
        shadowOf(preLogin).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        idle();
        MainActivity main = next(preLogin, MainActivity.class);
        onScreen.accept(main);
        return main;
    }

    /** Builds the activity that the given one started last, checking its type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * A returning user whose stored record has a name, the given username (claimed under Usernames) and a gender,
     * signed in through the start with the given id token.
     */
    public static MainActivity signInWithAProfile(String idToken, String username) {
        String uid = FirebaseAuth.getInstance().signInWithCredential(
                GoogleAuthProvider.getCredential(idToken, null)).getResult().getUser().getUid();
        FirebaseAuth.getInstance().signOut();
        SelfUserBean stored = new SelfUserBean();
        stored.setuId(uid);
        stored.setName("Ann Example");
        stored.setUsername(username);
        stored.setGender("female");
        stored.setToken("fcm-" + username);
        FirebaseDatabase.getInstance().getReference("Users").child(uid).setValue(stored);
        FirebaseDatabase.getInstance().getReference("Usernames").child(username).setValue(uid);
        return signInThroughTheStart(idToken, screen -> { });
    }

    /** The fragment that MainActivity's navigation host shows. */
    public static Fragment shownFragment(MainActivity main) {
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Runs the main looper (and its delayed posts) until the condition holds, for at most five seconds. */
    public static void pollUntil(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Robolectric's web view loads nothing: tells its client that the page it was given has finished. */
    public static void pageFinished(WebView webView) {
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        idle();
    }

    /** Answers "Yes" in the confirmation dialog shown last. */
    public static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
