package audiocall;

import com.galbevia.pansare.activities.incomingaudiocall.IncomingAudioCallActivity;

import callsupport.ConnectSuccessListener;

/** callsupport.ConnectSuccessListener for IncomingAudioCallActivity. */
public class RetryConnectionSuccess extends ConnectSuccessListener {
    public RetryConnectionSuccess(IncomingAudioCallActivity activity) {
        super(activity.binding.loadingGroup);
    }
}
