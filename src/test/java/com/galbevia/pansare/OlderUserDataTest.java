/*
 * Checks two values that MainActivity takes from the signed-in user's record under Users. The
 * first is the address the meeting screen loads, built from the chat's room id and the stored
 * name. The second is whether a paid page opens, which follows the stored rating. setUp resets the
 * shared test setup and then signs in a returning user through the whole start, so each test
 * begins with MainActivity open and "Ann Example" stored as the name. Each test then builds the
 * older screen directly from the extras its caller would put.
 */
package com.galbevia.pansare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.galbevia.pansare.activities.GroupChatWorld;
import com.galbevia.pansare.activities.incomingaudiocall.NewMeetingActivity;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older screens' user data, as MainActivity keeps it from the user's record: the meeting page's
 * address and the rating behind a paid page (the caller's name on a friend call: PushTest).
 */
@RunWith(RobolectricTestRunner.class)
public class OlderUserDataTest {

    /**
     * The application context, used to target the older screens' intents.
     */
    private Application app;
    /**
     * The MainActivity left open after sign-in; its selfUser supplies the uid that the intents and
     * the rating writes use.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Must run before the sign-in below, so that the database and auth state left by an
        // earlier test do not leak into this one.
        StartDriver.standInsUp();
        app = RuntimeEnvironment.getApplication();
        // The stored name "Ann Example" is the one the meeting address must carry; the "username"
        // extra holds only a uid.
        main = StartDriver.signInWithAProfile("older-data", "ann");
    }

    @Test
    public void meetingFromAChatLoadsTheSettingsAudioAddressWithTheUsersName() {
        // The extras ChatActivity's connect button puts.
        Intent connect = new Intent(app, NewMeetingActivity.class).putExtra("username", main.selfUser.getuId())
                .putExtra("friendname", "Bob").putExtra("profile", "https://settings.example/bob.png")
                .putExtra("incoming", "uid-bob").putExtra("createdBy", main.selfUser.getuId()).putExtra("roomid", "chat-1");
        // setup() drives create, start and resume, so the web view has been given its address
        // before the assertion reads it.
        NewMeetingActivity meeting = Robolectric.buildActivity(NewMeetingActivity.class, connect).setup().get();
        // Worked example: the room id "chat-1" goes after the audio path, and userName is the
        // stored name, space and all, not the uid passed as "username".
        assertEquals("https://calls.example/audio/chat-1?userName=Ann Example", shadowOf(meeting.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void paidPageFollowsTheRatingInTheUsersRecord() {
        Intent page = new Intent(app, GroupChatWorld.class).putExtra("url", "https://pages.example/world").putExtra("paid", "yes");
        // The rating is changed while MainActivity is already running, and the idle lets that
        // change reach the app before the paid page is built.
        FirebaseDatabase.getInstance().getReference("Users").child(main.selfUser.getuId()).child("rating").setValue(9);
        StartDriver.idle();
        // With a rating of 9 the page is refused: the latest dialog is showing, and pressing its
        // OK button finishes the activity.
        GroupChatWorld refused = Robolectric.buildActivity(GroupChatWorld.class, page).setup().get();
        Dialog paidDialog = ShadowDialog.getLatestDialog();
        assertTrue(paidDialog.isShowing());
        paidDialog.findViewById(R.id.dialogButtonOK).performClick();
        assertTrue(refused.isFinishing());

        // Raising the rating to 10 is the only change between the two builds of the same intent.
        FirebaseDatabase.getInstance().getReference("Users").child(main.selfUser.getuId()).child("rating").setValue(10);
        StartDriver.idle();
        GroupChatWorld opened = Robolectric.buildActivity(GroupChatWorld.class, page).setup().get();
        // No newer dialog exists than the one from the refused build, so this time the page opened
        // without asking.
        assertSame(paidDialog, ShadowDialog.getLatestDialog());
        assertFalse(opened.isFinishing());
        // The "url" extra is loaded unchanged.
        assertEquals("https://pages.example/world", shadowOf(opened.binding.webView).getLastLoadedUrl());
    }
}
