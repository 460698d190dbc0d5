package callsupport;

import com.galbevia.pansare.activities.incomingaudiocall.IncomingVideoCallActivity;

/** ConnectSuccessListener for IncomingVideoCallActivity: as after its first write, the finish runnable is scheduled too. */
public class ConnIdRetrySuccessListener extends ConnectSuccessListener {
    public final IncomingVideoCallActivity activity;

    public ConnIdRetrySuccessListener(IncomingVideoCallActivity activity) {
        super(activity.binding.connectingView);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void unused) {
        // Scheduled on success only; a failed retry never sets inCall.
        IncomingVideoCallActivity.scheduleFinish(activity);
        super.onSuccess(unused);
    }
}
