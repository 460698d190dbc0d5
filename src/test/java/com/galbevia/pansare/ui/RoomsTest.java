/*
 * Tests the voice rooms under Robolectric: RoomFragment's list, read from Rooms/<host uid>, and
 * RoomCallFragment, whose participants live under Room User List/<host>/active users and whose
 * bans live under Room Ban List/<host>/ban users. Other users' rooms and presence are written
 * straight to the database through listRoom and setValue. Joining goes through joinShownRoom,
 * which calls the call page's finished-loading callback by hand, and host actions go through the
 * popup menu hostMenuOn opens on a participant's row. Room windows are built from HOUR and the
 * current clock, so a room whose end is before now is expired and the list screen is expected to
 * delete it along with its user list.
 */
package com.galbevia.pansare.ui;

import static com.galbevia.pansare.StartDriver.pollUntil;
import static com.galbevia.pansare.StartDriver.shownFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.R;
import com.galbevia.pansare.StartDriver;
import com.galbevia.pansare.bean.RoomCallModel;
import com.galbevia.pansare.bean.Room_Model;
import com.galbevia.pansare.ui.group.RoomFragment;
import com.galbevia.pansare.ui.group.room.RoomCallAdapter;
import com.galbevia.pansare.ui.group.room.RoomCallFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.time.Duration;

/** Voice rooms: creating one, the list, joining, the host's co-host and ban actions, a password room. */
@RunWith(RobolectricTestRunner.class)
public class RoomsTest {

    /**
     * One hour in milliseconds, 60 × 60 × 1000 = 3,600,000, used both to set room windows and to
     * check the default duration.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    @Before
    public void setUp() {
        StartDriver.standInsUp();
    }

    @Test
    public void hostCreatesARoomWithTheDefaultDurationMakesAGuestCoHostBansThemAndUpdatesTheRoom() {
        MainActivity main = StartDriver.signInWithAProfile("room-host", "ann");
        String uid = FirebaseAuth.getInstance().getUid();
        RoomFragment rooms = openRooms(main);

        rooms.binding.btnCreateRoom.performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        // Idling after the dialog shows lets it finish setting up, including its checked "1 hour"
        // chip, before the fields are typed.
        StartDriver.idle();
        ((EditText) create.findViewById(R.id.title_input)).setText("Evening talk");
        ((EditText) create.findViewById(R.id.description_input)).setText("Anyone welcome");
        // The "1 hour" chip is shown checked, and counts as chosen.
        create.findViewById(R.id.submit_button).performClick();
        StartDriver.idle();
        // The host's room is stored under Rooms/<host uid> and read back as a Room_Model.
        Room_Model created = FirebaseDatabase.getInstance().getReference("Rooms").child(uid).get().getResult().getValue(Room_Model.class);
        // Default duration: for a start of T the end is T + 3,600,000.
        assertEquals(HOUR, created.getEndTime() - created.getStartTime());
        // No visibility was picked, so the room is created as GLOBAL.
        assertEquals("GLOBAL", created.getVisibility());
        assertFalse(create.isShowing());
        RecyclerView list = rooms.binding.recyclerView;
        pollUntil(() -> list.getChildCount() == 1);
        assertEquals("Evening talk", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());

        // Bob is in the room when the host opens it.
        DatabaseReference bob = FirebaseDatabase.getInstance().getReference("Room User List").child(uid).child("active users").child("uid-bob");
        bob.setValue(new RoomCallModel(null, "bob", "uid-bob", false, false, false, false));
        RoomCallFragment room = joinShownRoom(main, list);
        RecyclerView listeners = room.binding.userlist;
        // Two rows: ann, who opened the room, and bob.
        pollUntil(() -> listeners.getChildCount() == 2);

        // Menu item id 0 on bob's row, confirmed with the dialog's submit button, sets coHost on
        // his presence entry.
        hostMenuOn(listeners, "bob").getMenu().performIdentifierAction(0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_room_submit).performClick();
        StartDriver.idle();
        assertEquals(true, bob.child("coHost").get().getResult().getValue());

        // Menu item id 2, with the alert confirmed, removes bob: his row leaves the list, his
        // presence node is deleted and "banned" lands under Room Ban List/<host>/ban users.
        hostMenuOn(listeners, "bob").getMenu().performIdentifierAction(2, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pollUntil(() -> listeners.getChildCount() == 1);
        assertNull(bob.get().getResult().getValue());
        assertEquals("banned", FirebaseDatabase.getInstance().getReference("Room Ban List").child(uid)
                .child("ban users").child("uid-bob").get().getResult().getValue());

        // The update dialog's "1 hour" chip counts too.
        room.binding.btnSettings.performClick();
        Dialog update = ShadowDialog.getLatestDialog();
        StartDriver.idle();
        ((EditText) update.findViewById(R.id.title_input)).setText("Late talk");
        update.findViewById(R.id.submit_button).performClick();
        StartDriver.idle();
        // Only the title changed; the duration read back still spans one hour.
        Room_Model updated = FirebaseDatabase.getInstance().getReference("Rooms").child(uid).get().getResult().getValue(Room_Model.class);
        assertEquals("Late talk", updated.getRoomTittle());
        assertEquals(HOUR, updated.getEndTime() - updated.getStartTime());
    }

    @Test
    public void aGuestJoinsAListedRoomIsPutOutWhenBannedAndRefusedOnRejoining() {
        long now = System.currentTimeMillis();
        // Bob's room runs from now to an hour ahead, with bob present in it.
        listRoom("uid-bob", "Open chat", "GLOBAL", now, now + HOUR);
        DatabaseReference users = FirebaseDatabase.getInstance().getReference("Room User List");
        users.child("uid-bob").child("active users").child("uid-bob").setValue(new RoomCallModel(null, "bob", "uid-bob", false, true, false, false));
        // Carl's room has ended.
        listRoom("uid-carl", "Yesterday", "GLOBAL", now - 3 * HOUR, now - 2 * HOUR);
        users.child("uid-carl").child("active users").child("uid-carl").setValue(new RoomCallModel(null, "carl", "uid-carl", false, true, false, false));

        MainActivity main = StartDriver.signInWithAProfile("room-guest", "ann");
        String uid = FirebaseAuth.getInstance().getUid();
        RecyclerView list = openRooms(main).binding.recyclerView;
        // Carl's ended room is not listed, and the two waits after it show the list screen
        // deleting both his Rooms entry and his user list.
        pollUntil(() -> list.getChildCount() == 1);
        assertEquals("Open chat", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        pollUntil(() -> !FirebaseDatabase.getInstance().getReference("Rooms").child("uid-carl").get().getResult().exists());
        pollUntil(() -> !users.child("uid-carl").get().getResult().exists());

        RoomCallFragment room = joinShownRoom(main, list);
        // Joining writes ann's presence under bob's room, keyed by her uid.
        DatabaseReference ann = users.child("uid-bob").child("active users").child(uid);
        assertEquals("ann", ann.child("userName").get().getResult().getValue());
        // With bob and ann present, one is counted as a speaker and one as a listener.
        pollUntil(() -> room.binding.speakrstext.getText().toString().equals("Speakers ( 1 )"));
        assertEquals("Listeners ( 1 )", room.binding.listenerstext.getText().toString());

        // A row holder hidden for an entry without a uid shows again for one with a uid.
        RoomCallAdapter rows = new RoomCallAdapter(new ArrayList<>(List.of(new RoomCallModel(null, "gone", null, false, false, false, false),
                new RoomCallModel(null, "bob", "uid-bob", false, true, false, false))), "uid-bob", room);
        // An adapter built directly with two entries, the first without a uid, and with uid-bob
        // and the room passed in; one holder is bound to both entries in turn, as recycling would
        // do.
        RoomCallAdapter.RoomCallViewHolder row = (RoomCallAdapter.RoomCallViewHolder) rows.onCreateViewHolder(room.binding.userlist, 0);
        rows.onBindViewHolder(row, 0);
        rows.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.binding.itemLayout.getVisibility());

        // Bluetooth switched on with no headset keeps the call off bluetooth; with a headset it goes there, all in
        // the voice call mode of an app.
        AudioManager audio = room.requireContext().getSystemService(AudioManager.class);
        Intent bluetoothOn = new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON);
        // The receiver is called directly with a bluetooth STATE_ON broadcast; audioRoute reads 1
        // while the AudioManager lists no bluetooth output.
        room.bluetoothReceiver.onReceive(room.requireContext(), bluetoothOn);
        assertEquals(1, room.audioRoute);
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        // Adding a TYPE_BLUETOOTH_SCO output device to the shadow AudioManager and sending the
        // same broadcast again moves audioRoute to 3.
        shadowOf(audio).setOutputDevices(List.of(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO).build()));
        room.bluetoothReceiver.onReceive(room.requireContext(), bluetoothOn);
        assertEquals(3, room.audioRoute);
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());

        // Bob bans Ann as his app does: the ban entry, then her presence removed.
        FirebaseDatabase.getInstance().getReference("Room Ban List").child("uid-bob").child("ban users").child(uid).setValue("banned");
        ann.removeValue();
        // Losing her presence sends the room screen back to the room list.
        pollUntil(() -> main.navController.getCurrentDestination().getId() == R.id.roomFragment);
        RecyclerView again = ((RoomFragment) shownFragment(main)).binding.recyclerView;
        pollUntil(() -> again.getChildCount() == 1);
        again.getChildAt(0).performClick();
        pollUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Host ban your account for this Room ?".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // The refused join never created the call page's WebView, and ann's presence stays absent.
        assertNull(((RoomCallFragment) shownFragment(main)).webView);
        assertFalse(ann.get().getResult().exists());
    }

    @Test
    public void twoExpiredRoomsAreBothRemovedWithTheirUserListsAndTheLiveOneIsListed() {
        long now = System.currentTimeMillis();
        listRoom("uid-bob", "Open chat", "GLOBAL", now, now + HOUR);
        DatabaseReference users = FirebaseDatabase.getInstance().getReference("Room User List");
        for (String host : new String[] {"uid-carl", "uid-dan"}) {
            listRoom(host, "Yesterday", "GLOBAL", now - 3 * HOUR, now - 2 * HOUR);
            // host.substring(4) drops the "uid-" prefix, so the usernames are "carl" and "dan".
            users.child(host).child("active users").child(host).setValue(new RoomCallModel(null, host.substring(4), host, false, true, false, false));
        }

        MainActivity main = StartDriver.signInWithAProfile("room-guest", "ann");
        RecyclerView list = openRooms(main).binding.recyclerView;
        DatabaseReference rooms = FirebaseDatabase.getInstance().getReference("Rooms");
        // Both expired rooms and both user lists have to go, not only the first one found.
        pollUntil(() -> !rooms.child("uid-carl").get().getResult().exists() && !rooms.child("uid-dan").get().getResult().exists()
                && !users.child("uid-carl").get().getResult().exists() && !users.child("uid-dan").get().getResult().exists());
        StartDriver.idle();
        // After idling, the live room is the only row.
        assertEquals(1, list.getChildCount());
        assertEquals("Open chat", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aPasswordRoomRefusesAWrongPasswordAndAdmitsTheRightOne() {
        long now = System.currentTimeMillis();
        // The password is written as a number, and typing its digits must still match it.
        listRoom("uid-bob", "Members only", "PRIVATE_PASSWORD", now, now + HOUR).child("password").setValue(123456);
        MainActivity main = StartDriver.signInWithAProfile("room-guest", "ann");
        RecyclerView list = openRooms(main).binding.recyclerView;
        pollUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText password = dialog.findViewById(R.id.et_room_password);
        password.setText("654321");
        dialog.findViewById(R.id.btn_done).performClick();
        StartDriver.idle();
        // A wrong password sets an error on the field and keeps the room list as the destination.
        assertEquals("Wrong password", password.getError().toString());
        assertEquals(R.id.roomFragment, main.navController.getCurrentDestination().getId());

        password.setText("123456");
        dialog.findViewById(R.id.btn_done).performClick();
        StartDriver.idle();
        assertFalse(dialog.isShowing());
        // The right password closes the dialog and navigates to the call screen.
        assertEquals(R.id.roomCallFragment, main.navController.getCurrentDestination().getId());
    }

    @Test
    public void openingTheSpeakersOrListenersOfAFullRoomScrollsToTheEnd() {
        long now = System.currentTimeMillis();
        listRoom("uid-bob", "Open chat", "GLOBAL", now, now + HOUR);
        DatabaseReference users = FirebaseDatabase.getInstance().getReference("Room User List").child("uid-bob").child("active users");
        for (int i = 0; i < 20; i++) {
            // Each even i gets true in the fifth constructor argument; 0, 2, …, 18 make ten such
            // users, which matches "Speakers ( 10 )" below.
            users.child("uid-" + i).setValue(new RoomCallModel(null, "user" + i, "uid-" + i, false, i % 2 == 0, false, false));
        }
        MainActivity main = StartDriver.signInWithAProfile("room-full", "ann");
        RecyclerView list = openRooms(main).binding.recyclerView;
        pollUntil(() -> list.getChildCount() == 1);
        RoomCallFragment room = joinShownRoom(main, list);
        pollUntil(() -> room.binding.speakrstext.getText().toString().equals("Speakers ( 10 )"));
        ScrollView scroll = room.binding.mainLayout;
        View[][] toggles = {{room.binding.speakersBtn, room.binding.recyclerViewspeaker}, {room.binding.listenersBtn, room.binding.userlist}};
        for (View[] toggle : toggles) {
            // A list that is already open is collapsed first, so the click below always expands
            // it, starting from the top.
            if (toggle[1].getVisibility() == View.VISIBLE) {
                toggle[0].performClick();
            }
            scroll.scrollTo(0, 0);
            toggle[0].performClick();
            // Idling the main looper for a second lets any posted or animated scroll run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Expanding must scroll to the bottom, so scrollY equals content height minus viewport
            // height, for example 3000 − 800 = 2200.
            assertEquals(scroll.getChildAt(0).getHeight() - scroll.getHeight(), scroll.getScrollY());
        }
    }

    /** A room under Rooms/<host uid>, as the host's app writes it. */
    private static DatabaseReference listRoom(String host, String title, String visibility, long start, long end) {
        // Fills the room the way the host's app would: roomId is the host uid, and host is that
        // uid without its "uid-" prefix, so "uid-bob" gives "bob". The reference is returned so
        // callers can add fields such as a password.
        Room_Model room = new Room_Model();
        room.setRoomId(host);
        room.setHost(host.substring(4));
        room.setRoomTittle(title);
        room.setRoomDescription("About " + title);
        room.setVisibility(visibility);
        room.setStartTime(start);
        room.setEndTime(end);
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Rooms").child(host);
        ref.setValue(room);
        return ref;
    }

    private static RoomFragment openRooms(MainActivity main) {
        main.navController.navigate(R.id.action_navigation_dashboard_to_roomFragment);
        return (RoomFragment) shownFragment(main);
    }

    /** Taps the first listed room and plays the call page loading; returns the room screen once it shows the user. */
    private static RoomCallFragment joinShownRoom(MainActivity main, RecyclerView list) {
        list.getChildAt(0).performClick();
        RoomCallFragment room = (RoomCallFragment) shownFragment(main);
        // The fragment creates its WebView only after the join, so the test polls for it.
        pollUntil(() -> room.webView != null);
        // Robolectric's WebView loads no pages, so the client's onPageFinished is called by hand
        // with the view's own URL to let the room start.
        shadowOf(room.webView).getWebViewClient().onPageFinished(room.webView, room.webView.getUrl());
        StartDriver.idle();
        return room;
    }

    /** Opens the host's settings menu on the named participant's row. */
    private static PopupMenu hostMenuOn(RecyclerView participants, String username) {
        for (int i = 0; i < participants.getChildCount(); i++) {
            View row = participants.getChildAt(i);
            // Only rows currently laid out are searched, matched on their tv_user_name text.
            if (username.contentEquals(((TextView) row.findViewById(R.id.tv_user_name)).getText())) {
                View settings = row.findViewById(R.id.btn_settings);
                // The settings button must be visible on that row for the signed-in host.
                assertEquals(View.VISIBLE, settings.getVisibility());
                settings.performClick();
                return ShadowPopupMenu.getLatestPopupMenu();
            }
        }
        // No laid-out row matched the name.
        throw new AssertionError(username + " is not listed");
    }
}
