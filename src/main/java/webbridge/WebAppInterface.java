package webbridge;

import com.galbevia.pansare.activities.videocall.VideoCallActivity;

import callsupport.PeerBridge;
import callsupport.ServerClock;

/** VideoCallActivity's page bridge: the call starts now on the server clock, and the id is written. */
public class WebAppInterface extends PeerBridge {
    public final VideoCallActivity call;

    public WebAppInterface(VideoCallActivity activity) {
        super(activity);
        this.call = activity;
    }

    @Override
    protected void connected(String connId) {
        call.connectionId = connId;
        call.isCallInProgress = true;
        // callStartTime is set later, once the server time arrives; waitForConnection runs before
        // that.
        ServerClock.now(now -> call.callStartTime = now);
        call.waitForConnection();
    }
}
