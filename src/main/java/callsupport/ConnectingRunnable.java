/*
 * Runs one single-shot query, so a caller who starts waiting later is not seen here. Joining opens
 * AudioCallActivity at once; otherwise this user becomes the waiting caller.
 */
package callsupport;

import com.galbevia.pansare.activities.audiocall.AudioCallActivity;
import com.galbevia.pansare.activities.audiocall.AudioConnectingActivity;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

/**
 * AudioConnectingActivity's search under "Audio Final": joins the first waiting caller (status 0),
 * or writes this user's own waiting entry and hands on to ConnectionRunnable.
 */
public class ConnectingRunnable implements Runnable {
    public final AudioConnectingActivity activity;

    public ConnectingRunnable(AudioConnectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With limitToFirst(1), if the one waiting entry returned is this user's own, joinFirst
        // returns false and the user's entry is written again instead of another caller being
        // joined.
        activity.database.getReference().child("Audio Final").orderByChild("status").equalTo(0).limitToFirst(1).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                DatabaseReference node = activity.database.getReference().child("Audio Final");
                if (!RandomMatch.joinFirst(activity, node, snapshot, activity.uid, AudioCallActivity.class)) {
                    Map<String, Object> entry = new HashMap<>();
                    entry.put("createdBy", activity.uid);
                    entry.put("status", 0);
                    // The write is not awaited; startConnection begins watching the same entry
                    // straight away.
                    node.child(activity.uid).setValue(entry);
                    AudioConnectingActivity.startConnection(activity);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }
}
