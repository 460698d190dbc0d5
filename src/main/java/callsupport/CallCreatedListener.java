/*
 * Once the new room under "Video Call" is stored, marks the screen as connecting and watches that
 * room, keyed by this user's id, for a joiner before opening VideoCallActivity.
 */
package callsupport;

import com.galbevia.pansare.activities.videocall.VideoCallActivity;
import com.galbevia.pansare.activities.videocall.VideoConnectingActivity;

import com.google.android.gms.tasks.OnSuccessListener;

/** VideoConnectingActivity's own room is written: it waits there for a joiner (RandomMatch.awaitPartner). */
public class CallCreatedListener implements OnSuccessListener<Void> {
    public final VideoConnectingActivity activity;

    public CallCreatedListener(VideoConnectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void unused) {
        activity.isConnecting = true;
        RandomMatch.awaitPartner(activity, activity.database.getReference().child("Video Call"), activity.currentUserId,
                VideoCallActivity.class);
    }
}
