package com.galbevia.pansare;

import static com.galbevia.pansare.StartDriver.pollUntil;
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
import com.galbevia.pansare.bean.SelfUserBean;
import com.galbevia.pansare.services.ExampleService;
import com.galbevia.pansare.services.IncomingCallActivity;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.messaging.CallNotificationTask;
import app.messaging.PrefsHelper;

/**
 * The older screens' user data, as MainActivity keeps it from the user's record: the meeting page's
 * address, the caller's name on a friend call, the rating behind a paid page.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderUserDataTest {

    private Application app;
    private MainActivity main;

    @Before
    public void setUp() {
        StartDriver.standInsUp();
        app = RuntimeEnvironment.getApplication();
        main = StartDriver.signInWithAProfile("older-data", "ann");
        FirebaseDatabase.getInstance().getReference("Users").child(main.selfUser.getuId()).child("profile").setValue("https://settings.example/ann.png");
        StartDriver.idle();
    }

    @Test
    public void meetingFromAChatLoadsTheSettingsAudioAddressWithTheUsersName() {
        // The extras ChatActivity's connect button puts.
        Intent connect = new Intent(app, NewMeetingActivity.class).putExtra("username", main.selfUser.getuId())
                .putExtra("friendname", "Bob").putExtra("profile", "https://settings.example/bob.png")
                .putExtra("incoming", "uid-bob").putExtra("createdBy", main.selfUser.getuId()).putExtra("roomid", "chat-1");
        NewMeetingActivity meeting = Robolectric.buildActivity(NewMeetingActivity.class, connect).setup().get();
        assertEquals("https://calls.example/audio/chat-1?userName=Ann Example", shadowOf(meeting.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void friendCallPushedFromThePrivateChatShowsTheCallersName() {
        SelfUserBean me = main.selfUser;
        while (shadowOf(app).getNextStartedService() != null) {
            // Services the start left, not the call's.
        }
        // The private chat's call push, to the friend's device: this install.
        new CallNotificationTask(me.getUsername(), "AudioCall", me.getProfile(), me.getuId(),
                new JSONArray().put(FirebaseMessaging.getInstance().getToken().getResult()),
                PrefsHelper.getInstance(main).getString("key")).execute();
        pollUntil(() -> shadowOf(app).peekNextStartedService() != null);
        Intent ring = shadowOf(app).getNextStartedService();
        assertEquals(ExampleService.class.getName(), ring.getComponent().getClassName());
        ExampleService service = Robolectric.buildService(ExampleService.class, ring).create().startCommand(0, 1).get();

        Intent show = shadowOf(shadowOf(service).getLastForegroundNotification().fullScreenIntent).getSavedIntent();
        IncomingCallActivity screen = Robolectric.buildActivity(IncomingCallActivity.class, show).setup().get();
        pollUntil(() -> screen.friendName != null);
        assertEquals("Ann Example", screen.userNameView.getText().toString());
    }

    @Test
    public void paidPageFollowsTheRatingInTheUsersRecord() {
        Intent page = new Intent(app, GroupChatWorld.class).putExtra("url", "https://pages.example/world").putExtra("paid", "yes");
        FirebaseDatabase.getInstance().getReference("Users").child(main.selfUser.getuId()).child("rating").setValue(9);
        StartDriver.idle();
        GroupChatWorld refused = Robolectric.buildActivity(GroupChatWorld.class, page).setup().get();
        Dialog paidDialog = ShadowDialog.getLatestDialog();
        assertTrue(paidDialog.isShowing());
        paidDialog.findViewById(R.id.dialogButtonOK).performClick();
        assertTrue(refused.isFinishing());

        FirebaseDatabase.getInstance().getReference("Users").child(main.selfUser.getuId()).child("rating").setValue(10);
        StartDriver.idle();
        GroupChatWorld opened = Robolectric.buildActivity(GroupChatWorld.class, page).setup().get();
        assertSame(paidDialog, ShadowDialog.getLatestDialog());
        assertFalse(opened.isFinishing());
        assertEquals("https://pages.example/world", shadowOf(opened.binding.webView).getLastLoadedUrl());
    }
}
