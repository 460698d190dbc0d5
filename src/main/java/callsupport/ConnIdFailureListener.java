package callsupport;

import com.galbevia.pansare.activities.videocall.VideoCallActivity;

/** ConnectFailureListener for VideoCallActivity. */
public class ConnIdFailureListener extends ConnectFailureListener {
    public ConnIdFailureListener(VideoCallActivity activity) {
        super(activity);
    }
}
