/*
 * Robolectric tests that drive the older screens end to end: spin wheel, caller tune, call
 * history, contacts, room users, entry routing, onboarding, web pages and the room list. Each test
 * signs a user in through setUp, builds a screen, clicks its views and then checks both the views
 * and the database values read back through value(). StartDriver.idle and idleUntil run queued
 * work, and row reads one list cell without any layout pass. closeDatabases drops the two Room
 * singletons after each test, so the next test cannot reach an instance that has already been
 * closed.
 */
package com.galbevia.pansare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevia.pansare.SpinWheel.SpinnerActivity;
import com.galbevia.pansare.activities.GroupChatWorld;
import com.galbevia.pansare.activities.LandscapeChatWorld;
import com.galbevia.pansare.activities.LegacyCallsTest;
import com.galbevia.pansare.activities.OnBoarding;
import com.galbevia.pansare.activities.rooms.activity.RoomActivity;
import com.galbevia.pansare.activities.rooms.activity.RoomUsersActivity;
import com.galbevia.pansare.addfriend.AddFriendMainActivity;
import com.galbevia.pansare.addfriend.DatabaseClass;
import com.galbevia.pansare.addfriend.GetData;
import com.galbevia.pansare.addfriend.UpdateData;
import com.galbevia.pansare.auth.Login;
import com.galbevia.pansare.auth.Welcome;
import com.galbevia.pansare.callertune.CallerTuneActivity;
import com.galbevia.pansare.callertune.TuneOptionsSheet;
import com.galbevia.pansare.history.HistoryDatabaseClass;
import com.galbevia.pansare.history.HistoryGetData;
import com.galbevia.pansare.history.HistoryMainActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import dialogs.CreateRoomDialog;
import com.galbevia.pansare.bean.RoomCallModel;

/** The older screens: spin wheel, caller tune, call history, contacts, room users, entry routing, web pages (also the
 * landscape one), room list. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

    /**
     * The signed-in user's uid, fresh for each test; the profile, room and online paths below are
     * keyed by it.
     */
    private String uid;

    /**
     * StartDriver.standInsUp() runs before the sign-in. getResult() is read straight away, so the
     * sign-in task must already be complete when it is returned, because a Task that is still
     * pending throws on getResult.
     */
    @Before
    public void setUp() {
        StartDriver.standInsUp();
        uid = FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("legacy-user", null))
                .getResult().getUser().getUid();
    }

    /**
     * Closing alone would leave the static field pointing at a closed database, so each field is
     * also nulled. The next test's getInstance then starts from null rather than from the closed
     * instance.
     */
    @After
    public void closeDatabases() {
        if (DatabaseClass.instance != null) DatabaseClass.instance.close();
        DatabaseClass.instance = null;
        if (HistoryDatabaseClass.instance != null) HistoryDatabaseClass.instance.close();
        HistoryDatabaseClass.instance = null;
    }

    /**
     * Reads one path once. It gives null for a path with no data, and the database returns whole
     * numbers as Long, which is why the coin checks compare against 5L + n rather than an int.
     */
    private static Object value(String path) {
        return FirebaseDatabase.getInstance().getReference(path).get().getResult().getValue();
    }

    /**
     * Polls at most 500 times, running pending work and then sleeping 10 ms, which gives roughly
     * five seconds. If the condition is true after three rounds, the loop stops there. The last
     * assertTrue turns a condition that never became true into a test failure rather than a silent
     * pass.
     */
    private static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            StartDriver.idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Builds a new holder of view type 0 and binds it at position, so a cell can be read even when
     * the list has not been laid out. The returned view is the one with the given id inside that
     * item.
     */
    private static TextView row(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView.findViewById(id);
    }

    @Test
    public void spinWheelAddsTheSliceItStopsOnToTheCoinsOnceTheRewardedAdCompletes() {
        // The coins are written before the screen opens, so the first value it shows is 5.
        FirebaseDatabase.getInstance().getReference("profiles").child(uid).child("coins").setValue(5);
        ActivityController<SpinnerActivity> screen = Robolectric.buildActivity(SpinnerActivity.class).setup();
        SpinnerActivity spinner = screen.get();
        StartDriver.idle();
        assertEquals("5", spinner.binding.coins.getText().toString());
        assertEquals("Reward Status: Active", spinner.binding.rewardStatus.getText().toString());

        spinner.binding.spinBtn.performClick();
        // Twenty seconds of main-looper time let the spin and the completed ad's callback finish
        // before the checks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

        assertTrue(spinner.rewardCoins >= 2);
        // The stored total is the starting 5 plus the slice reward: a reward of 3, for example,
        // must leave 8 under the user's coins.
        assertEquals(5L + spinner.rewardCoins, value("profiles/" + uid + "/coins"));
        assertEquals(String.valueOf(5 + spinner.rewardCoins), spinner.binding.coins.getText().toString());

        // Closed: the coins listener goes with the screen.
        screen.pause().stop().destroy();
        // Written after destroy: the label must keep the old total, which shows the coins listener
        // was removed with the screen.
        FirebaseDatabase.getInstance().getReference("profiles").child(uid).child("coins").setValue(100);
        StartDriver.idle();
        assertEquals(String.valueOf(5 + spinner.rewardCoins), spinner.binding.coins.getText().toString());
    }

    @Test
    public void spinWheelWhoseAdsFailToInitializeTriesOnceMoreAndStops() {
        // Each initialization attempt takes one from this counter. After two attempts 3 becomes 1,
        // which the check below relies on. The finally block puts it back to 0 so later tests
        // start from ads that initialize.
        UnityAds.failingInitializations = 3;
        try {
            SpinnerActivity spinner = Robolectric.buildActivity(SpinnerActivity.class).setup().get();
            StartDriver.idle();
            // Two calls made, both failed: the third failure is never asked for.
            assertEquals(1, UnityAds.failingInitializations);
            assertFalse(spinner.spinEnabled);
        } finally {
            UnityAds.failingInitializations = 0;
        }
    }

    @Test
    public void callerTuneListsTheServedSongsAndSavesTheChosenOne() throws InterruptedException {
        ActivityController<CallerTuneActivity> screen = Robolectric.buildActivity(CallerTuneActivity.class).setup();
        CallerTuneActivity tunes = screen.get();
        // Waits until the first download has filled the adapter with three songs and the progress
        // dialog has been created and hidden.
        idleUntil(() -> tunes.songAdapter.getItemCount() == 3 && tunes.progressDialog != null && !tunes.progressDialog.isShowing());
        RecyclerView list = tunes.findViewById(R.id.rv);
        assertEquals("Tune Two", row(list, 1, R.id.songname).getText().toString());
        // A download's songs join the adapter's list on the main thread, not on the download's own.
        Thread download = tunes.new SongListFetcher();
        download.start();
        download.join();
        assertEquals(3, tunes.songTitles.size());
        StartDriver.idle();
        assertEquals(6, tunes.songAdapter.getItemCount());

        // Choosing row 1 opens the options sheet under the tag "ModalBottomSheet", and that
        // sheet's set_tune button saves the choice.
        tunes.onSongClick(1);
        StartDriver.idle();
        TuneOptionsSheet sheet = (TuneOptionsSheet) tunes.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet");
        sheet.requireView().findViewById(R.id.set_tune).performClick();
        StartDriver.idle();

        // The saved value keeps the ".mp3" suffix, while the screen's label shows the title
        // without it.
        assertEquals("Tune Two.mp3", value("profiles/" + uid + "/opentune/tittle"));
        assertEquals("Tune Two", tunes.binding.songname.getText().toString());

        // Closed other than by back: the tune listener goes with the screen.
        screen.pause().stop().destroy();
        // Changed after destroy: the label must still show the earlier tune, so the tune listener
        // cannot outlive the screen.
        FirebaseDatabase.getInstance().getReference("profiles").child(uid).child("opentune").child("tittle").setValue("Tune One.mp3");
        StartDriver.idle();
        assertEquals("Tune Two", tunes.binding.songname.getText().toString());
    }

    @Test
    public void callHistoryListsTheSavedRowsAndClearsThem() {
        HistoryMainActivity form = Robolectric.buildActivity(HistoryMainActivity.class).setup().get();
        // Two rows are saved with the same time and picture and different names, so the rows can
        // be told apart by name only.
        for (String name : new String[]{"Ann", "Bo"}) {
            form.nameInput.setText(name);
            form.phoneInput.setText("05:00");
            form.addressInput.setText("pic");
            form.saveButton.performClick();
        }
        form.getDataButton.performClick();
        HistoryGetData history = StartDriver.next(form, HistoryGetData.class);
        assertEquals(2, history.historyList.getAdapter().getItemCount());
        // Position 1 holds the second name saved, so the list keeps the order in which rows were
        // saved.
        assertEquals("Bo", row(history.historyList, 1, R.id.name).getText().toString());

        history.clearAllLayout.performClick();

        assertEquals(0, history.historyList.getAdapter().getItemCount());
        // Clearing must empty the stored table as well as the visible list.
        assertTrue(HistoryDatabaseClass.getInstance(history).historyDao().getAll().isEmpty());
    }

    @Test
    public void contactIsAddedListedAndUpdated() {
        AddFriendMainActivity form = Robolectric.buildActivity(AddFriendMainActivity.class).setup().get();
        form.nameEditText.setText("Ann");
        form.phoneEditText.setText("555-0101");
        form.addressEditText.setText("Main St 1");
        form.saveButton.performClick();
        form.getDataButton.performClick();
        GetData list = StartDriver.next(form, GetData.class);
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        TextView phone = row(list.recyclerView, 0, R.id.phone);
        assertEquals("555-0101", phone.getText().toString());

        ((View) phone.getParent()).performClick();
        UpdateData update = StartDriver.next(list, UpdateData.class);
        assertEquals("Ann", update.nameEditText.getText().toString());
        // An empty phone number is refused: the screen stays open and nothing is written.
        update.phoneEditText.setText("");
        update.updateButton.performClick();
        assertFalse(update.isFinishing());
        update.phoneEditText.setText("555-0199");
        update.updateButton.performClick();
        assertTrue(update.isFinishing());

        // There is still exactly one contact after the update, so the update changed the row in
        // place instead of adding a new one.
        assertEquals(1, DatabaseClass.getInstance(list).getUserDao().getAllUsers().size());
        assertEquals("555-0199", DatabaseClass.getInstance(list).getUserDao().getAllUsers().get(0).getPhoneno());
    }

    @Test
    public void roomUsersShowsTheRoomsUsersAndTheHostDeletesTheRoom() {
        // The room id is this user's uid, which makes this user the room's host; that is why the
        // leave button reads "Delete Room".
        DatabaseReference room = FirebaseDatabase.getInstance().getReference("Room User List").child(uid).child("active users");
        RoomCallModel speaker = new RoomCallModel();
        speaker.setuId("speaker-uid");
        speaker.setUserName("Sam");
        speaker.setMicrophone(true);
        room.child("speaker-uid").setValue(speaker);
        FirebaseDatabase.getInstance().getReference("Room List").child(uid).child("roomTittle").setValue("Evening talk");
        FirebaseDatabase.getInstance().getReference("Room Ban List").child(uid).child("ban users").child("x").setValue(true);
        Intent open = new Intent().putExtra("roomid", uid).putExtra("roomtittle", "Evening talk")
                .putExtra("hostname", "Ann").putExtra("name", "Ann");
        RoomUsersActivity screen = Robolectric.buildActivity(RoomUsersActivity.class, open).setup().get();
        // Waits until the users list holds two entries, the speaker Sam and Ann, before reading
        // the counter and the two lists.
        idleUntil(() -> screen.users != null && screen.users.size() == 2);

        assertEquals("Online ( 2 )", screen.binding.connectedUsersBtn.getText().toString());
        assertEquals("Sam", row(screen.speakerListView, 0, R.id.userName).getText().toString());
        assertEquals("Ann", row(screen.userListView, 0, R.id.userName).getText().toString());
        assertEquals("Delete Room", screen.binding.leveroomText.getText().toString());

        screen.binding.leaveBtn.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming must remove the room's entries under all three nodes, Room List, Room User
        // List and Room Ban List, and then close the screen.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartDriver.idle();

        assertEquals(null, value("Room List/" + uid));
        assertEquals(null, value("Room User List/" + uid));
        assertEquals(null, value("Room Ban List/" + uid));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void checkSendsASignedOutUserToWelcomeAndASignedInOneOnlineToMainActivity() {
        Check signedIn = Robolectric.buildActivity(Check.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(signedIn).getNextStartedActivity().getComponent().getClassName());
        // Signed in, Check opens MainActivity and marks the user online; the exact value stored
        // under the uid is asserted as written.
        assertEquals("0123456789abcdef(null)", value("online users/" + uid));

        // After sign-out the same screen routes to Welcome, and Welcome's login button opens
        // Login.
        FirebaseAuth.getInstance().signOut();
        Check signedOut = Robolectric.buildActivity(Check.class).setup().get();
        Welcome welcome = StartDriver.next(signedOut, Welcome.class);
        welcome.findViewById(R.id.login).performClick();
        assertEquals(Login.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onBoardingShowsTheStartButtonOnTheLastPageAndItOpensCheck() {
        OnBoarding onBoarding = Robolectric.buildActivity(OnBoarding.class).setup().get();
        assertEquals(View.INVISIBLE, onBoarding.getStartedButton.getVisibility());
        // Moving to the last page (page count minus one) makes the start button visible; on
        // earlier pages it is invisible.
        onBoarding.viewPager.setCurrentItem(onBoarding.viewPager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, onBoarding.getStartedButton.getVisibility());

        onBoarding.getStartedButton.performClick();
        assertEquals(Check.class.getName(), shadowOf(onBoarding).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void webPageScreenLoadsItsPageAndRefusesAPaidOneBelowTenRatings() {
        // An empty "paid" extra counts as a free page: the page's URL is loaded and no dialog is
        // shown.
        Intent page = new Intent().putExtra("url", "https://pages.example/world").putExtra("paid", "");
        GroupChatWorld free = Robolectric.buildActivity(GroupChatWorld.class, page).setup().get();
        assertEquals("https://pages.example/world", shadowOf(free.binding.webView).getLastLoadedUrl());
        assertEquals(null, ShadowDialog.getLatestDialog());

        GroupChatWorld paid = Robolectric.buildActivity(GroupChatWorld.class, new Intent(page).putExtra("paid", "yes")).setup().get();
        // A paid page shows a dialog instead, and its OK button closes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
        assertTrue(paid.isFinishing());
    }

    @Test
    @Config(shadows = ShadowFileChooserParams.class)
    public void landscapePageAnswersItsMicrophoneAndCameraRequestsAndACancelledFileChooser() {
        LandscapeChatWorld page = Robolectric.buildActivity(LandscapeChatWorld.class,
                new Intent().putExtra("url", "https://pages.example/world")).setup().get();
        WebChromeClient client = shadowOf(page.binding.webView).getWebChromeClient();

        // The microphone, not held yet and allowed in the system prompt: the page's request is granted.
        shadowOf(page.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        PageRequest microphone = new PageRequest(PermissionRequest.RESOURCE_AUDIO_CAPTURE);
        client.onPermissionRequest(microphone);
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        // The microphone uses request code 101 and the camera uses 1001; each result answers only
        // the page request still waiting for that code.
        page.onRequestPermissionsResult(101, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("granted", microphone.answer);
        // The camera, refused in the system prompt: the page's request is denied.
        PageRequest camera = new PageRequest(PermissionRequest.RESOURCE_VIDEO_CAPTURE);
        client.onPermissionRequest(camera);
        page.onRequestPermissionsResult(1001, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("denied", camera.answer);
        // The microphone, refused before (a rationale is due): the page's request is denied at once.
        shadowOf(page.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        PageRequest again = new PageRequest(PermissionRequest.RESOURCE_AUDIO_CAPTURE);
        client.onPermissionRequest(again);
        assertEquals("denied", again.answer);

        // The file chooser, cancelled: the page is answered with no file.
        Uri[][] given = {{Uri.EMPTY}};
        client.onShowFileChooser(page.binding.webView, uris -> given[0] = uris,
                new LegacyCallsTest.PickAnyFile(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")));
        // A cancelled result with no data goes through ShadowFileChooserParams.parseResult, which
        // gives null for the page.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(given[0]);
    }

    @Test
    public void roomListShowsTheRoomsAndCreatesTheUsersRoom() {
        FirebaseDatabase.getInstance().getReference("Room List").child("other").child("roomTittle").setValue("Morning talk");
        RoomActivity rooms = Robolectric.buildActivity(RoomActivity.class).setup().get();
        StartDriver.idle();
        assertEquals("Morning talk", row(rooms.binding.recview, 0, R.id.roomTittle).getText().toString());

        // createRoomButton is static on RoomActivity, so it is reached through the class rather
        // than through this instance.
        RoomActivity.createRoomButton.performClick();
        StartDriver.idle();
        CreateRoomDialog create = (CreateRoomDialog) rooms.getSupportFragmentManager().findFragmentByTag("room");
        ((TextView) create.requireView().findViewById(R.id.roomTittle)).setText("Evening talk");
        create.requireView().findViewById(R.id.createRoomBtn).performClick();
        StartDriver.idle();

        // The new room is stored under the user's uid with that uid as its roomId, and the list
        // grows from one room to two.
        assertEquals(uid, value("Room List/" + uid + "/roomId"));
        assertEquals(2, rooms.binding.recview.getAdapter().getItemCount());
    }

    /** The WebView provider's reading of a file chooser's result, which Robolectric lacks: the picked file, or none. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        /**
         * Only an OK result that carries a URI yields a file, for example RESULT_OK with a data
         * URI gives a one-element array. A cancelled result, missing data or a null URI all give
         * null.
         */
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            return resultCode == Activity.RESULT_OK && data != null && data.getData() != null ? new Uri[]{data.getData()} : null;
        }
    }

    /** A page's request for one resource, from the page's own origin; keeps how it was answered. */
    private static final class PageRequest extends PermissionRequest {
        private final String resource;
        String answer;

        PageRequest(String resource) {
            this.resource = resource;
        }

        @Override
        public Uri getOrigin() {
            return Uri.parse("https://pages.example");
        }

        @Override
        public String[] getResources() {
            return new String[]{resource};
        }

        @Override
        public void grant(String[] resources) {
            answer = "granted";
        }

        @Override
        public void deny() {
            answer = "denied";
        }
    }
}
