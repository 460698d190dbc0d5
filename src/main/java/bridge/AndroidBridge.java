package bridge;

import com.galbevia.pansare.activities.incomingaudiocall.IncomingAudioCallActivity;

import callsupport.PeerBridge;

/** IncomingAudioCallActivity's page bridge: the call starts now (its history counts on the local clock), and the id is written. */
public class AndroidBridge extends PeerBridge {
    public final IncomingAudioCallActivity call;

    public AndroidBridge(IncomingAudioCallActivity activity) {
        super(activity);
        this.call = activity;
    }

    @Override
    protected void connected(String connId) {
        call.defaultConnId = connId;
        // The start time is the local clock at connection, not ServerClock's server time.
        call.callStartTime = System.currentTimeMillis();
        // defaultConnId is set first, so waitForConnection works with this id.
        call.waitForConnection();
    }
}
