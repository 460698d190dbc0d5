package callsupport;

import com.galbevia.pansare.activities.audiocall.AudioCallActivity;
import com.galbevia.pansare.activities.audiocall.AudioConnectingActivity;

/** AudioConnectingActivity's wait on this user's own "Audio Final" entry for a joiner (RandomMatch.awaitPartner). */
public class ConnectionRunnable implements Runnable {
    public final AudioConnectingActivity activity;

    public ConnectionRunnable(AudioConnectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Set before the watcher is added, since awaitPartner may fire at once with the entry's
        // current value.
        activity.isConnecting = true;
        RandomMatch.awaitPartner(activity, activity.database.getReference().child("Audio Final"), activity.uid, AudioCallActivity.class);
    }
}
