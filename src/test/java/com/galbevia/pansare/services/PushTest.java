/*
 * Checks push delivery end to end under Robolectric: each test signs in as the callee, takes this
 * install's messaging token, and has the app's own senders (CallNotificationTask,
 * CallNotifications) push to that token. Call pushes go through ringingScreen and ringing: the
 * caller's entry is written under a call node, the push starts ExampleService, and its foreground
 * notification's full-screen intent is replayed to build IncomingCallActivity. The tests then
 * click or change the database and check the entry, the next started activity and whether the
 * screen is finishing. Chat pushes are found by scanning the NotificationManager's posted
 * notifications for the chat text. setUp must run first, since the token, the signed-in uid and
 * the caller's profile record are shared by every test.
 */
package com.galbevia.pansare.services;

import static com.galbevia.pansare.StartDriver.pollUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.StartDriver;
import com.galbevia.pansare.bean.SelfUserBean;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.Map;

import app.messaging.CallNotificationTask;
import app.messaging.CallNotifications;
import app.messaging.PrefsHelper;

/**
 * Pushes sent by the app's code through the FCM stand-in to this install's token: a call push rings
 * on the lock-screen call screen, which answers or declines; a chat push posts a chat notification.
 * The test plays the caller's writes.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Uid of the calling user: the child key under the call nodes and profiles, the sender of chat
     * pushes, and the extra that the screen and call intents must carry.
     */
    private static final String CALLER = "caller-uid";

    private Application app;
    /**
     * This install's messaging token, read once in setUp; every push in these tests is addressed
     * to it, so it comes back to this app.
     */
    private String token;

    @Before
    public void setUp() {
        StartDriver.standInsUp();
        app = RuntimeEnvironment.getApplication();
        // Signs in as the callee, so FirebaseAuth.getUid() in the tests is the id that call
        // entries name as incoming.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("callee", null));
        // getResult() is read with no wait, so the token task has to be complete already; a task
        // still pending would throw here.
        token = FirebaseMessaging.getInstance().getToken().getResult();
        // The caller's profile record; the ringing screen shows the name from it, which is why the
        // no-record test removes it first.
        FirebaseDatabase.getInstance().getReference("profiles").child(CALLER)
                .setValue(Map.of("name", "Ann", "profile", "https://settings.example/ann.png"));
    }

    @Test
    public void callPushReachesTheServiceWhichShowsTheIncomingCallOverTheLockScreen() {
        // The call type picks the screen's caption, so AudioCall gives Incoming Audio Call below.
        IncomingCallActivity screen = ringingScreen("AudioCall", "Friend Audio");

        assertEquals("Ann", screen.userNameView.getText().toString());
        assertEquals("Incoming Audio Call", screen.callTypeView.getText().toString());
        // The screen took over from the call service's notification.
        assertEquals(ExampleService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void acceptOpensTheCallScreenWithTheCallerAsCreator() {
        IncomingCallActivity screen = ringingScreen("VideoCall", "Friend Video");

        // The click is followed by an idle so the listener's database write and activity start
        // have run before the checks.
        screen.acceptButton.performClick();
        StartDriver.idle();

        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.galbevia.pansare.activities.incomingaudiocall.IncomingVideoCallActivity", call.getComponent().getClassName());
        assertEquals(CALLER, call.getStringExtra("createdBy"));
        assertEquals(FirebaseAuth.getInstance().getUid(), call.getStringExtra("incoming"));
        // Status goes from 0, as ringingScreen wrote it, to 1 on accept; the database returns
        // whole numbers as Long, hence 1L.
        assertEquals(1L, FirebaseDatabase.getInstance().getReference("Friend Video").child(CALLER).child("status").get().getResult().getValue());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void declineRemovesTheCallEntryAndClosesTheScreen() {
        IncomingCallActivity screen = ringingScreen("AudioCall", "Friend Audio");

        screen.rejectButton.performClick();
        StartDriver.idle();

        // Decline deletes the whole caller entry, not just its status, so exists() is false.
        assertFalse(FirebaseDatabase.getInstance().getReference("Friend Audio").child(CALLER).get().getResult().exists());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void callerHangingUpBeforeAnAnswerClosesTheScreen() {
        IncomingCallActivity screen = ringingScreen("AudioCall", "Friend Audio");

        // The caller hangs up by deleting its own entry; the screen must finish on that, and start
        // nothing.
        FirebaseDatabase.getInstance().getReference("Friend Audio").child(CALLER).removeValue();
        StartDriver.idle();

        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void chatPushPostsAChatNotificationThatOpensTheChatWithTheSender() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // A chat push from the caller to the signed-in user; the notification it posts carries the
        // title, the text and an intent to the chat.
        CallNotifications.sendChatNotification(token, "Ann", "See you at eight", null, CALLER,
                FirebaseAuth.getInstance().getUid(), "server-key");
        // A push an earlier test's background send delivers late may be posted too: take the chat's.
        pollUntil(() -> chatNotification(manager) != null);

        Notification chat = chatNotification(manager);
        assertEquals("Ann", chat.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("See you at eight", chat.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent gives the Intent held by the PendingIntent, so the chat target and its
        // hisId extra are checked without firing it.
        Intent open = shadowOf(chat.contentIntent).getSavedIntent();
        assertEquals("com.galbevia.pansare.user.ChatActivity", open.getComponent().getClassName());
        assertEquals(CALLER, open.getStringExtra("hisId"));
    }

    @Test
    public void friendCallFromThePrivateChatShowsTheCallersNameFromTheirRecord() {
        // Here the signed-in user is also the caller: the push carries the username, which ringing
        // checks as the friendname extra, while the screen shows the full name from the user's
        // record.
        MainActivity main = StartDriver.signInWithAProfile("friend-caller", "ann");
        // Gives the record a profile URL and idles, so the write is delivered before the push is
        // built from main.selfUser.
        FirebaseDatabase.getInstance().getReference("Users").child(main.selfUser.getuId()).child("profile").setValue("https://settings.example/ann.png");
        StartDriver.idle();
        // getNextStartedService removes each intent it returns, so this empty loop drains the
        // sign-in's services and ringing's peek then sees only the call push's.
        while (shadowOf(app).getNextStartedService() != null) {
            // Services the start left, not the call's.
        }
        SelfUserBean me = main.selfUser;
        // The private chat's call push, as its call button sends it, to the friend's device: this install.
        new CallNotificationTask(me.getUsername(), "AudioCall", me.getProfile(), me.getuId(), new JSONArray().put(token),
                PrefsHelper.getInstance(main).getString("key")).execute();

        assertEquals("Ann Example", ringing("ann", me.getuId()).userNameView.getText().toString());
    }

    @Test
    public void callerWithNoRecordAndNoRingtoneStillRingsByVibrationAndTheAudioFocusGoesBackWhenClosed() {
        // Removes the record that setUp wrote, so the screen has no name to show.
        FirebaseDatabase.getInstance().getReference("profiles").child(CALLER).removeValue();
        // The caller's call entry is there, as for every call push; only the profile is missing.
        FirebaseDatabase.getInstance().getReference("Friend Audio").child(CALLER)
                .setValue(Map.of("createdBy", CALLER, "incoming", FirebaseAuth.getInstance().getUid(), "status", 0));
        // Makes the media player fail to open the default ringtone with an IOException, so the
        // screen runs with no ringtone player.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Settings.System.DEFAULT_RINGTONE_URI), new IOException("no ringtone"));
        // Builds the screen straight from the extras the call notification carries, skipping the
        // push and the service.
        ActivityController<IncomingCallActivity> controller = Robolectric.buildActivity(IncomingCallActivity.class,
                new Intent(app, IncomingCallActivity.class).putExtra("friend_username", CALLER).putExtra("Call_Type", "AudioCall")).setup();
        IncomingCallActivity screen = controller.get();
        // Vibration has to start even though the ringtone failed; the wait ends once the buttons
        // are wired and a vibrator is set.
        pollUntil(() -> screen.acceptButton.hasOnClickListeners() && screen.vibrator != null);

        assertEquals("", screen.userNameView.getText().toString());
        assertNull(screen.ringtonePlayer);
        assertTrue(shadowOf(screen.vibrator).isVibrating());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertNotNull(screen.focusRequest);
        controller.pause().stop().destroy();
        // The focus request made while ringing must be the very one abandoned when the activity is
        // destroyed.
        assertEquals(screen.focusRequest, shadowOf(audio).getLastAbandonedAudioFocusRequest());
    }

    @Test
    public void aDataPushWithoutAMessageTypeShowsNothingAndTheNextPushStillShows() throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A data push with no message type field; it must post nothing and must not stop the chat
        // push that follows.
        CallNotifications.sendFcmMessage(new JSONObject().put("to", token).put("data", new JSONObject()
                .put("title_message", CALLER).put("name", "Ann").put("chat", "No type")).toString(), "server-key");
        CallNotifications.sendChatNotification(token, "Ann", "See you at eight", null, CALLER,
                FirebaseAuth.getInstance().getUid(), "server-key");

        pollUntil(() -> chatNotification(manager) != null);
        // Once the later chat push has shown, no posted notification may carry the untyped push's
        // text.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            assertFalse("No type".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT))));
        }
    }

    /**
     * Picks the notification by its chat text and returns null while none is posted, which
     * pollUntil takes as not yet; String.valueOf turns a missing text into "null" rather than
     * throwing.
     */
    private static Notification chatNotification(NotificationManager manager) {
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if ("See you at eight".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                return n;
            }
        }
        return null;
    }

    /**
     * The caller's entry under the call node, then the app's call push to this install: the push starts
     * the call service, whose full-screen notification opens the incoming call screen; returns it ringing.
     */
    private IncomingCallActivity ringingScreen(String callType, String node) {
        // Status 0 marks the entry as ringing and unanswered; accepting sets it to 1.
        FirebaseDatabase.getInstance().getReference(node).child(CALLER)
                .setValue(Map.of("createdBy", CALLER, "incoming", FirebaseAuth.getInstance().getUid(), "status", 0));
        // The third argument is the profile, as the friend call test passes me.getProfile() there;
        // here it is null.
        new CallNotificationTask("Ann", callType, null, CALLER, new JSONArray().put(token), "server-key").execute();
        return ringing("Ann", CALLER);
    }

    /** The call service that a call push from the given caller started, and the incoming call screen it opens, ringing. */
    private IncomingCallActivity ringing(String callerName, String callerUid) {
        // The push arrives off the main thread, hence the poll; peek leaves the intent for
        // getNextStartedService below.
        pollUntil(() -> shadowOf(app).peekNextStartedService() != null);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ExampleService.class.getName(), start.getComponent().getClassName());
        assertEquals(callerName, start.getStringExtra("friendname"));
        assertTrue(start.getBooleanExtra("call", false));
        // Robolectric does not run a started service by itself, so it is built and started here
        // with the same intent.
        ExampleService service = Robolectric.buildService(ExampleService.class, start).create().startCommand(0, 1).get();
        Notification ringing = shadowOf(service).getLastForegroundNotification();
        // The service must post a call-category foreground notification on the call channel with a
        // full-screen intent, which is what shows the screen over the lock screen.
        assertEquals("notification_channel_call", ringing.getChannelId());
        assertEquals(NotificationCompat.CATEGORY_CALL, ringing.category);
        assertNotNull(ringing.fullScreenIntent);

        Intent show = shadowOf(ringing.fullScreenIntent).getSavedIntent();
        // friend_username carries the caller's uid, not a name.
        assertEquals(callerUid, show.getStringExtra("friend_username"));
        IncomingCallActivity screen = Robolectric.buildActivity(IncomingCallActivity.class, show).setup().get();
        // The screen sets itself up asynchronously; it counts as ringing once its listeners are
        // set and friendName is loaded.
        pollUntil(() -> screen.acceptButton.hasOnClickListeners() && screen.friendName != null);
        return screen;
    }
}
