package utils;

import android.content.Intent;

import com.galbevia.pansare.activities.incomingaudiocall.IncomingAudioCallActivity;
import com.galbevia.pansare.services.IncomingCallActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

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
        // callRef and dataListener are set here and used by accept, decline and stopRinging, so
        // run must come first.
        activity.callRef = FirebaseDatabase.getInstance().getReference().child(node).child(activity.friendUsername);
        // The first callback carries the current entry; if the entry is already gone, the screen
        // closes at once.
        activity.dataListener = activity.callRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The caller hung up before an answer.
                if (!snapshot.exists()) {
                    stopRinging();
                    activity.finish();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Click listeners are set on the UI thread, and only after this can the buttons reach
        // accept or decline.
        activity.runOnUiThread(() -> {
            activity.acceptButton.setOnClickListener(v -> accept());
            activity.rejectButton.setOnClickListener(v -> decline());
        });
    }

    public void accept() {
        stopRinging();
        // The status is written before the call screen starts and this screen closes.
        activity.callRef.child("status").setValue(1);
        // username and incoming both carry this user; the caller goes in createdBy.
        activity.startActivity(new Intent().setClassName(activity, callScreen)
                .putExtra("username", activity.currentUserId)
                .putExtra("incoming", activity.currentUserId)
                .putExtra("createdBy", activity.friendUsername));
        activity.finish();
    }

    public void decline() {
        // The listener is removed first, so this removal of the entry does not reach onDataChange.
        stopRinging();
        activity.callRef.setValue(null);
        activity.finish();
    }

    /** Stops the ringtone and the vibration, and stops watching the caller's entry. */
    public void stopRinging() {
        activity.stopRingtone();
        activity.stopVibration();
        activity.callRef.removeEventListener(activity.dataListener);
    }
}
