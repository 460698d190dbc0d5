/*
 * Drives the older Login and Signup activities through Robolectric, after StartDriver.standInsUp
 * runs before each test. The login test first seeds an account and its Users record. It then walks
 * the privacy-checkbox gate, a Google result with no account, and a result with an account. That
 * account signs in, writes a profile token, and passes through MainActivity and PreLoginActivity
 * to the dashboard. The signup test rejects an email that is already stored in profiles, then
 * creates an account for a new email and stores its profile.
 */
package com.galbevia.pansare.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.SelfUserBean;
import com.galbevia.pansare.prelogin.PreLoginActivity;
import com.galbevia.pansare.StartDriver;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;

/** The older sign-in screens: Google sign-in on Login, email sign-up on Signup. */
@RunWith(RobolectricTestRunner.class)
public class LegacySignInTest {

    @Before
    public void setUp() {
        StartDriver.standInsUp();
    }

    @Test
    public void loginNeedsThePrivacyTickThenSignsInWithGoogleAndReachesMainActivity() {
        // Signing in once with the same token gives the uid that Login's sign-in should reach
        // later; signing out again leaves the screen to start with no current user.
        String uid = FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("login-token", null))
                .getResult().getUser().getUid();
        FirebaseAuth.getInstance().signOut();
        SelfUserBean stored = new SelfUserBean();
        stored.setuId(uid);
        stored.setName("Ann Example");
        stored.setUsername("ann");
        stored.setGender("female");
        // The name asserted on MainActivity at the end of the test comes from this seeded record.
        FirebaseDatabase.getInstance().getReference("Users").child(uid).setValue(stored);
        Login login = Robolectric.buildActivity(Login.class).setup().get();

        login.findViewById(R.id.loginBtn).performClick();
        // Without the tick, the click only shows a toast and starts no sign-in request.
        assertEquals("Please Accept Privacy Policy First", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivityForResult());

        login.privacyCheckBox.setChecked(true);
        login.findViewById(R.id.loginBtn).performClick();
        // A result that carries no account shows the failure and leaves the screen to try again.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals("8: ", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Clears the recorded starts so the request read after the next click is the new one.
        shadowOf(login).clearNextStartedActivities();
        login.findViewById(R.id.loginBtn).performClick();
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        GoogleSignInAccount account = GoogleSignInAccount.zaa("id-login", "login-token", "ann@example.com",
                "Ann Example", "Ann", "Example", null, Long.MAX_VALUE / 1000, "obfuscated", new HashSet<>());
        // Unlike the empty intent above, this result carries a built account, so sign-in proceeds.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        // Sign-in and the token write finish as tasks, so the test idles before asserting on them.
        StartDriver.idle();

        assertEquals(uid, FirebaseAuth.getInstance().getUid());
        DataSnapshot token = FirebaseDatabase.getInstance().getReference("profiles").child(uid).child("token").get().getResult();
        assertNotNull(token.getValue());
        // MainActivity has no cached record yet: PreLoginActivity reads the user's record and opens it again.
        MainActivity uncached = StartDriver.next(login, MainActivity.class);
        PreLoginActivity preLogin = StartDriver.next(uncached, PreLoginActivity.class);
        // PreLoginActivity starts MainActivity only after its read finishes, so the test polls
        // instead of reading at once.
        StartDriver.pollUntil(() -> shadowOf(preLogin).peekNextStartedActivity() != null);
        MainActivity main = StartDriver.next(preLogin, MainActivity.class);
        assertEquals("Ann Example", main.selfUser.getName());
        // After sign-in the nav controller opens on the dashboard; selecting home in the bottom
        // nav moves it to home.
        assertEquals(R.id.navigation_dashboard, main.navController.getCurrentDestination().getId());
        main.binding.navView.setSelectedItemId(R.id.navigation_home);
        StartDriver.idle();
        assertEquals(R.id.navigation_home, main.navController.getCurrentDestination().getId());
    }

    @Test
    public void signupRefusesAnEmailAlreadyUsedAndCreatesANewAccount() {
        // Storing this email under another profile makes the signup check treat it as already
        // taken.
        FirebaseDatabase.getInstance().getReference("profiles").child("someone").child("email").setValue("used@example.com");
        Signup signup = Robolectric.buildActivity(Signup.class).setup().get();
        signup.nameEditText.setText("Ann");
        signup.passwordEditText.setText("secret1");

        signup.emailEditText.setText("used@example.com");
        signup.signupButton.performClick();
        StartDriver.idle();
        assertEquals("Email already exist", ShadowToast.getTextOfLatestToast());
        // After a refusal the button reads Continue again and no user is signed in.
        assertEquals("Continue", signup.signupButton.getText().toString());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        signup.emailEditText.setText("new@example.com");
        signup.signupButton.performClick();
        StartDriver.idle();
        String uid = FirebaseAuth.getInstance().getUid();
        assertEquals("new@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        // The new profile is keyed by the fresh uid and holds the name and email from the form.
        DataSnapshot profile = FirebaseDatabase.getInstance().getReference("profiles").child(uid).get().getResult();
        assertEquals("Ann", profile.child("name").getValue());
        assertEquals("new@example.com", profile.child("email").getValue());
        assertEquals(MainActivity.class.getName(), shadowOf(signup).getNextStartedActivity().getComponent().getClassName());
    }
}
