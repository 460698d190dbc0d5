/*
 * Handles the snapshot of waiting rooms under "Video Call". joinFirst skips an entry keyed by this
 * user, so a snapshot holding only the user's own leftover room counts as nobody waiting, and a
 * fresh room is created.
 */
package callsupport;

import com.galbevia.pansare.activities.videocall.VideoCallActivity;
import com.galbevia.pansare.activities.videocall.VideoConnectingActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/** VideoConnectingActivity's search result under "Video Call": joins the first waiting room, or creates this user's own. */
public class CallStatusListener implements ValueEventListener {
    public final VideoConnectingActivity activity;

    public CallStatusListener(VideoConnectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (!RandomMatch.joinFirst(activity, activity.database.getReference().child("Video Call"), snapshot,
                activity.currentUserId, VideoCallActivity.class)) {
            // Reached only when joinFirst opened no call screen.
            VideoConnectingActivity.createVideoCall(activity);
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
