package audiocall;

import com.galbevia.pansare.activities.incomingaudiocall.IncomingAudioCallActivity;

import callsupport.ConnectFailureListener;

/** callsupport.ConnectFailureListener for IncomingAudioCallActivity. */
public class RetryConnectionFailure extends ConnectFailureListener {
    public RetryConnectionFailure(IncomingAudioCallActivity activity) {
        super(activity);
    }
}
