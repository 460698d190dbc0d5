package callsupport;

import com.galbevia.pansare.activities.incomingaudiocall.IncomingVideoCallActivity;

/** Run a second after IncomingVideoCallActivity wrote its connection id: connecting is over, the call is on. */
public class FinishCallRunnable implements Runnable {
    public final IncomingVideoCallActivity activity;

    public FinishCallRunnable(IncomingVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Until this runs, inCall is left as it was, so the first second after the write still
        // counts as connecting.
        activity.inCall = true;
    }
}
