/*
 * Starts an outgoing friend call and follows its answer. run writes the entry, starts the
 * ringtone, attaches a watcher and then sends the push, and the watcher's two outcomes end the
 * connecting screen. The node and call screen are fields so a subclass can run the same flow on
 * another node through the protected constructor; the public one uses "Friend Audio" and
 * IncomingAudioCallActivity.
 */
package callsupport;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.util.Log;

import com.galbevia.pansare.activities.incomingaudiocall.IncomingAudioCallActivity;
import com.galbevia.pansare.activities.incomingaudiocall.IncomingAudioConnectingActivity;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The caller's side of a friend audio call, on IncomingAudioConnectingActivity's thread: writes this
 * user's call entry under "Friend Audio" (createdBy this user, incoming the friend, status 0), rings
 * back, and pushes the call to the friend's token ("profiles/<friend>/token") with the keys
 * FCMService reads. When the friend accepts (status 1) the call screen opens with this user as its
 * creator; when the entry goes (the friend declined) the connecting screen ends.
 */
public class AudioCallTask implements Runnable {
    public final IncomingAudioConnectingActivity activity;
    public final String node;
    public final Class<?> callScreen;

    public AudioCallTask(IncomingAudioConnectingActivity activity) {
        this(activity, "Friend Audio", IncomingAudioCallActivity.class);
    }

    protected AudioCallTask(IncomingAudioConnectingActivity activity, String node, Class<?> callScreen) {
        this.activity = activity;
        this.node = node;
        this.callScreen = callScreen;
    }

    @Override
    public void run() {
        String me = activity.userId;
        // Both references name the call node itself, because the one entry for this call is keyed
        // by the caller's id, not the friend's.
        activity.userRef = FirebaseDatabase.getInstance().getReference().child(node);
        activity.friendRef = activity.userRef;
        Map<String, Object> entry = new HashMap<>();
        entry.put("createdBy", me);
        entry.put("incoming", activity.friendUsername);
        entry.put("status", 0);
        activity.userRef.child(me).setValue(entry);
        // MediaPlayer.create returns null when the ringtone cannot be prepared, so ringing is set
        // only once playback has really started.
        activity.mediaPlayer = MediaPlayer.create(activity, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.setLooping(true);
            activity.mediaPlayer.start();
            activity.ringing = true;
        }
        activity.callEntryListener = activity.userRef.child(me).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (activity.callEnded) {
                    return;
                }
                // The entry gone means the call was refused or ended, and endCall closes this
                // screen.
                if (!snapshot.exists()) {
                    IncomingAudioConnectingActivity.endCall(activity);
                } else if (Long.valueOf(1).equals(snapshot.child("status").getValue())) {
                    activity.stopRingtone();
                    // Removing the watcher and setting callEnded before leaving means later
                    // changes to the entry no longer reach endCall on a finished screen.
                    activity.userRef.child(me).removeEventListener(this);
                    activity.callEnded = true;
                    activity.startActivity(new Intent(activity, callScreen)
                            .putExtra("username", me)
                            .putExtra("incoming", activity.friendUsername)
                            .putExtra("createdBy", me));
                    activity.finish();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        push(me);
    }

    /** The call push to the friend's token, when they have one. */
    private void push(String me) {
        try {
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            // Both reads block until the database answers; any failure lands in the catch and only
            // skips the push, leaving the entry and the ringtone as they are.
            Object token = Tasks.await(database.getReference("profiles").child(activity.friendUsername).child("token").get()).getValue();
            Object name = Tasks.await(database.getReference("profiles").child(me).child("name").get()).getValue();
            if (token == null) {
                return;
            }
            // title_message carries the caller's id, message the call type and name the caller's
            // display name; a null name leaves that key out, since JSONObject.put with null
            // removes it.
            JSONObject data = new JSONObject().put("title_message", me).put("message", activity.callType).put("name", name);
            activity.sendPush(new JSONObject().put("to", token).put("data", data).toString());
        } catch (Exception e) {
            Log.e("AudioCallTask", "call push not sent", e);
        }
    }
}
