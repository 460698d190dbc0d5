package callsupport;

import com.galbevia.pansare.activities.incomingaudiocall.IncomingVideoCallActivity;

/** ConnectFailureListener for IncomingVideoCallActivity. */
public class ConnIdRetryFailureListener extends ConnectFailureListener {
    public ConnIdRetryFailureListener(IncomingVideoCallActivity activity) {
        super(activity);
    }
}
