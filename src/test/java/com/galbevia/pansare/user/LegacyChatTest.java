/*
 * Robolectric tests that act as the signed-in user "Bo" against the chat, support chat, profile
 * and friends screens, with Ann as the other party. Data is seeded straight into Realtime Database
 * through ref and read back through read and texts. Screens are then driven through their public
 * fields and views. Because setUp writes this install's FCM token into Ann's profile, pushes the
 * app addresses to her are posted on this device, and notification() can find them. Several tests
 * pause, resume and destroy a screen, then write more data, to show that listeners stop once the
 * screen is closed. Helpers row and assertOpens read list rows and check started intents.
 */
package com.galbevia.pansare.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevia.pansare.R;
import com.galbevia.pansare.StartDriver;
import com.galbevia.pansare.bean.FriendsBean;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.messaging.CallNotifications;
import models.ChatListItem;

/**
 * The older chat and friends screens, with the test as the other user (Ann): a chat opened from her push,
 * blocking, the support chat, and a friend request accepted. Ann's push token is this install's, so what the
 * app pushes to her arrives here as the notification she would see.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyChatTest {

    /**
     * Ann's uid; setUp writes her profile and most tests address her.
     */
    private static final String ANN = "ann-uid";

    /**
     * Application context, used for the notification manager, preferences and explicit intents.
     */
    private Context app;
    /**
     * Uid of the user signed in with the Google credential in setUp, the sender of every message
     * the screens send.
     */
    private String me;
    /**
     * This install's FCM token, written into Ann's and the desk's profiles so their pushes land
     * here.
     */
    private String token;

    @Before
    public void setUp() {
        // Runs first, before the sign-in, token and database calls that follow.
        StartDriver.standInsUp();
        app = RuntimeEnvironment.getApplication();
        me = FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("bo", null))
                .getResult().getUser().getUid();
        token = FirebaseMessaging.getInstance().getToken().getResult();
        // commit writes synchronously, so the name "Bo" is stored before any screen reads it;
        // later assertions expect "Bo" as the sender title and request name.
        app.getSharedPreferences("userData", Context.MODE_PRIVATE).edit()
                .putString("userName", "Bo").putString("mytoken", "fcm-bo-old").commit();
        profile(ANN, "Ann");
    }

    /**
     * Writes a full profile for uid: name, this install's token, a picture URL, status "online"
     * and typingTo "noOne".
     */
    private void profile(String uid, String name) {
        ref("profiles/" + uid).setValue(Map.of("name", name, "token", token, "profile", "https://settings.example/ann.png",
                "status", "online", "typingTo", "noOne"));
    }

    private static DatabaseReference ref(String path) {
        return FirebaseDatabase.getInstance().getReference(path);
    }

    /**
     * Calls getResult right after get, so the returned task is expected to be complete by then.
     */
    private static DataSnapshot read(String path) {
        return ref(path).get().getResult();
    }

    /**
     * Builds a chat message as the screens store it: the timestamp is the current millis as a
     * string, isSeen is false and the type is "text".
     */
    private static Map<String, Object> message(String sender, String receiver, String text) {
        return Map.of("sender", sender, "receiver", receiver, "msg", text, "isSeen", false,
                "timestamp", "" + System.currentTimeMillis(), "type", "text");
    }

    /** The texts of the messages under a chat, in order. */
    private static List<String> texts(String chat) {
        // Children arrive in key order, and push keys follow creation order, so the list is in
        // sending order.
        List<String> texts = new ArrayList<>();
        for (DataSnapshot message : read(chat).getChildren()) {
            texts.add(message.child("msg").getValue(String.class));
        }
        return texts;
    }

    private static View row(RecyclerView list, int position) {
        // Creates and binds a fresh holder for the position, so a row can be read even if the
        // RecyclerView never laid out its children.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The newest notification posted here whose text is text. */
    private Notification notification(String text) {
        // EXTRA_TEXT is matched by prefix, so a shown text with a suffix still matches. Scanning
        // continues past a hit, so the last match in getAllNotifications order is kept. Polling
        // repeats until some match appears.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] found = new Notification[1];
        StartDriver.pollUntil(() -> {
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                CharSequence shown = n.extras.getCharSequence(Notification.EXTRA_TEXT);
                if (shown != null && shown.toString().startsWith(text)) found[0] = n;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static ActivityController<ChatActivity> chat(Intent open) {
        // setup runs the whole lifecycle; the adapter is set only after the asynchronous load,
        // hence the poll.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, open).setup();
        StartDriver.pollUntil(() -> controller.get().messagesList.getAdapter() != null);
        return controller;
    }

    @Test
    public void chatOpenedFromAnnsPushListsBothSidesSendsWithTypingAndPresenceAndStopsWatchingWhenLeft() throws Exception {
        // Ann's side made this chat, so its id is her uid, a dash, then Bo's; a chat Bo opens
        // first uses the reverse order, as later tests show.
        String chatId = ANN + "-" + me;
        ref("Main ChatList/" + ANN + "/" + me).setValue(new ChatListItem(me, chatId));
        ref("Main ChatList/" + me + "/" + ANN).setValue(new ChatListItem(ANN, chatId));
        ref("Main Chat/" + chatId).push().setValue(message(me, ANN, "Hi Ann"));
        ref("Main Chat/" + chatId).push().setValue(message(ANN, me, "Are you there?"));
        // Sent to this install's token as Ann, so it shows up here; the saved intent of its
        // content intent is what opening the push starts.
        CallNotifications.sendChatNotification(token, "Ann", "Are you there?", null, ANN, me, "server-key");
        Intent open = shadowOf(notification("Are you there?").contentIntent).getSavedIntent();

        ActivityController<ChatActivity> controller = chat(open);
        ChatActivity screen = controller.get();
        RecyclerView list = screen.messagesList;
        TextView presence = screen.findViewById(R.id.last_seen);
        // A normal chat shows the message list and hides the web view.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rv).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.mwebview).getVisibility());
        assertEquals("Ann", screen.nameText.getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Hi Ann", text(row(list, 0), R.id.tv_message));
        assertEquals("Are you there?", text(row(list, 1), R.id.tv_message));
        assertEquals("online", presence.getText().toString());
        // Opening the chat marks Bo online.
        assertEquals("online", read("profiles/" + me + "/status").getValue());

        ref("profiles/" + ANN + "/typingTo").setValue(me);
        StartDriver.idle();
        assertEquals("Typing...", presence.getText().toString());
        // Status holds a millis string; now minus 300000 ms must read "Active 5 minutes ago" once
        // typingTo is cleared.
        ref("profiles/" + ANN + "/status").setValue("" + (System.currentTimeMillis() - 5 * 60_000));
        ref("profiles/" + ANN + "/typingTo").setValue("noOne");
        StartDriver.idle();
        assertEquals("Active 5 minutes ago", presence.getText().toString());

        screen.messageInput.setText("See you soon");
        // Typing alone sets Bo's typingTo to Ann before anything is sent.
        assertEquals(ANN, read("profiles/" + me + "/typingTo").getValue());
        screen.sendButton.performClick();
        // Sending is asynchronous, so the test waits for the third row.
        StartDriver.pollUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(List.of("Hi Ann", "Are you there?", "See you soon"), texts("Main Chat/" + chatId));
        DataSnapshot sent = null;
        // The loop leaves sent on the last child, which is the newest push.
        for (DataSnapshot message : read("Main Chat/" + chatId).getChildren()) sent = message;
        assertEquals(me, sent.child("sender").getValue());
        assertEquals(ANN, sent.child("receiver").getValue());
        // After a send, typingTo returns to "noOne".
        assertEquals("noOne", read("profiles/" + me + "/typingTo").getValue());
        // The stored comeback text starts with the message followed by a space; the rest is not
        // checked.
        assertTrue(((String) read("Comeback Message/" + chatId + "/" + me).getValue()).startsWith("See you soon "));
        // What Ann's phone shows: Bo's message, opening the chat with Bo.
        Notification pushed = notification("See you soon");
        assertEquals("Bo", pushed.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(me, shadowOf(pushed.contentIntent).getSavedIntent().getStringExtra("hisId"));

        // The video call notifies Ann, not this user's own token.
        screen.videoCallButton.performClick();
        // The video call starts the connecting activity with Call_Type "VideoCall" and pushes a
        // "Trying to call you" notice titled Bo to Ann's token.
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.galbevia.pansare.activities.incomingaudiocall.IncomingAudioConnectingActivity", call.getComponent().getClassName());
        assertEquals("VideoCall", call.getStringExtra("Call_Type"));
        assertEquals("Bo", notification("Trying to call you").extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        controller.pause();
        // Pausing replaces "online" with a positive millis string.
        assertTrue(Long.parseLong((String) read("profiles/" + me + "/status").getValue()) > 0);
        ref("Main Chat/" + chatId).push().setValue(message(ANN, me, "Gone already?"));
        StartDriver.idle();
        // While paused, a new message from Ann is not added.
        assertEquals(3, list.getAdapter().getItemCount());
        // Back on the chat, what came meanwhile shows; once it is closed, nothing of Ann's reaches it.
        controller.resume();
        // After resume, the message that arrived during the pause is loaded.
        StartDriver.pollUntil(() -> list.getAdapter().getItemCount() == 4);
        controller.pause().stop().destroy();
        ref("Main Chat/" + chatId).push().setValue(message(ANN, me, "Bye then"));
        ref("profiles/" + ANN + "/status").setValue("online");
        ref("profiles/" + ANN + "/typingTo").setValue(me);
        ref("profiles/" + ANN + "/BlockedUsers/x").setValue(Map.of("uId", me));
        StartDriver.idle();
        // After destroy, none of the writes above reach the screen: the count, the presence text
        // and the hidden block bar all stay as they were.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Active 5 minutes ago", presence.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.block).getVisibility());
    }

    @Test
    public void chatWithAUserWithNoPictureNorTokenOpensAndATapOnSendBeforeTheChatIsKnownKeepsTheText() {
        // Ann has no token or picture here.
        ref("profiles/" + ANN).setValue(Map.of("name", "Ann", "status", "online", "typingTo", "noOne"));
        // Built without setup and checked at once, before the chat id has been looked up.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtra("hisId", ANN)).create().start().resume();
        ChatActivity screen = controller.get();
        // The chat id is unknown right after resume, so a send has nowhere to go yet.
        assertNull(screen.chatId);
        screen.messageInput.setText("Early bird");
        screen.sendButton.performClick();
        // The early tap keeps the text in the input instead of dropping it.
        assertEquals("Early bird", screen.messageInput.getText().toString());

        StartDriver.pollUntil(() -> screen.messagesList.getAdapter() != null);
        // The missing picture and token leave these null without stopping the screen from opening.
        assertNull(ChatActivity.hisProfilePicture);
        assertNull(screen.hisToken);
        screen.sendButton.performClick();
        StartDriver.pollUntil(() -> screen.messagesList.getAdapter().getItemCount() == 1);
        // The chat Bo opens first is keyed Bo's uid, a dash, then Ann's.
        assertEquals(List.of("Early bird"), texts("Main Chat/" + me + "-" + ANN));
    }

    @Test
    public void blockingOnEitherSideStopsSendingUntilBothAreLifted() {
        String chatId = me + "-" + ANN;
        // Ann's phone is elsewhere here: the chat's "wants to chat" push, with its web picture, goes nowhere.
        ref("profiles/" + ANN + "/token").setValue("fcm-ann");
        ChatActivity screen = chat(new Intent(app, ChatActivity.class).putExtra("hisId", ANN)).get();
        // Opening the chat also creates Ann's ChatList entry pointing at the same chat id.
        assertEquals(chatId, ((Map<?, ?>) read("Main ChatList/" + ANN + "/" + me).getValue()).get("chatId"));
        View block = screen.findViewById(R.id.block);
        assertEquals(View.GONE, block.getVisibility());

        // Tapping the name opens Ann's profile with her uid as hisId.
        screen.nameText.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ANN, open.getStringExtra("hisId"));
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, open).setup().get();
        StartDriver.idle();
        assertEquals("Ann", profile.nameText.getText().toString());
        profile.friendButton.performClick();
        // The friend button writes both request nodes, each carrying the other party's name.
        assertEquals("Bo", read("Request/" + ANN + "/req_received/" + me + "/name").getValue());
        assertEquals("Ann", read("Request/" + me + "/req_sent/" + ANN + "/name").getValue());
        profile.blockButton.performClick();
        StartDriver.idle();
        // Blocking flips the button to "Unblock" and shows the block bar in the open chat, which
        // stays live.
        assertEquals("Unblock", profile.blockButton.getText().toString());
        assertEquals(View.VISIBLE, block.getVisibility());
        assertEquals("You blocked this user", screen.blockText.getText().toString());

        screen.messageInput.setText("Blocked text");
        // Sent while blocked; the final check at the end shows this text was never written.
        screen.sendButton.performClick();
        // Ann blocks Bo too; Bo's unblock leaves hers standing.
        ref("profiles/" + ANN + "/BlockedUsers/x").setValue(Map.of("uId", me));
        // Bo lifts his block, but Ann's still stands, so the bar stays with the other wording.
        profile.blockButton.performClick();
        StartDriver.idle();
        assertEquals("Block", profile.blockButton.getText().toString());
        assertEquals(View.VISIBLE, block.getVisibility());
        assertEquals("You can't reply to this conversation", screen.blockText.getText().toString());
        ref("profiles/" + ANN + "/BlockedUsers/x").removeValue();
        StartDriver.idle();
        // Only when both blocks are gone does the bar hide.
        assertEquals(View.GONE, block.getVisibility());

        screen.messageInput.setText("Free again");
        screen.sendButton.performClick();
        StartDriver.pollUntil(() -> screen.messagesList.getAdapter().getItemCount() == 1);
        assertEquals(List.of("Free again"), texts("Main Chat/" + chatId));
    }

    @Test
    public void supportChatShowsTheNoteAndSendsAMessageTheDeskIsPushed() throws Exception {
        String desk = "support-desk";
        profile(desk, "Support");
        ref("support/note").setValue("Replies within a day");
        // A push addressed to this install as if from the desk; "chat" is the text the
        // notification is found by.
        JSONObject push = new JSONObject().put("to", token).put("data", new JSONObject().put("title_message", desk)
                .put("message", "support message").put("name", "Support").put("chat", "How can we help?"));
        // Run on its own thread; an IOException is rethrown there as an AssertionError.
        new Thread(() -> {
            try {
                CallNotifications.sendFcmMessage(push.toString(), "server-key");
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }).start();
        Intent open = shadowOf(notification("How can we help?").contentIntent).getSavedIntent();
        // A support push opens SupportChatActivity, not the regular chat.
        assertEquals(SupportChatActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<SupportChatActivity> controller = Robolectric.buildActivity(SupportChatActivity.class, open).setup();
        SupportChatActivity screen = controller.get();
        // The adapter is set only after the asynchronous load.
        StartDriver.pollUntil(() -> screen.messageAdapter != null);
        assertEquals("Replies within a day", screen.noteText.getText().toString());
        assertEquals("Support", screen.nameText.getText().toString());

        screen.messageInput.setText("My calls drop");
        screen.sendButton.performClick();
        // The support chat id is Bo's uid, a dash, then the desk's.
        String chatId = me + "-" + desk;
        StartDriver.pollUntil(() -> screen.messageAdapter.getItemCount() == 1);
        assertEquals(List.of("My calls drop"), texts("Support Chat/" + chatId));
        // The first send also records the chat under the desk's support chat list.
        assertEquals(chatId, read("Support ChatList/" + desk + "/" + me + "/chatId").getValue());
        assertEquals("My calls drop", text(row(screen.messagesList, 0), R.id.tv_message));
        // What the desk is pushed: Bo's support message, opening the support chat with Bo.
        Notification pushed = notification("My calls drop");
        // The desk's push opens the support chat with Bo's uid as hisId.
        Intent reply = shadowOf(pushed.contentIntent).getSavedIntent();
        assertEquals(SupportChatActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals(me, reply.getStringExtra("hisId"));

        controller.pause();
        ref("Support Chat/" + chatId).push().setValue(message(desk, me, "Which network?"));
        StartDriver.idle();
        // While paused, the desk's reply is not added.
        assertEquals(1, screen.messageAdapter.getItemCount());
        // Back on the chat, the desk's answer shows; once it is closed, neither the note nor the desk reaches it.
        controller.resume();
        // After resume, the reply that arrived during the pause shows.
        StartDriver.pollUntil(() -> screen.messageAdapter.getItemCount() == 2);
        controller.pause().stop().destroy();
        ref("Support Chat/" + chatId).push().setValue(message(desk, me, "Hello?"));
        ref("support/note").setValue("Closed today");
        ref("profiles/" + desk + "/typingTo").setValue(me);
        ref("profiles/" + me + "/BlockedUsers/x").setValue(Map.of("uId", desk));
        StartDriver.idle();
        // After destroy, the message, note, typing and block writes all leave the screen
        // unchanged.
        assertEquals(2, screen.messageAdapter.getItemCount());
        assertEquals("Replies within a day", screen.noteText.getText().toString());
        assertEquals("online", ((TextView) screen.findViewById(R.id.last_seen)).getText().toString());
        assertEquals(View.GONE, screen.blockLayout.getVisibility());
    }

    @Test
    public void supportChatWithADeskWithNoPictureAndAnEmptyStatusOpensAndATapOnSendBeforeTheChatIsKnownKeepsTheText() {
        String desk = "support-desk";
        // The desk has no picture and an empty status.
        ref("profiles/" + desk).setValue(Map.of("name", "Support", "token", token, "status", "", "typingTo", "noOne"));
        ActivityController<SupportChatActivity> controller = Robolectric.buildActivity(SupportChatActivity.class,
                new Intent(app, SupportChatActivity.class).putExtra("hisId", desk)).create().start().resume();
        SupportChatActivity screen = controller.get();
        // The chat id is still unknown right after resume, so the first tap must keep the text.
        assertNull(screen.chatId);
        screen.messageInput.setText("Anyone?");
        screen.sendButton.performClick();
        assertEquals("Anyone?", screen.messageInput.getText().toString());

        StartDriver.pollUntil(() -> screen.messageAdapter != null);
        // An empty status shows as empty text.
        assertEquals("", ((TextView) screen.findViewById(R.id.last_seen)).getText().toString());
        assertNull(SupportChatActivity.friendProfile);
        screen.sendButton.performClick();
        StartDriver.pollUntil(() -> screen.messageAdapter.getItemCount() == 1);
        // The second tap, after loading, sends the kept text.
        assertEquals(List.of("Anyone?"), texts("Support Chat/" + me + "-" + desk));
    }

    @Test
    public void friendRequestIsListedAndAcceptedIntoBothFriendsLists() {
        // Seeds the request on both sides, as a sent request would.
        ref("Request/" + me + "/req_received/" + ANN).setValue(new FriendsBean(ANN, "Ann", "RECEIVE", "https://settings.example/ann.png"));
        ref("Request/" + ANN + "/req_sent/" + me).setValue(new FriendsBean(me, "Bo", "REQUESTED", ""));
        ActivityController<RequestActivity> requestsScreen = Robolectric.buildActivity(RequestActivity.class).setup();
        RequestActivity requests = requestsScreen.get();
        StartDriver.pollUntil(() -> requests.adapter != null && requests.adapter.getItemCount() == 1);
        View request = row(requests.friendsList, 0);
        assertEquals("Ann", text(request, R.id.tv_friend_name));
        // With one request, the empty layout is hidden.
        assertEquals(View.GONE, requests.findViewById(R.id.empty).getVisibility());

        // Accepting writes a Friends entry on both sides, each carrying the other's name, and
        // removes both Request nodes.
        request.findViewById(R.id.accept).performClick();
        StartDriver.idle();
        assertEquals("Ann", read("Friends/" + me + "/" + ANN + "/name").getValue());
        assertEquals("Bo", read("Friends/" + ANN + "/" + me + "/name").getValue());
        assertFalse(read("Request/" + me).exists());
        assertFalse(read("Request/" + ANN).exists());
        assertEquals(0, requests.adapter.getItemCount());
        // With the list emptied, the empty layout shows.
        assertEquals(View.VISIBLE, requests.findViewById(R.id.empty).getVisibility());

        FriendListActivity friends = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        StartDriver.idle();
        View friend = row(friends.friendsList, 0);
        assertEquals("Ann", text(friend, R.id.tv_friend_name));
        friend.performClick();
        // A friend row opens that friend's profile.
        assertOpens(friends, UserProfileActivity.class);

        ActivityController<ChatUserListActivity> chatsScreen = Robolectric.buildActivity(ChatUserListActivity.class).setup();
        ChatUserListActivity chats = chatsScreen.get();
        StartDriver.pollUntil(() -> chats.friendsAdapter != null);
        row(chats.friendsList, 0).performClick();
        // A row in the chat user list opens the chat with that friend.
        assertOpens(chats, ChatActivity.class);

        // Closed without the back button, neither list watches any longer.
        requestsScreen.pause().stop().destroy();
        chatsScreen.pause().stop().destroy();
        ref("Request/" + me + "/req_received/carl-uid").setValue(new FriendsBean("carl-uid", "Carl", "RECEIVE", ""));
        ref("Friends/" + me + "/carl-uid").setValue(new FriendsBean("carl-uid", "Carl", "FRIEND", ""));
        StartDriver.idle();
        // Neither Carl's request nor his friendship is added afterwards.
        assertEquals(0, requests.adapter.getItemCount());
        assertEquals(1, chats.friendsAdapter.getItemCount());
    }

    @Test
    public void anotherUsersFriendListShowsTheirFriendsOrTheEmptyLayout() {
        // Carl's friends list has two entries; his own profile is never written.
        ref("Friends/carl-uid/" + ANN).setValue(new FriendsBean(ANN, "Ann", "FRIEND", "https://settings.example/ann.png"));
        ref("Friends/carl-uid/" + me).setValue(new FriendsBean(me, "Bo", "FRIEND", ""));
        UserFriendListActivity carls = Robolectric.buildActivity(UserFriendListActivity.class,
                new Intent(app, UserFriendListActivity.class).putExtra("hisId", "carl-uid")).setup().get();
        StartDriver.idle();
        assertEquals(2, carls.friendsList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, carls.findViewById(R.id.mfriends).getVisibility());
        assertEquals(View.GONE, carls.findViewById(R.id.empty).getVisibility());
        // The test expects Bo's row first and Ann's second.
        assertEquals("Bo", text(row(carls.friendsList, 0), R.id.tv_friend_name));
        View friend = row(carls.friendsList, 1);
        assertEquals("Ann", text(friend, R.id.tv_friend_name));
        friend.performClick();
        // Tapping a friend in someone else's list opens that friend's profile.
        assertOpens(carls, UserProfileActivity.class);

        UserFriendListActivity lonely = Robolectric.buildActivity(UserFriendListActivity.class,
                new Intent(app, UserFriendListActivity.class).putExtra("hisId", "dan-uid")).setup().get();
        StartDriver.idle();
        // A user with no friends shows the empty layout and hides the list container.
        assertEquals(View.VISIBLE, lonely.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, lonely.findViewById(R.id.mfriends).getVisibility());
    }

    private static void assertOpens(Activity from, Class<? extends Activity> screen) {
        // Takes the next started intent from the activity's queue; every caller expects it to
        // target screen and carry Ann's uid as hisId.
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), open.getComponent().getClassName());
        assertEquals(ANN, open.getStringExtra("hisId"));
    }
}
