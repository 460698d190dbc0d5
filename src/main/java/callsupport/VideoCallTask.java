package callsupport;

import com.galbevia.pansare.activities.incomingaudiocall.IncomingAudioConnectingActivity;
import com.galbevia.pansare.activities.incomingaudiocall.IncomingVideoCallActivity;

/** AudioCallTask for a friend video call: the entry under "Friend Video", the video call screen. */
public class VideoCallTask extends AudioCallTask {
    public VideoCallTask(IncomingAudioConnectingActivity activity) {
        // The ringing, push and status watch are the same as for audio; only the node and the
        // screen differ.
        super(activity, "Friend Video", IncomingVideoCallActivity.class);
    }
}
