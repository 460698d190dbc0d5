package utils;

import com.galbevia.pansare.activities.incomingaudiocall.IncomingVideoCallActivity;
import com.galbevia.pansare.services.IncomingCallActivity;

/** AudioCallRunnable for an incoming video call: the caller's entry under "Friend Video", the video call screen. */
public class VideoCallRunnable extends AudioCallRunnable {

    public VideoCallRunnable(IncomingCallActivity activity) {
        // Watching, accept and decline work as in AudioCallRunnable, on "Friend Video/<caller>".
        super(activity, "Friend Video", IncomingVideoCallActivity.class.getName());
    }
}
