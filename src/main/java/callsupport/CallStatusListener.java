package callsupport;

import com.galbevia.pansare.activities.videocall.VideoCallActivity;
import com.galbevia.pansare.activities.videocall.VideoConnectingActivity;

import n9.c_2;
import n9.d_2;
import n9.q;

/** VideoConnectingActivity's search result under "Video Call": joins the first waiting room, or creates this user's own. */
public class CallStatusListener implements q {
    public final VideoConnectingActivity activity;

    public CallStatusListener(VideoConnectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void h(c_2 snapshot) {
        if (!RandomMatch.joinFirst(activity, activity.database.b().p("Video Call").ref, snapshot.snapshot,
                activity.currentUserId, VideoCallActivity.class)) {
            VideoConnectingActivity.createVideoCall(activity);
        }
    }

    @Override
    public void g(d_2 error) {
    }
}
