/*
 * Exercises the older call screens, which keep live call entries under nodes such as "Audio
 * Final", "Friend Audio", "Friend Video" and "Video Call", and keep profiles under "profiles".
 * setUp signs in Ann with the auth service and seeds Bob's profile and Ann's name. Each test then
 * plays Bob by writing to his side of an entry, plays the call page by calling the PeerBridge
 * registered as "Android" on a web view, and moves the main looper's clock to give calls a length.
 * Results are read back from the database, from the Room history table through assertHistoryRow,
 * and from the intents each screen starts. PageRequest and PickAnyFile stand for a page's capture
 * request and file input, so the web screens' permission and file-chooser handling can be driven
 * without a real page.
 */
package com.galbevia.pansare.activities;

import static com.galbevia.pansare.StartDriver.idle;
import static com.galbevia.pansare.StartDriver.next;
import static com.galbevia.pansare.StartDriver.pollUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Looper;
import android.net.Uri;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.R;
import com.galbevia.pansare.StartDriver;
import com.galbevia.pansare.activities.audiocall.AudioCallActivity;
import com.galbevia.pansare.activities.audiocall.AudioConnectingActivity;
import com.galbevia.pansare.activities.incomingaudiocall.IncomingAudioCallActivity;
import com.galbevia.pansare.activities.incomingaudiocall.IncomingAudioConnectingActivity;
import com.galbevia.pansare.activities.incomingaudiocall.IncomingVideoCallActivity;
import com.galbevia.pansare.activities.incomingaudiocall.NewIncomingAudioCallActivity;
import com.galbevia.pansare.activities.incomingaudiocall.NewMeetingActivity;
import com.galbevia.pansare.activities.videocall.Opengames;
import com.galbevia.pansare.activities.videocall.VideoCallActivity;
import com.galbevia.pansare.activities.videocall.VideoConnectingActivity;
import com.galbevia.pansare.bean.HistoryModel;
import com.galbevia.pansare.history.HistoryDatabaseClass;
import com.galbevia.pansare.services.ExampleService;
import com.galbevia.pansare.services.IncomingCallActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import callsupport.PeerBridge;

import receivers.BluetoothStateReceiver;

/**
 * The older call screens ("profiles" nodes): a random audio call placed, connected and ended, then its
 * feedback; a friend's video call accepted and ended; a friend audio call placed. The test plays the
 * other user's writes and the call page's bridge calls.
 */
@RunWith(RobolectricTestRunner.class)
// Instrumented, so that the call screens' System.currentTimeMillis() follows the test's clock.
@Config(instrumentedPackages = {"com.galbevia.pansare.activities", "callsupport", "webbridge"})
public class LegacyCallsTest {

    // Bob's uid, used as his key under "profiles" and in the call entries.
    private static final String BOB = "uid-bob";
    // Bob's picture address, which the feedback screen must receive unchanged.
    private static final String BOB_PICTURE = "https://settings.example/bob.png";

    // Set in every setUp, after the reset, so each test uses the freshly emptied database.
    private FirebaseDatabase database;
    // The uid the auth service gives "ann-token"; call entries that Ann creates are keyed by it.
    private String me;

    @Before
    public void setUp() {
        StartDriver.standInsUp();
        // Signs in directly instead of through the start, since the call screens only read the
        // current uid.
        me = FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("ann-token", null))
                .getResult().getUser().getUid();
        database = FirebaseDatabase.getInstance();
        // The map is stored as Bob's child fields name, profile and token; the feedback and
        // ringing screens read these.
        database.getReference("profiles").child(BOB).setValue(Map.of("name", "Bob", "profile", BOB_PICTURE, "token", "fcm-bob"));
        // Ann's name is the one her outgoing ring carries to Bob.
        database.getReference("profiles").child(me).child("name").setValue("Ann");
    }

    @Test
    public void audioCallPlacedConnectsEndsWritesItsHistoryAndOpensFeedback() {
        // Random audio calls match through this node, one entry per creator.
        DatabaseReference calls = database.getReference("Audio Final");
        AudioConnectingActivity connecting = Robolectric.buildActivity(AudioConnectingActivity.class).setup().get();
        // Nobody waits: the app's own entry is written, and Bob joins it.
        pollUntil(() -> connecting.isConnecting);
        // createdBy equal to Ann's own uid shows that no waiting entry existed and she created her
        // own.
        assertEquals(me, value(calls.child(me).child("createdBy")));
        // Bob joins by filling in incoming, then setting status 1, in that order, as the other
        // user's app would.
        calls.child(me).child("incoming").setValue(BOB);
        calls.child(me).child("status").setValue(1);
        // The wait for a joiner is attached from a worker thread after isConnecting is set.
        pollUntil(() -> shadowOf(connecting).peekNextStartedActivity() != null);
        AudioCallActivity call = next(connecting, AudioCallActivity.class);
        // hisId is taken from the entry's incoming field written above.
        assertEquals(BOB, call.hisId);

        // The page reports its connection; three minutes later this user hangs up.
        connect(call.binding.webView, "peer-1");
        assertEquals("peer-1", value(calls.child(me).child("connId")));
        assertEquals(View.GONE, call.binding.loadingGroup.getVisibility());
        // Because the call packages are instrumented, advancing the looper three minutes also
        // advances the clock the screen reads, giving a call of exactly 3 minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        call.binding.endCallButton.performClick();
        idle();

        // Hanging up deletes Ann's whole entry, so Bob's side sees it gone.
        assertFalse(calls.child(me).get().getResult().exists());
        // Both counters started empty: 3 minutes adds 3 talking minutes and this call adds 1
        // opentalk.
        assertEquals(3L, value(database.getReference("profiles").child(me).child("talkingmin")));
        assertEquals(1L, value(database.getReference("profiles").child(me).child("opentalks")));
        // The three minutes are stored in the history row as the text "3Min".
        assertHistoryRow("Bob", BOB, "3Min");
        // The call screen starts feedback with the partner's uid, name and picture, the minutes as
        // an int and callendbyme set, because Ann pressed end.
        Intent feedback = shadowOf(call).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(BOB, feedback.getStringExtra("frienduid"));
        assertEquals("Bob", feedback.getStringExtra("friendname"));
        assertEquals(BOB_PICTURE, feedback.getStringExtra("friendprofile"));
        assertEquals(3, feedback.getIntExtra("talkingmin", 0));
        assertTrue(feedback.getBooleanExtra("callendbyme", false));
    }

    @Test
    public void feedbackRatesThePartnerAndReturnsToTheMainScreen() {
        // The helper opens feedback as after a 3-minute audio call that Ann ended.
        FeedbackActivity feedback = feedback();
        assertEquals("Bob", feedback.binding.name.getText().toString());

        feedback.binding.goodBehaviour.performClick();
        idle();

        // Bob had no rating before, so a good-behaviour vote leaves it at 1.
        assertEquals(1L, value(database.getReference("profiles").child(BOB).child("rating")));
        assertEquals(MainActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reportConfirmedReturnsToTheMainScreen() {
        // A partner with no stored push token: the screen reads none and goes on.
        database.getReference("profiles").child(BOB).child("token").removeValue();
        FeedbackActivity feedback = feedback();

        feedback.binding.report.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Even with no token to send to, confirming the report returns to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void friendVideoCallAcceptedAndEndedWritesItsHistoryRowWithThePartner() {
        DatabaseReference calls = database.getReference("Friend Video");
        // Bob's entry, keyed by his uid, names Ann as incoming with status 0: a call ringing on
        // her side.
        calls.child(BOB).setValue(Map.of("createdBy", BOB, "incoming", me, "status", 0));
        IncomingCallActivity ringing = Robolectric.buildActivity(IncomingCallActivity.class,
                new Intent().putExtra("friend_username", BOB).putExtra("Call_Type", "VideoCall")).setup().get();
        // The accept button gets its listener only after the screen has read the entry, so the
        // test polls for it.
        pollUntil(() -> ringing.acceptButton.hasOnClickListeners());

        ringing.acceptButton.performClick();
        Intent started = shadowOf(ringing).getNextStartedActivity();
        assertEquals(IncomingVideoCallActivity.class.getName(), started.getComponent().getClassName());
        // The controller is kept so the screen can be destroyed after hanging up, as the system
        // would after finish.
        ActivityController<IncomingVideoCallActivity> controller = Robolectric.buildActivity(IncomingVideoCallActivity.class, started).setup();
        IncomingVideoCallActivity call = controller.get();
        idle();
        connect(call.binding.webView, "peer-2");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        // Ann's side of a friend video call writes the connection id under her own uid, not under
        // Bob's entry.
        assertEquals("peer-2", value(calls.child(me).child("connId")));
        assertTrue(call.inCall);

        call.binding.endCallButton.performClick();
        // destroy plus idle runs the screen's teardown before the history row and Bob's entry are
        // checked.
        controller.destroy();
        idle();

        // The friend video call writes the same "3Min" row shape as the random audio call.
        assertHistoryRow("Bob", BOB, "3Min");
        assertEquals(MainActivity.class.getName(), shadowOf(call).getNextStartedActivity().getComponent().getClassName());
        // Bob's side sees his entry gone.
        assertFalse(calls.child(BOB).get().getResult().exists());
    }

    @Test
    public void friendAudioCallPlacedPushesTheCallAndOpensTheCallScreenOnceAccepted() {
        // Bob's device is this install: his token is its token.
        database.getReference("profiles").child(BOB).child("token").setValue(FirebaseMessaging.getInstance().getToken().getResult());
        DatabaseReference calls = database.getReference("Friend Audio");
        IncomingAudioConnectingActivity connecting = Robolectric.buildActivity(IncomingAudioConnectingActivity.class,
                new Intent().putExtra("friend_username", BOB).putExtra("friend_profile", BOB_PICTURE)
                        .putExtra("friend_name", "Bob").putExtra("Call_Type", "AudioCall")).setup().get();
        // The push is sent off the main thread, so the test polls until a service start is
        // recorded.
        pollUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);

        // Ann's outgoing entry is created under her uid with status 0 (read back as Long) until
        // Bob answers.
        assertEquals(Map.of("createdBy", me, "incoming", BOB, "status", 0L), calls.child(me).get().getResult().getValue());
        Intent ring = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ExampleService.class.getName(), ring.getComponent().getClassName());
        // The ring carries the caller's side, Ann's uid and Ann's name, because that is what Bob's
        // device shows.
        assertEquals(me, ring.getStringExtra("friend_username"));
        assertEquals("Ann", ring.getStringExtra("friendname"));

        // Bob accepts by setting status to 1; next then builds the screen this started.
        calls.child(me).child("status").setValue(1);
        IncomingAudioCallActivity call = next(connecting, IncomingAudioCallActivity.class);
        // The call screen knows Ann as the creator and Bob as the other user.
        assertEquals(me, call.createdBy);
        assertEquals(BOB, call.userId);
    }

    @Test
    public void videoSearchJoinsTheRoomThatWaitsNotABusyOne() {
        DatabaseReference rooms = database.getReference("Video Call");
        // Amy's room already has an incoming user and status 1, so it is busy; Bob's has status 0
        // and no incoming, so it waits.
        rooms.child("uid-amy").setValue(Map.of("createdBy", "uid-amy", "incoming", "uid-cy", "status", 1));
        rooms.child(BOB).setValue(Map.of("createdBy", BOB, "status", 0));
        VideoConnectingActivity connecting = Robolectric.buildActivity(VideoConnectingActivity.class).setup().get();

        // The search runs when the screen starts; next idles and builds the call screen it opens.
        VideoCallActivity call = next(connecting, VideoCallActivity.class);
        assertEquals(BOB, call.caller);
        assertEquals(BOB, call.friendUid);
        // Ann is written into the waiting room as incoming, while the busy room keeps its incoming
        // user.
        assertEquals(me, value(rooms.child(BOB).child("incoming")));
        assertEquals("uid-cy", value(rooms.child("uid-amy").child("incoming")));
    }

    @Test
    public void meetingFileChooserHandsThePickedFileToThePage() {
        NewMeetingActivity meeting = Robolectric.buildActivity(NewMeetingActivity.class,
                new Intent().putExtra("roomid", "room-1").putExtra("friendname", "Bob")).setup().get();
        // A one-element holder lets the callback lambda store what the page receives.
        Uri[][] given = new Uri[1][];
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");

        // The web chrome client is handed a callback and the file input's parameters; it starts
        // the chooser for a result.
        shadowOf(meeting.binding.webView).getWebChromeClient().onShowFileChooser(meeting.binding.webView,
                uris -> given[0] = uris, new PickAnyFile(pick));
        Intent chooser = shadowOf(meeting).getNextStartedActivityForResult().intent;
        // Answering with one content Uri must reach the page as a one-element array holding that
        // Uri.
        shadowOf(meeting).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/notes.pdf")));

        assertArrayEquals(new Uri[]{Uri.parse("content://files/notes.pdf")}, given[0]);
    }

    @Test
    public void callScreensClosedEarlyGiveBackLocksAndAudioAndSeeNoLaterHangUp() {
        // An accepted Friend Audio entry, created by Bob with Ann incoming, for the screens below
        // that read one.
        database.getReference("Friend Audio").child(BOB).setValue(Map.of("createdBy", BOB, "incoming", me, "status", 1));
        // ourCall names Ann as creator and Bob as incoming; hisCall reverses them, matching what
        // each screen is opened with.
        Intent ourCall = new Intent().putExtra("username", me).putExtra("incoming", BOB).putExtra("createdBy", me);
        Intent hisCall = new Intent().putExtra("username", me).putExtra("incoming", me).putExtra("createdBy", BOB);
        // Insertion order is kept, so the screens are opened one after another in the listed order
        // and each failure names its screen.
        Map<Class<? extends Activity>, Intent> screens = new LinkedHashMap<>();
        screens.put(AudioCallActivity.class, ourCall);
        screens.put(IncomingAudioCallActivity.class, ourCall);
        screens.put(IncomingVideoCallActivity.class, hisCall);
        screens.put(VideoCallActivity.class, hisCall);
        screens.put(NewIncomingAudioCallActivity.class, hisCall);
        screens.put(NewMeetingActivity.class, new Intent().putExtra("roomid", "room-1").putExtra("friendname", "Bob"));
        screens.put(Opengames.class, new Intent().putExtra("url", "https://pages.example/game"));
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        // A keyguard lock from the same manager, whose enabled state shows whether a screen left
        // the keyguard disabled.
        KeyguardManager.KeyguardLock keyguard = RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class).newKeyguardLock("test");

        for (Map.Entry<Class<? extends Activity>, Intent> screen : screens.entrySet()) {
            String name = screen.getKey().getSimpleName();
            // Clears the previous screen's wake locks so the check below sees only this screen's.
            ShadowPowerManager.clearWakeLocks();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen.getKey(), screen.getValue()).setup();
            idle();
            // The system hands the focus back during the call: the screen switches to call mode.
            ShadowAudioManager.AudioFocusRequest focus = shadowOf(audio).getLastAudioFocusRequest();
            // Focus gain is delivered twice; the receiver count check shows the second gain does
            // not register a second Bluetooth receiver.
            focus.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
            focus.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
            assertTrue(name, bluetoothReceivers() <= 1);
            // Closed (a rotation, say) before the call entry is watched, 8 seconds in.
            controller.destroy();
            // Ten seconds passes the 8-second mark, so any delayed work the destroyed screen had
            // posted has now run; it must start no activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

            // Either no wake lock was taken or the last one has been released.
            assertTrue(name, ShadowPowerManager.getLatestWakeLock() == null || !ShadowPowerManager.getLatestWakeLock().isHeld());
            assertTrue(name, shadowOf(keyguard).isEnabled());
            // The listener that asked for focus is the one given back, so focus is not left held.
            assertSame(name, focus.listener, shadowOf(audio).getLastAbandonedAudioFocusListener());
            assertFalse(name, audio.isSpeakerphoneOn());
            // The speaker and the audio mode are both back to their normal state after the screen
            // closes.
            assertEquals(name, AudioManager.MODE_NORMAL, audio.getMode());
            assertNull(name, shadowOf(controller.get()).getNextStartedActivity());
            // Every Bluetooth receiver the screen registered is unregistered on destroy.
            assertEquals(name, 0, bluetoothReceivers());
        }
        // No screen reached a connected call, so none wrote a history row.
        assertTrue(HistoryDatabaseClass.getInstance(RuntimeEnvironment.getApplication()).historyDao().getAll().isEmpty());
    }

    @Test
    public void meetingGivesTheMicrophoneOnlyToItsCallPage() {
        RuntimeEnvironment.getApplication().getSharedPreferences("userData", Context.MODE_PRIVATE).edit()
                .putString("audiourl", "https://calls.example/audio/").commit();
        NewMeetingActivity meeting = Robolectric.buildActivity(NewMeetingActivity.class,
                new Intent().putExtra("roomid", "room-1").putExtra("friendname", "Bob")).setup().get();
        WebChromeClient page = shadowOf(meeting.binding.webView).getWebChromeClient();
        PageRequest elsewhere = new PageRequest("https://elsewhere.example", PermissionRequest.RESOURCE_AUDIO_CAPTURE);
        PageRequest call = new PageRequest("https://calls.example",
                PermissionRequest.RESOURCE_AUDIO_CAPTURE, PermissionRequest.RESOURCE_VIDEO_CAPTURE);

        // A request from another origin is denied outright.
        page.onPermissionRequest(elsewhere);
        // The call origin asks for audio and video but is granted audio alone.
        page.onPermissionRequest(call);

        assertTrue(elsewhere.denied);
        assertArrayEquals(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE}, call.granted);
    }

    @Test
    public void pageCaptureRequestIsAnsweredByThePermissionPrompt() {
        RuntimeEnvironment.getApplication().getSharedPreferences("userData", Context.MODE_PRIVATE).edit()
                .putString("audiourl", "https://calls.example/audio/").commit();
        database.getReference("Friend Audio").child(BOB).setValue(Map.of("createdBy", BOB, "incoming", me, "status", 1));
        // The app permissions are denied first, so each page request must bring up the system
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        NewIncomingAudioCallActivity call = Robolectric.buildActivity(NewIncomingAudioCallActivity.class,
                new Intent().putExtra("incoming", me).putExtra("createdBy", BOB)).setup().get();
        Opengames games = Robolectric.buildActivity(Opengames.class, new Intent().putExtra("url", "https://pages.example/game")).setup().get();
        PageRequest microphone = new PageRequest("https://calls.example", PermissionRequest.RESOURCE_AUDIO_CAPTURE);
        PageRequest camera = new PageRequest("https://pages.example", PermissionRequest.RESOURCE_VIDEO_CAPTURE);

        // The user allows the prompt each page's request brings up.
        shadowOf(call.binding.webView).getWebChromeClient().onPermissionRequest(microphone);
        // The incoming call screen prompts with request code 101; granting RECORD_AUDIO passes the
        // microphone on to the page.
        assertEquals(101, shadowOf(call).getLastRequestedPermission().requestCode);
        call.onRequestPermissionsResult(101, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(games.binding.webView).getWebChromeClient().onPermissionRequest(camera);
        // Opengames prompts with request code 1001; granting CAMERA passes video capture on to its
        // page.
        assertEquals(1001, shadowOf(games).getLastRequestedPermission().requestCode);
        games.onRequestPermissionsResult(1001, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});

        assertArrayEquals(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE}, microphone.granted);
        assertArrayEquals(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}, camera.granted);

        // Refused before, so no prompt is shown now: the page is refused at once.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        PageRequest again = new PageRequest("https://pages.example", PermissionRequest.RESOURCE_AUDIO_CAPTURE);
        shadowOf(games.binding.webView).getWebChromeClient().onPermissionRequest(again);
        assertTrue(again.denied);
    }

    @Test
    public void cancelledFileChooserAnswersThePageWithNothing() {
        // Gives NewIncomingAudioCallActivity, which is opened with Bob as creator, an accepted
        // entry to read.
        database.getReference("Friend Audio").child(BOB).setValue(Map.of("createdBy", BOB, "incoming", me, "status", 1));
        List<Activity> screens = List.of(
                Robolectric.buildActivity(Opengames.class, new Intent().putExtra("url", "https://pages.example/game")).setup().get(),
                Robolectric.buildActivity(NewMeetingActivity.class, new Intent().putExtra("roomid", "room-1")).setup().get(),
                Robolectric.buildActivity(NewIncomingAudioCallActivity.class,
                        new Intent().putExtra("incoming", me).putExtra("createdBy", BOB)).setup().get());
        for (Activity screen : screens) {
            // All three layouts name their web view mwebview, so one lookup serves every screen.
            WebView webView = screen.findViewById(R.id.mwebview);
            // The holder starts as an empty array, not null, so a null afterwards proves the page
            // was answered with null.
            Uri[][] given = {new Uri[0]};

            shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, uris -> given[0] = uris,
                    new PickAnyFile(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")));
            Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
            // A cancelled chooser returns no data intent.
            shadowOf(screen).receiveResult(chooser, Activity.RESULT_CANCELED, null);

            assertNull(screen.getClass().getSimpleName(), given[0]);
        }
    }

    @Test
    public void callScreensOpenForProfilesWithoutNameOrPicture() {
        // Clears every profile, including the two from setUp, before any screen reads one.
        database.getReference("profiles").removeValue();
        database.getReference("Friend Audio").child(BOB).setValue(Map.of("createdBy", BOB, "incoming", me, "status", 1));

        // This user's profile has no name; Bob's has neither name nor picture.
        IncomingAudioConnectingActivity connecting = Robolectric.buildActivity(IncomingAudioConnectingActivity.class,
                new Intent().putExtra("friend_username", BOB).putExtra("Call_Type", "AudioCall")).setup().get();
        // The connecting screen's entry listener is set only after its profile reads, so the test
        // polls for it before checking ownName.
        pollUntil(() -> connecting.callEntryListener != null);
        NewIncomingAudioCallActivity call = Robolectric.buildActivity(NewIncomingAudioCallActivity.class,
                new Intent().putExtra("incoming", me).putExtra("createdBy", BOB)).setup().get();
        idle();

        // With no stored name, ownName stays null instead of failing the screen.
        assertNull(connecting.ownName);
        // Bob's missing name shows as empty text, and the screen does not finish.
        assertEquals("", call.binding.friendNameText.getText().toString());
        assertFalse(call.isFinishing());
    }

    /** A page's capture request from the given origin, keeping how it was answered. */
    private static final class PageRequest extends PermissionRequest {
        /**
         * Returned from getOrigin, which the screens compare with the call page's origin.
         */
        private final Uri origin;
        private final String[] resources;
        /**
         * Null until grant is called; a screen that grants stores exactly the array it passes.
         */
        String[] granted;
        /**
         * Stays false unless deny is called, so a request left unanswered is neither granted nor
         * denied.
         */
        boolean denied;

        PageRequest(String origin, String... resources) {
            this.origin = Uri.parse(origin);
            this.resources = resources;
        }

        @Override
        public Uri getOrigin() {
            return origin;
        }

        @Override
        public String[] getResources() {
            return resources;
        }

        @Override
        public void grant(String[] resources) {
            // Keeps the array as passed, so the assertions can compare exactly which resources
            // were allowed.
            granted = resources;
        }

        @Override
        public void deny() {
            denied = true;
        }
    }

    // Counts the app's registered receivers that are BluetoothStateReceiver instances; the call
    // screens test checks it is at most 1 while open and 0 after destroy.
    private static long bluetoothReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(registered -> registered.broadcastReceiver instanceof BluetoothStateReceiver).count();
    }

    /** The page's file input: any one file, picked through the given intent (LegacyScreensTest uses it too). */
    public static final class PickAnyFile extends WebChromeClient.FileChooserParams {
        /**
         * Returned unchanged from createIntent, so the screen starts exactly this intent as its
         * chooser.
         */
        private final Intent pick;

        public PickAnyFile(Intent pick) {
            this.pick = pick;
        }

        @Override
        public int getMode() {
            // MODE_OPEN asks for a single existing file.
            return MODE_OPEN;
        }

        @Override
        public String[] getAcceptTypes() {
            return new String[]{"*/*"};
        }

        @Override
        public boolean isCaptureEnabled() {
            return false;
        }

        @Override
        public CharSequence getTitle() {
            return null;
        }

        @Override
        public String getFilenameHint() {
            return null;
        }

        @Override
        public Intent createIntent() {
            return pick;
        }
    }

    /** Plays the call page: it reports its connection id through the "Android" bridge. */
    private static void connect(WebView webView, String connId) {
        ((PeerBridge) shadowOf(webView).getJavascriptInterface("Android")).onPeerConnected(connId);
        // Runs the main-thread work the bridge call posted, such as writing connId and hiding the
        // loading group.
        idle();
    }

    // Opens feedback with the extras a 3-minute audio call ended by Ann passes: Bob's uid, name
    // and picture, and call_type "audio".
    private FeedbackActivity feedback() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class).putExtra("frienduid", BOB)
                .putExtra("friendname", "Bob").putExtra("friendprofile", BOB_PICTURE).putExtra("talkingmin", 3)
                .putExtra("callendbyme", true).putExtra("call_type", "audio");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        idle();
        return feedback;
    }

    // The history table must hold exactly one row, whose name, user id and talking-time text are
    // compared.
    private static void assertHistoryRow(String name, String userId, String talkingTime) {
        List<HistoryModel> rows = HistoryDatabaseClass.getInstance(RuntimeEnvironment.getApplication()).historyDao().getAll();
        assertEquals(1, rows.size());
        assertEquals(name, rows.get(0).getName());
        assertEquals(userId, rows.get(0).getUserID());
        assertEquals(talkingTime, rows.get(0).getTalkingtime());
    }

    // Reads the value at ref from the task get() returns, taking its result at once.
    private static Object value(DatabaseReference ref) {
        return ref.get().getResult().getValue();
    }
}
