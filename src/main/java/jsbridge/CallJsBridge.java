package jsbridge;

import com.galbevia.pansare.activities.audiocall.AudioCallActivity;

import callsupport.PeerBridge;
import callsupport.ServerClock;

/** AudioCallActivity's page bridge: the call starts now on the server clock, and the id is written. */
public class CallJsBridge extends PeerBridge {
    public final AudioCallActivity call;

    public CallJsBridge(AudioCallActivity activity) {
        super(activity);
        this.call = activity;
    }

    @Override
    protected void connected(String connId) {
        call.connId = connId;
        call.callStarted = true;
        // The start time arrives later from the server, so markConnected runs before callStartTime
        // is set.
        ServerClock.now(now -> call.callStartTime = now);
        call.markConnected();
    }
}
