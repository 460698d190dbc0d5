/*
 * Robolectric tests that drive the profile editor and the settings tab through their view
 * bindings, then check the outcome in FirebaseAuth, Realtime Database and the preferences. The
 * first test seeds a username owned by someone else and signs in as a new user, who lands on the
 * edit screen. It tries that name and is refused, then claims a free one; after that it reopens
 * the editor from settings and changes only the description. The second test confirms logout and
 * checks sign-out, the cleared preference, the next activity and that the main screen finishes.
 * saveAndConfirm covers the save steps that show a confirmation dialog.
 */
package com.galbevia.pansare.ui;

import static com.galbevia.pansare.StartDriver.shownFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.R;
import com.galbevia.pansare.StartDriver;
import com.galbevia.pansare.prelogin.PreLoginActivity;
import com.galbevia.pansare.ui.settings.SettingsFragment;
import com.galbevia.pansare.ui.settings.profile.EditProfileFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.messaging.PrefsHelper;

/** Edit profile's username claim and description, and the settings tab's logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        // Runs before every test, ahead of the sign-ins and database calls below.
        StartDriver.standInsUp();
    }

    @Test
    public void aTakenUsernameIsRefusedAndAFreeOneTakenAndTheDescriptionSaved() {
        // Gives "bob" another owner, so the first save has a taken name to run into.
        FirebaseDatabase.getInstance().getReference("Usernames").child("bob").setValue("uid-bob");
        // A new user is sent to edit the profile.
        MainActivity main = StartDriver.signInThroughTheStart("new-user-token", screen -> { });
        // Read after sign-in; it is the expected owner of the freely claimed username and the key
        // under Users.
        String uid = FirebaseAuth.getInstance().getUid();
        // A new user's token lands on the edit screen, so the shown fragment is expected to be
        // EditProfileFragment; the cast fails otherwise.
        EditProfileFragment edit = (EditProfileFragment) shownFragment(main);
        edit.binding.nameInput.setText("Ann Example");

        edit.binding.usernameInput.setText("bob");
        saveAndConfirm(edit);
        assertEquals("Username already exists, please choose another one", ShadowToast.getTextOfLatestToast());
        // A refused claim must not overwrite the existing owner entry.
        assertEquals("uid-bob", FirebaseDatabase.getInstance().getReference("Usernames").child("bob").get().getResult().getValue());

        edit.binding.usernameInput.setText("ann_example");
        edit.binding.descriptionInput.setText("Likes long calls");
        saveAndConfirm(edit);
        assertEquals(uid, FirebaseDatabase.getInstance().getReference("Usernames").child("ann_example").get().getResult().getValue());
        DatabaseReference user = FirebaseDatabase.getInstance().getReference("Users").child(uid);
        assertEquals("ann_example", user.child("username").get().getResult().getValue());
        // The gender spinner is never touched, so the saved gender must equal whatever item it
        // shows by default.
        assertEquals(edit.binding.genderSpinner.getSelectedItem().toString(), user.child("gender").get().getResult().getValue());
        assertEquals("Likes long calls", user.child("description").get().getResult().getValue());
        // A successful save moves navigation to the dashboard.
        assertEquals(R.id.navigation_dashboard, main.navController.getCurrentDestination().getId());

        // With username and gender set, a new description is saved at once.
        main.binding.navView.setSelectedItemId(R.id.navigation_settings);
        ((SettingsFragment) shownFragment(main)).binding.editProfileButton.performClick();
        // Fetched again because the editor was opened anew from settings; the earlier reference
        // belongs to the first screen.
        edit = (EditProfileFragment) shownFragment(main);
        edit.binding.descriptionInput.setText("Likes short calls");
        // A plain click with no dialog accepted: once username and gender exist, the description
        // is expected to save without confirmation.
        edit.binding.actionButton.performClick();
        StartDriver.idle();
        assertEquals("Likes short calls", user.child("description").get().getResult().getValue());
    }

    @Test
    public void logoutReturnsToSignInSignedOut() {
        MainActivity main = StartDriver.signInWithAProfile("logout-token", "ann");
        main.binding.navView.setSelectedItemId(R.id.navigation_settings);
        SettingsFragment settings = (SettingsFragment) shownFragment(main);
        settings.binding.logoutButton.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartDriver.idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Logout must drop the stored "user_data" entry as well as the FirebaseAuth user.
        assertFalse(PrefsHelper.preferences.contains("user_data"));
        assertEquals(PreLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, main.isFinishing());
    }

    /**
     * Clicks save, accepts the newest AlertDialog through its positive button, then idles so the
     * writes and any toast land before the caller asserts. It relies on the click having shown a
     * dialog; otherwise getLatestDialog returns an older dialog or null.
     */
    private static void saveAndConfirm(EditProfileFragment edit) {
        edit.binding.actionButton.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartDriver.idle();
    }
}
