package utils;

import android.content.Intent;

import com.galbevia.pansare.activities.incomingaudiocall.IncomingAudioCallActivity;
import com.galbevia.pansare.services.IncomingCallActivity;

import n9.c_2;
import n9.d_2;
import n9.j_2;
import n9.q;

/**
 * The answer to an incoming audio call on IncomingCallActivity, set up on the screen's own thread.
 * It watches the caller's entry under "Friend Audio": when the caller removes it, the screen stops
 * ringing and closes. Accept marks the entry answered (status 1, as the call entries' status) and
 * opens the audio call screen with the caller as its creator; decline removes the entry.
 */
public class AudioCallRunnable implements Runnable {
    public final IncomingCallActivity activity;
    /** The node that holds the caller's entry, and the call screen that accept opens. */
    public final String node;
    public final String callScreen;

    public AudioCallRunnable(IncomingCallActivity activity) {
        this(activity, "Friend Audio", IncomingAudioCallActivity.class.getName());
    }

    protected AudioCallRunnable(IncomingCallActivity activity, String node, String callScreen) {
        this.activity = activity;
        this.node = node;
        this.callScreen = callScreen;
    }

    @Override
    public void run() {
        activity.eventListener = j_2.a().b().p(node).p(activity.friendUsername);
        activity.dataListener = activity.eventListener.c(new q() {
            @Override
            public void h(c_2 snapshot) {
                // The caller hung up before an answer.
                if (!snapshot.b()) {
                    stopRinging();
                    activity.finish();
                }
            }

            @Override
            public void g(d_2 error) {
            }
        });
        activity.runOnUiThread(() -> {
            activity.acceptButton.setOnClickListener(v -> accept());
            activity.rejectButton.setOnClickListener(v -> decline());
        });
    }

    public void accept() {
        stopRinging();
        activity.eventListener.p("status").r(1);
        activity.startActivity(new Intent().setClassName(activity, callScreen)
                .putExtra("username", activity.currentUserId)
                .putExtra("incoming", activity.currentUserId)
                .putExtra("createdBy", activity.friendUsername));
        activity.finish();
    }

    public void decline() {
        stopRinging();
        activity.eventListener.r(null);
        activity.finish();
    }

    /** Stops the ringtone and the vibration, and stops watching the caller's entry. */
    public void stopRinging() {
        activity.stopRingtone();
        activity.stopVibration();
        activity.eventListener.j(activity.dataListener);
    }
}
