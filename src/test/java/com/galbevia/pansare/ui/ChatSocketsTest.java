package com.galbevia.pansare.ui;

import static com.galbevia.pansare.StartDriver.pollUntil;
import static com.galbevia.pansare.StartDriver.shownFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.R;
import com.galbevia.pansare.StartDriver;
import com.galbevia.pansare.bean.ChatMessage;
import com.galbevia.pansare.bean.FriendsBean;
import com.galbevia.pansare.ui.chat.ChatGroupFragment;
import com.galbevia.pansare.ui.feeds.FeedsFragment;
import com.galbevia.pansare.ui.feeds.personal_chat.PrivateChatFragment;
import com.galbevia.pansare.ui.home.HomeFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import androidx.recyclerview.widget.RecyclerView;
import app.messaging.CallNotifications;
import chatserver.ChatServer;
import io.socket.client.IO;
import io.socket.client.Socket;

/** The Home tab's online list, the group chat and a private chat, over the chat server, with a second user on a plain socket. */
@RunWith(RobolectricTestRunner.class)
public class ChatSocketsTest {

    /** The app's socket, the second user's and a third user's. */
    private Socket app;
    private Socket other;
    private Socket third;

    @Before
    public void setUp() {
        StartDriver.standInsUp();
        // Started after StartDriver.standInsUp and before any screen opens, so the sockets the
        // screens create find a listening server.
        ChatServer.start();
    }

    @After
    public void tearDown() {
        // JUnit makes a new instance for each test, so these fields start null and only the
        // sockets a test assigned are disconnected, all before the server stops.
        for (Socket socket : new Socket[]{app, other, third}) {
            if (socket != null) {
                socket.disconnect();
            }
        }
        ChatServer.stop();
    }

    @Test
    public void usersComingOnlineShowInTheHomeListReadyOnesFirst() throws Exception {
        MainActivity main = StartDriver.signInWithAProfile("chat-token", "ann");
        main.binding.navView.setSelectedItemId(R.id.navigation_home);
        StartDriver.idle();
        HomeFragment home = (HomeFragment) shownFragment(main);
        // The loader hides once the server's first list (nobody else yet) has arrived.
        pollUntil(() -> home.binding.progressBar.getVisibility() == View.GONE);
        // The fragment's own socket, kept so tearDown disconnects it.
        app = home.socket;

        other = IO.socket("http://127.0.0.1:3000/home?userName=bob");
        // The Socket.IO client buffers emits made before connect() and sends them once the
        // connection is up, so new-user is the first thing the server hears from bob; on this
        // namespace it carries a profile object.
        other.emit("new-user", new JSONObject().put("name", "Bob Other").put("username", "bob").put("uId", "uid-bob")
                .put("token", "fcm-bob").put("gender", "male").put("isReadyToTalk", true));
        other.connect();

        RecyclerView list = home.binding.rvCallRecyclerView;
        pollUntil(() -> list.getChildCount() == 1);
        // The user the adapter received from the server carries an id.
        assertNotNull(home.topUserAdapter.users.get(0).getId());
        assertEquals("bob", ((TextView) list.getChildAt(0).findViewById(R.id.tv_username)).getText().toString());
        assertEquals("Bob Other", ((TextView) list.getChildAt(0).findViewById(R.id.tv_user_display_name)).getText().toString());

        // A busy user who comes later is listed below the ready one.
        third = IO.socket("http://127.0.0.1:3000/home?userName=cara");
        third.emit("new-user", new JSONObject().put("name", "Cara Busy").put("username", "cara").put("uId", "uid-cara")
                .put("token", "fcm-cara").put("isReadyToTalk", false));
        third.connect();
        pollUntil(() -> home.topUserAdapter.getItemCount() == 2);
        assertEquals("bob", home.topUserAdapter.users.get(0).getUsername());
        assertEquals("cara", home.topUserAdapter.users.get(1).getUsername());

        // Leaving the tab frees the invite sound.
        MediaPlayer inviteSound = home.notificationPlayer;
        main.binding.navView.setSelectedItemId(R.id.navigation_dashboard);
        StartDriver.idle();
        // ShadowMediaPlayer reaches END only after release(), so this proves the home fragment
        // released its player when the dashboard tab replaced it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(inviteSound).getState());
    }

    @Test
    public void groupChatMessagesGoBothWays() throws Exception {
        MainActivity main = StartDriver.signInWithAProfile("chat-token", "ann");
        main.navController.navigate(R.id.action_navigation_dashboard_to_chatGroupFragment);
        StartDriver.idle();
        ChatGroupFragment chat = (ChatGroupFragment) shownFragment(main);
        app = chat.socket;
        // Only ann is connected at first, so the label reads "1 online".
        pollUntil(() -> "1 online".contentEquals(chat.binding.tvOnline.getText()));

        other = IO.socket("http://127.0.0.1:3000/group?userName=bob");
        // Collects what bob's socket receives as new-message; the poll below waits up to five
        // seconds and yields null on timeout, which then fails at getString.
        BlockingQueue<Object> received = new ArrayBlockingQueue<>(1);
        other.on("new-message", args -> received.add(args[0]));
        // On the group namespace new-user takes the bare username, not the profile object the home
        // namespace takes.
        other.emit("new-user", "bob");
        other.emit("new-message", "hello from bob");
        other.connect();

        // The asserts show each row's getRoomid carrying its text and getHostname its sender:
        // first the "Connected" notice, then bob's buffered message.
        pollUntil(() -> chat.rooms.size() == 2);
        assertEquals("Connected", chat.rooms.get(0).getRoomid());
        assertEquals("bob", chat.rooms.get(1).getHostname());
        assertEquals("hello from bob", chat.rooms.get(1).getRoomid());
        assertEquals("2 online", chat.binding.tvOnline.getText().toString());

        chat.binding.etMessage.setText("hi bob");
        chat.binding.btnSend.performClick();
        // The app's send reaches bob as a JSON object with username and message keys.
        JSONObject message = (JSONObject) received.poll(5, TimeUnit.SECONDS);
        assertEquals("ann", message.getString("username"));
        assertEquals("hi bob", message.getString("message"));

        other.emit("typing");
        // A typing event from bob replaces the online count with his typing notice.
        pollUntil(() -> "bob is typing...".contentEquals(chat.binding.tvOnline.getText()));
        other.disconnect();
        // The wait is for four rows, and the last one is bob's "Disconnected" notice.
        pollUntil(() -> chat.rooms.size() == 4);
        assertEquals("bob", chat.rooms.get(3).getHostname());
        assertEquals("Disconnected", chat.rooms.get(3).getRoomid());
        // The count falls back to one once the server sees bob leave.
        pollUntil(() -> "1 online".contentEquals(chat.binding.tvOnline.getText()));
    }

    @Test
    public void privateChatMessagesGoBothWays() throws Exception {
        MainActivity main = StartDriver.signInWithAProfile("chat-token", "ann");
        PrivateChatFragment chat = openChatWithBob(main);
        // The loader goes once the app's socket has joined the room.
        pollUntil(() -> chat.binding.progressBar.getVisibility() == View.GONE);

        other = IO.socket("http://127.0.0.1:3000/private");
        BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
        other.on("createMessage", args -> {
            // Bob's socket may also get his own messages back, so only those whose userId isn't
            // bob's are queued, leaving the app's.
            if (!"uid-bob".equals(((JSONObject) args[0]).optString("userId"))) {
                received.add((JSONObject) args[0]);
            }
        });
        // Bob's side builds the same room id from the two uids.
        String roomId = CallNotifications.sha256Hex("uid-bob", FirebaseAuth.getInstance().getUid());
        // Bob joins with the shared room id, his uid and username; the emit is buffered until
        // connect() below.
        other.emit("join-room", roomId, "uid-bob", "bob", null);
        other.connect();

        // Bob's "joined" row, then his text.
        RecyclerView list = chat.binding.recyclerView;
        pollUntil(() -> list.getChildCount() == 1);
        other.emit("message", "hello from bob");
        pollUntil(() -> list.getChildCount() == 2);
        // Row 0 is bob's joined notice, so his text is the second row.
        assertEquals("hello from bob", ((TextView) list.getChildAt(1).findViewById(R.id.tv_message)).getText().toString());

        chat.binding.etMessage.setText("hi bob");
        chat.binding.btnSend.performClick();
        JSONObject message = received.poll(5, TimeUnit.SECONDS);
        assertEquals("hi bob", message.getString("message"));
        // Here the sender key is userName, whereas the group chat's payload used username.
        assertEquals("ann", message.getString("userName"));
    }

    @Test
    public void anImageMessageIsUploadedShownAndShownAgainFromTheCacheOffline() throws Exception {
        MainActivity main = StartDriver.signInWithAProfile("chat-token", "ann");
        PrivateChatFragment chat = openChatWithBob(main);
        // The loader goes once the app's socket has joined the room.
        pollUntil(() -> chat.binding.progressBar.getVisibility() == View.GONE);
        // A 4 by 4 PNG written to the app's cache directory serves as the picked file.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.binding.btnImageUpload.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        // The chooser the upload button started is answered with RESULT_OK and the file's Uri, as
        // a picker app would answer it.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The upload's link comes back from the server as the app's own message, shown as an image.
        RecyclerView list = chat.binding.recyclerView;
        pollUntil(() -> list.getChildCount() == 1);
        // The message text holds the uploaded image's link.
        String link = chat.adapter.messages.get(0).getMessage();
        assertTrue(link.startsWith("https://drive.google.com/uc?export=view&id="));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_image).getVisibility());
        // Fetching the link must return at least one byte.
        try (InputStream served = new URL(link).openStream()) {
            assertTrue(served.readAllBytes().length > 0);
        }
        // The image row's holder, bound again to a text, no longer opens the preview.
        RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(0));
        assertTrue(row.itemView.hasOnClickListeners());
        // A text message from bob with only userId and message set; notifyItemInserted keeps the
        // adapter's count in step before the old holder is rebound at position 1.
        chat.adapter.messages.add(new Gson().fromJson("{\"userId\": \"uid-bob\", \"message\": \"nice\"}", ChatMessage.class));
        chat.adapter.notifyItemInserted(1);
        chat.adapter.onBindViewHolder(row, 1);
        assertFalse(row.itemView.hasOnClickListeners());

        // With the server down, the reopened chat can only get its history from the local cache.
        ChatServer.stop();
        MediaPlayer sendSound = chat.sendSound;
        MediaPlayer receiveSound = chat.receiveSound;
        // Popping the back stack destroys the chat fragment, which must release both players.
        main.navController.popBackStack();
        PrivateChatFragment reopened = openChatWithBob(main);
        // The chat's sounds went with the closed chat.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sendSound).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(receiveSound).getState());
        // The reopened chat lists the image link first and renders it as an image without the
        // server.
        assertEquals(link, reopened.adapter.messages.get(0).getMessage());
        assertEquals(View.VISIBLE, reopened.binding.recyclerView.getChildAt(0).findViewById(R.id.iv_image).getVisibility());
    }

    /** The chat with Bob, a friend, opened from the Feeds tab. */
    private PrivateChatFragment openChatWithBob(MainActivity main) {
        // Writes ann's FRIENDS entry for bob with status FRIENDS, so the Feeds tab lists exactly
        // one friend row to tap.
        FirebaseDatabase.getInstance().getReference("FRIENDS").child(FirebaseAuth.getInstance().getUid())
                .child("uid-bob").setValue(new FriendsBean("uid-bob", "Bob Other", "FRIENDS", null));
        main.binding.navView.setSelectedItemId(R.id.navigation_feeds);
        FeedsFragment feeds = (FeedsFragment) shownFragment(main);
        pollUntil(() -> feeds.binding.recyclerView.getChildCount() == 1);
        feeds.binding.recyclerView.getChildAt(0).performClick();
        PrivateChatFragment chat = (PrivateChatFragment) shownFragment(main);
        // Overwrites the field so tearDown disconnects this chat's socket.
        app = chat.socket;
        return chat;
    }
}
