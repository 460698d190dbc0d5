package callsupport;

import com.galbevia.pansare.activities.videocall.VideoCallActivity;
import com.galbevia.pansare.activities.videocall.VideoConnectingActivity;

import w6.f_2;

/** VideoConnectingActivity's own room is written: it waits there for a joiner (RandomMatch.awaitPartner). */
public class CallCreatedListener implements f_2<Void> {
    public final VideoConnectingActivity activity;

    public CallCreatedListener(VideoConnectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d(Void unused) {
        activity.isConnecting = true;
        RandomMatch.awaitPartner(activity, activity.database.b().p("Video Call").ref, activity.currentUserId,
                VideoCallActivity.class);
    }
}
