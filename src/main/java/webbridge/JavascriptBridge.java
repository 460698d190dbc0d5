package webbridge;

import com.galbevia.pansare.activities.incomingaudiocall.IncomingVideoCallActivity;

import callsupport.PeerBridge;

/** IncomingVideoCallActivity's page bridge: the connection time is kept, and the id is written. */
public class JavascriptBridge extends PeerBridge {
    public final IncomingVideoCallActivity call;

    public JavascriptBridge(IncomingVideoCallActivity activity) {
        super(activity);
        this.call = activity;
    }

    @Override
    protected void connected(String connId) {
        // The id and time are set before watchConnection starts. connectTime is the device clock,
        // unlike WebAppInterface's server clock.
        call.connId = connId;
        call.connectTime = System.currentTimeMillis();
        call.watchConnection();
    }
}
