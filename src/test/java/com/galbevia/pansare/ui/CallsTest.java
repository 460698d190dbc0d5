/*
 * Drives the call flows through MainActivity's navigation under Robolectric, playing bob's side
 * either by writing call nodes in the database or, for Home, through a socket client on the local
 * chat server. Random calls go from DashboardFragment to a search screen and then a call fragment,
 * under Audio Call Final or Video Call Final. Friend calls arrive as a CallBean under a sha256Hex
 * key and are answered in MainActivity's dialog. Home requests go through socket events and the
 * invite call node. After a call ends, the tests check that the node is gone, which destination is
 * shown, that the window's call flags are cleared and how many BluetoothStateReceivers stay
 * registered. setUp starts the chat server; tearDown stops it and disconnects bob's socket.
 */
package com.galbevia.pansare.ui;

import static com.galbevia.pansare.StartDriver.confirm;
import static com.galbevia.pansare.StartDriver.idle;
import static com.galbevia.pansare.StartDriver.pageFinished;
import static com.galbevia.pansare.StartDriver.pollUntil;
import static com.galbevia.pansare.StartDriver.shownFragment;
import static com.galbevia.pansare.StartDriver.signInWithAProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.view.View;
import android.widget.TextView;

import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.R;
import com.galbevia.pansare.StartDriver;
import com.galbevia.pansare.bean.CallBean;
import com.galbevia.pansare.bean.CreateCallBean;
import com.galbevia.pansare.bean.SelfUserBean;
import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.calls.audiocall.AudioCallFragment;
import com.galbevia.pansare.ui.calls.audiocall.random_audio_call.RandomAudioCallFragment;
import com.galbevia.pansare.ui.calls.audiocall.random_audio_call.RandomAudioCallSearch;
import com.galbevia.pansare.ui.calls.incoming_call.IncomingAudioCallFragment;
import com.galbevia.pansare.ui.calls.incoming_call.IncomingVideoCallFragment;
import com.galbevia.pansare.ui.calls.new_video_call.VideoCallFragment;
import com.galbevia.pansare.ui.calls.new_video_call.VideoCallSearch;
import com.galbevia.pansare.ui.dashboard.DashboardFragment;
import com.galbevia.pansare.ui.home.HomeFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.messaging.CallNotifications;
import chatserver.ChatServer;
import io.socket.client.IO;
import io.socket.client.Socket;
import receivers.BluetoothStateReceiver;

/** Random audio and video calls, friend calls answered through MainActivity's dialog, a Home request; "bob" is the other user. */
@RunWith(RobolectricTestRunner.class)
public class CallsTest {

    /** The window flags a call screen sets while it shows. */
    private static final int CALL_FLAGS = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;

    /**
     * Activity of the signed-in user, through which every screen is reached via its navController
     * and shownFragment.
     */
    private MainActivity main;
    /**
     * The signed-in user's uid: the key of the app's own random call requests and the callee in
     * friend calls.
     */
    private String ann;
    /**
     * bob's socket client, set only by the Home request test; tearDown disconnects it when it is
     * set.
     */
    private Socket other;

    @Before
    public void setUp() {
        StartDriver.standInsUp();
        // Started for every test and stopped in tearDown, so no test sees users left by another.
        ChatServer.start();
        main = signInWithAProfile("chat-token", "ann");
        ann = FirebaseAuth.getInstance().getUid();
        SelfUserBean bob = new SelfUserBean();
        bob.setuId("uid-bob");
        bob.setName("Bob Other");
        bob.setUsername("bob");
        // bob's user record, from which the dialog and the call screens read his name and id.
        FirebaseDatabase.getInstance().getReference("Users").child("uid-bob").setValue(bob);
    }

    @After
    public void tearDown() {
        if (other != null) {
            other.disconnect();
        }
        ChatServer.stop();
    }

    @Test
    public void randomAudioMatchOpensTheCallForBothRolesAndHangUpRemovesTheNode() {
        ((DashboardFragment) shownFragment(main)).binding.btnAudioCall.performClick();
        // Idles so the navigation to the search screen completes before it is cast below.
        idle();
        DatabaseReference calls = FirebaseDatabase.getInstance().getReference("Audio Call Final");
        // The call page URL ends with the digest of both uids, the app's user first, plus the user
        // name; the same page must open whichever side created the request.
        String page = CallNotifications.sha256Hex(ann, "uid-bob") + "?userName=ann";

        // Nobody waits: the app's request is written, and bob joins it.
        ((RandomAudioCallSearch) shownFragment(main)).binding.btnSearch.performClick();
        idle();
        // With nobody waiting, the app writes its own request under its uid, with itself as
        // createdBy.
        assertEquals(ann, calls.child(ann).child("createdBy").get().getResult().getValue());
        // bob joins by naming himself incoming and setting status to 1, which opens the call
        // screen.
        calls.child(ann).child("incoming").setValue("uid-bob");
        calls.child(ann).child("status").setValue(1);
        idle();
        RandomAudioCallFragment call = (RandomAudioCallFragment) shownFragment(main);
        assertEquals("uid-bob", call.remoteUid);
        assertTrue(shadowOf(call.webView).getLastLoadedUrl().endsWith(page));
        // An image of the page failing to load leaves the call page as it is.
        shadowOf(call.webView).getWebViewClient().onReceivedError(call.webView, failedImage(), null);
        idle();
        assertFalse(shadowOf(call.webView).wasDestroyCalled());
        // The second focus gain must not register a second Bluetooth receiver: exactly one is
        // expected.
        assertEquals(1, bluetoothReceiversAfterTwoFocusGains());
        call.binding.endCall.performClick();
        // Ending the call asks for confirmation; confirm() accepts it.
        confirm();
        assertFalse(calls.child(ann).get().getResult().exists());
        assertEquals(R.id.randomAudioCallSearch, main.navController.getCurrentDestination().getId());
        // Hanging up unregisters the Bluetooth receiver that the focus gain registered.
        assertEquals(0, bluetoothReceivers());

        // Bob waits: the app joins his request, the same page opens, and his hang-up ends it here.
        calls.child("uid-bob").setValue(Map.of("createdBy", "uid-bob", "status", 0));
        ((RandomAudioCallSearch) shownFragment(main)).binding.btnSearch.performClick();
        // The app moves on 1.3 s after joining.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Joining writes the app's uid as incoming on bob's request.
        assertEquals(ann, calls.child("uid-bob").child("incoming").get().getResult().getValue());
        call = (RandomAudioCallFragment) shownFragment(main);
        // In the joining role the peer is kept in peerUid; in the creating role above it was
        // remoteUid.
        assertEquals("uid-bob", call.peerUid);
        assertTrue(shadowOf(call.webView).getLastLoadedUrl().endsWith(page));
        // bob hangs up by removing his request; the screen must go back to the search.
        calls.child("uid-bob").removeValue();
        idle();
        assertEquals(R.id.randomAudioCallSearch, main.navController.getCurrentDestination().getId());
    }

    @Test
    public void randomVideoMatchOpensTheCallForBothRolesAndHangUpAddsTheMinutes() {
        ((DashboardFragment) shownFragment(main)).binding.btnVideoCall.performClick();
        idle();
        DatabaseReference calls = FirebaseDatabase.getInstance().getReference("Video Call Final");

        // Bob waits: the app joins his room and leaves when he hangs up.
        calls.child("uid-bob").setValue(Map.of("createdBy", "uid-bob", "join", "false", "connId", "conn-bob", "status", 0));
        ((VideoCallSearch) shownFragment(main)).binding.btnSearch.performClick();
        idle();
        VideoCallFragment call = (VideoCallFragment) shownFragment(main);
        // The room joined is the connId from bob's request.
        assertEquals("conn-bob", call.callData.roomId);
        assertEquals("uid-bob", call.remoteUserId);
        // join is stored as a string and switches from "false" to "true" when the app joins.
        assertEquals("true", calls.child("uid-bob").child("join").get().getResult().getValue());
        calls.child("uid-bob").removeValue();
        idle();
        assertEquals(R.id.videoCallSearch, main.navController.getCurrentDestination().getId());

        // Nobody waits: the app's room is opened, bob joins, they talk a minute and the app hangs up.
        ((VideoCallSearch) shownFragment(main)).binding.btnSearch.performClick();
        idle();
        // bob joins the app's room: he names himself incoming and sets join to "true".
        calls.child(ann).child("incoming").setValue("uid-bob");
        calls.child(ann).child("join").setValue("true");
        idle();
        call = (VideoCallFragment) shownFragment(main);
        assertEquals("uid-bob", call.remoteUserId);
        // The connecting dialog must close once bob has joined.
        assertFalse(call.connectingDialog.isShowing());
        pageFinished(call.binding.webView);
        assertEquals(1, bluetoothReceiversAfterTwoFocusGains());
        // 61 s on the main looper clock is just over a minute of talk, so hanging up adds 1 to
        // talkingmin, the 1L checked below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        call.binding.endCall.performClick();
        confirm();
        assertFalse(calls.child(ann).get().getResult().exists());
        assertEquals(1L, FirebaseDatabase.getInstance().getReference("Users").child(ann).child("talkingmin").get().getResult().getValue());
        assertEquals(R.id.videoCallSearch, main.navController.getCurrentDestination().getId());
        assertEquals(0, bluetoothReceivers());
    }

    @Test
    public void friendAudioCallAcceptedInTheDialogOpensTheCallAndHangUpEndsIt() {
        // Friend call key: the digest of caller then callee, so bob's uid comes first because bob
        // calls.
        String key = CallNotifications.sha256Hex("uid-bob", ann);
        DatabaseReference call = FirebaseDatabase.getInstance().getReference("Friend AUDIO").child(key);
        // A CallBean with status 0 under the key makes MainActivity show the incoming call dialog.
        call.setValue(new CallBean("uid-bob", ann, 0));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Bob Other", ((TextView) dialog.findViewById(R.id.name_text)).getText().toString());
        dialog.findViewById(R.id.call_button).performClick();
        idle();
        // Accepting in the dialog sets status to 1 before the call screen opens.
        assertEquals(1L, call.child("status").get().getResult().getValue());
        IncomingAudioCallFragment screen = (IncomingAudioCallFragment) shownFragment(main);
        assertEquals("uid-bob", screen.friend.getuId());
        // The friend call page is named by the same key as the database entry.
        assertTrue(shadowOf(screen.webView).getLastLoadedUrl().endsWith(key + "?userName=ann"));
        shadowOf(screen.webView).getWebViewClient().onReceivedError(screen.webView, failedImage(), null);
        idle();
        assertFalse(shadowOf(screen.webView).wasDestroyCalled());

        pageFinished(screen.webView);
        assertEquals(1, bluetoothReceiversAfterTwoFocusGains());
        screen.binding.endCall.performClick();
        confirm();
        assertFalse(call.get().getResult().exists());
        assertEquals(R.id.navigation_dashboard, main.navController.getCurrentDestination().getId());
        // The call screen's window flags must be cleared once the call ends.
        assertEquals(0, main.getWindow().getAttributes().flags & CALL_FLAGS);
        assertEquals(0, bluetoothReceivers());
        // The page's load timeout, 20 s after the screen opened, leaves the ended call alone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // The destination is still the dashboard after the timeout has passed.
        assertEquals(R.id.navigation_dashboard, main.navController.getCurrentDestination().getId());
    }

    @Test
    public void aRandomCallScreenLeftWithoutHangingUpLeavesNothingBehind() {
        // Gives bob a profile URL so the call screen has one to load.
        FirebaseDatabase.getInstance().getReference("Users").child("uid-bob").child("profile").setValue("https://settings.example/bob.png");
        ((DashboardFragment) shownFragment(main)).binding.btnAudioCall.performClick();
        RandomAudioCallSearch search = (RandomAudioCallSearch) shownFragment(main);
        DatabaseReference request = FirebaseDatabase.getInstance().getReference("Audio Call Final").child(ann);
        // The request is already matched (status 1) before the screen opens.
        request.setValue(Map.of("createdBy", ann, "incoming", "uid-bob", "status", 1));
        // Bob joins, and the call screen is left another way than hanging up before his profile arrives.
        RandomAudioCallSearch.navigateToCall(search, ann, "uid-bob");
        FragmentManager screens = search.getParentFragmentManager();
        // Executes the navigation at once so the call fragment is attached and is the primary
        // navigation fragment.
        screens.executePendingTransactions();
        RandomAudioCallFragment call = (RandomAudioCallFragment) screens.getPrimaryNavigationFragment();
        // Leaves the screen by going back, not by hanging up.
        main.navController.popBackStack();
        screens.executePendingTransactions();
        idle();
        assertEquals(0, main.getWindow().getAttributes().flags & CALL_FLAGS);
        // Leaving must abandon audio focus with the same listener that the screen requested it
        // with.
        assertSame(call.focusListener, shadowOf(call.audioManager).getLastAbandonedAudioFocusListener());
        // Bob's hang-up no longer ends a call here.
        request.removeValue();
        idle();
        // With the screen gone, removing the request must not navigate anywhere.
        assertEquals(R.id.randomAudioCallSearch, main.navController.getCurrentDestination().getId());

        // The same for a video call: bob waits, the app joins, and the screen is left.
        main.navController.popBackStack();
        ((DashboardFragment) shownFragment(main)).binding.btnVideoCall.performClick();
        idle();
        DatabaseReference room = FirebaseDatabase.getInstance().getReference("Video Call Final").child("uid-bob");
        room.setValue(Map.of("createdBy", "uid-bob", "join", "false", "connId", "conn-bob", "status", 0));
        ((VideoCallSearch) shownFragment(main)).binding.btnSearch.performClick();
        // The screen is taken straight after the click, with no idle, and left at once.
        VideoCallFragment video = (VideoCallFragment) shownFragment(main);
        main.navController.popBackStack();
        idle();
        assertEquals(0, main.getWindow().getAttributes().flags & CALL_FLAGS);
        // The video screen too must hand back audio focus with its own listener.
        assertSame(video.focusListener, shadowOf(video.audioManager).getLastAbandonedAudioFocusListener());
        room.removeValue();
        idle();
        assertEquals(R.id.videoCallSearch, main.navController.getCurrentDestination().getId());
    }

    @Test
    public void aFriendCallScreenLeftWithoutHangingUpNoLongerWatchesTheCall() {
        // The same check for the audio and the video friend call nodes, each keyed by bob then the
        // app's user.
        for (String kind : new String[]{"Friend AUDIO", "Friend Video"}) {
            DatabaseReference call = FirebaseDatabase.getInstance().getReference(kind).child(CallNotifications.sha256Hex("uid-bob", ann));
            call.setValue(new CallBean("uid-bob", ann, 0));
            idle();
            // Accepts in the dialog, which opens the matching incoming call screen.
            ShadowDialog.getLatestDialog().findViewById(R.id.call_button).performClick();
            Fragment screen = shownFragment(main);
            assertTrue(screen instanceof IncomingAudioCallFragment || screen instanceof IncomingVideoCallFragment);
            main.navController.popBackStack();
            idle();
            assertEquals(0, main.getWindow().getAttributes().flags & CALL_FLAGS);
            // Bob's hang-up no longer ends a call here.
            call.removeValue();
            idle();
            // Removing the entry after the screen has gone must leave the dashboard shown.
            assertEquals(R.id.navigation_dashboard, main.navController.getCurrentDestination().getId());
        }
    }

    /** A sub-resource request of a page, such as an image. */
    private static WebResourceRequest failedImage() {
        // Each method of this proxy returns false, so isForMainFrame is false; a method returning
        // neither boolean nor void would throw a ClassCastException.
        return (WebResourceRequest) Proxy.newProxyInstance(CallsTest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false);
    }

    @Test
    public void friendVideoCallDeclinedInTheDialogRemovesTheCallAndAHungUpOneClosesIt() {
        DatabaseReference call = FirebaseDatabase.getInstance().getReference("Friend Video")
                .child(CallNotifications.sha256Hex("uid-bob", ann));
        call.setValue(new CallBean("uid-bob", ann, 0));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the call type from the node, here video.
        assertEquals("Incoming Video Call", ((TextView) dialog.findViewById(R.id.status_text)).getText().toString());
        dialog.findViewById(R.id.cancel_button).performClick();
        idle();
        // Declining in the dialog deletes the call entry and stays on the dashboard.
        assertFalse(call.get().getResult().exists());
        assertFalse(dialog.isShowing());
        assertEquals(R.id.navigation_dashboard, main.navController.getCurrentDestination().getId());

        // Bob calls again and hangs up before an answer: the dialog goes.
        call.setValue(new CallBean("uid-bob", ann, 0));
        idle();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The caller hangs up by removing the entry; the open dialog must dismiss itself.
        call.removeValue();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aCallRequestFromHomeAcceptedReachesTheAudioCallWithThatUser() throws Exception {
        // Switches to Home through the bottom navigation and idles so HomeFragment is shown.
        main.binding.navView.setSelectedItemId(R.id.navigation_home);
        idle();
        HomeFragment home = (HomeFragment) shownFragment(main);
        // The loader hides once the server has listed the app's user.
        pollUntil(() -> home.binding.progressBar.getVisibility() == View.GONE);

        // The socket's callbacks run on its own thread; these queues hand their values to the
        // test, which reads them with timed polls.
        BlockingQueue<String> annId = new LinkedBlockingQueue<>();
        BlockingQueue<Object> accepted = new LinkedBlockingQueue<>();
        // bob connects to the server's home namespace as user bob.
        other = IO.socket("http://127.0.0.1:3000/home?userName=bob");
        // The first entry of the users list is taken as the app's user, whose socket id bob's
        // private message is addressed to.
        other.on("users-list", args -> annId.add(((JSONArray) args[0]).optJSONObject(0).optString("id")));
        other.on("private-btnRequestAccept", args -> accepted.add(args[0]));
        // Emitted before connect: the socket.io client buffers emits until it is connected.
        other.emit("new-user", new JSONObject().put("name", "Bob Other").put("username", "bob").put("uId", "uid-bob")
                .put("token", "fcm-bob").put("isReadyToTalk", false));
        other.connect();
        // The app lists bob as its one top user once the server has announced him.
        pollUntil(() -> home.topUserAdapter.getItemCount() == 1);
        // The poll waits up to 5 s for the app user's socket id; a timeout would send a null id.
        other.emit("private-message", new JSONObject().put("uId", "uid-bob").put("message", "talk?")
                .put("id", annId.poll(5, TimeUnit.SECONDS)));

        pollUntil(() -> home.inviteDialog.findViewById(R.id.btn_request_accept) != null);
        home.inviteDialog.findViewById(R.id.btn_request_accept).performClick();
        // Accepting sends the request accept to bob, carrying the app user's uId.
        assertEquals(ann, ((JSONObject) accepted.poll(5, TimeUnit.SECONDS)).getString("uId"));
        // Bob's side opens the call under his id, naming the app's user as the one who joins.
        CreateCallBean created = new CreateCallBean();
        created.setCreatedId("uid-bob");
        created.setJoinId(ann);
        // Waits for the app to watch the invite call node, so the write below is not missed.
        pollUntil(() -> home.callListener != null);
        FirebaseDatabase.getInstance().getReference("invite call").child("uid-bob").setValue(created);
        pollUntil(() -> main.navController.getCurrentDestination().getId() == R.id.audioCallFragment);
        AudioCallFragment call = (AudioCallFragment) shownFragment(main);
        assertEquals("uid-bob", call.opponent.getuId());
        assertEquals("uid-bob", call.callId);
        // The audio call screen also registers only one Bluetooth receiver over two focus gains.
        assertEquals(1, bluetoothReceiversAfterTwoFocusGains());
    }

    @Test
    public void inviteRowsTappedAfterOthersWentRemoveThemselves() {
        // The dialog shows two rows at a time.
        HomeFragment home = homeWithInvites(invite("a", true, "hi"), invite("b", false, null), invite("c", true, "yo"),
                invite("d", false, "yo"));
        // b's message is null, so its row hides the message view.
        assertEquals(View.GONE, inviteRow(home, 1).findViewById(R.id.tv_message).getVisibility());
        // Requested rows have a request-cancel button; a is one.
        inviteRow(home, 0).findViewById(R.id.btn_request_cancel).performClick();
        assertEquals(List.of("b", "c"), inviteRows(home));
        // b was bound second and now sits first; then the same for c.
        inviteRow(home, 0).findViewById(R.id.btn_cancel).performClick();
        assertEquals(List.of("c", "d"), inviteRows(home));
        // c was requested, so its row again uses request-cancel.
        inviteRow(home, 0).findViewById(R.id.btn_request_cancel).performClick();
        assertEquals(List.of("d"), inviteRows(home));
    }

    @Test
    public void eachInviteRowEndsByItsOwnTwoMinutes() {
        // a is bound at 0 s; c sits second.
        HomeFragment home = homeWithInvites(invite("a", false, null), invite("c", false, null));
        TopPikUserBean c = home.inviteAdapter.users.get(1);
        // 30 s on the main looper clock pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // c goes away from Home as UpdateUserTask drops it.
        home.inviteAdapter.removeUser(1, c);
        // At 60 s b is added below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // b arrives a minute after a, and a's row is bound again.
        home.inviteAdapter.users.add(invite("b", false, null));
        home.inviteAdapter.notifyItemRangeInserted(1, 1);
        home.inviteAdapter.notifyItemChanged(0);
        // a's two minutes count from its first bind at 0 s, not from the rebind at 60 s, so at 121
        // s only b remains.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(List.of("b"), inviteRows(home));
        // b came at 60 s, so its two minutes end at 180 s; at 181 s the list is empty and the
        // dialog closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(0, home.inviteAdapter.getItemCount());
        assertFalse(home.inviteDialog.isShowing());
    }

    /** The call screen gets audio focus, loses it for a moment and gets it back; returns the Bluetooth state receivers then registered. */
    private static long bluetoothReceiversAfterTwoFocusGains() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // The listener of the latest focus request, which the call screen made when it opened.
        AudioManager.OnAudioFocusChangeListener listener = shadowOf(audio).getLastAudioFocusRequest().listener;
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        return bluetoothReceivers();
    }

    /**
     * Counts the registered receivers that are BluetoothStateReceivers; 0 means the call screen
     * unregistered its own.
     */
    private static long bluetoothReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(registered -> registered.broadcastReceiver instanceof BluetoothStateReceiver).count();
    }

    /**
     * Opens Home and waits until the loader is hidden before adding invites, then shows the invite
     * dialog and idles so the rows are bound.
     */
    private HomeFragment homeWithInvites(TopPikUserBean... invites) {
        main.binding.navView.setSelectedItemId(R.id.navigation_home);
        idle();
        HomeFragment home = (HomeFragment) shownFragment(main);
        pollUntil(() -> home.binding.progressBar.getVisibility() == View.GONE);
        for (TopPikUserBean invite : invites) {
            home.inviteAdapter.users.add(invite);
            // Each invite is announced as one insertion at its index, the end of the list.
            home.inviteAdapter.notifyItemRangeInserted(home.inviteAdapter.users.size() - 1, 1);
        }
        home.inviteDialog.show();
        idle();
        return home;
    }

    /** A request from the user (requested), or the app's own invite to them. */
    private static TopPikUserBean invite(String username, boolean requested, String message) {
        TopPikUserBean user = new TopPikUserBean();
        // Uid and socket id are derived from the username with "uid-" and "socket-" prefixes.
        user.setuId("uid-" + username);
        user.setId("socket-" + username);
        user.setUsername(username);
        user.setRequested(requested);
        user.setMessage(message);
        return user;
    }

    private static View inviteRow(HomeFragment home, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // itemView access then throws.
        return ((RecyclerView) home.inviteDialog.findViewById(R.id.rv_invite)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The usernames of the invite rows on show, after the list's animations. */
    private static List<String> inviteRows(HomeFragment home) {
        RecyclerView list = home.inviteDialog.findViewById(R.id.rv_invite);
        // One second of looper time lets the removal and move animations end, so only rows still
        // present are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> shown = new ArrayList<>();
        // Children are read in layout order, top row first.
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_username)).getText().toString());
        }
        return shown;
    }
}
