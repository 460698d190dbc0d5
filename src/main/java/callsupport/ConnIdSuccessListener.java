package callsupport;

import com.galbevia.pansare.activities.videocall.VideoCallActivity;

/** ConnectSuccessListener for VideoCallActivity. */
public class ConnIdSuccessListener extends ConnectSuccessListener {
    public ConnIdSuccessListener(VideoCallActivity activity) {
        super(activity.binding.connectingView);
    }
}
