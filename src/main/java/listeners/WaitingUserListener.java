package listeners;

import com.galbevia.pansare.activities.audiocall.AudioCallActivity;
import com.galbevia.pansare.activities.randomcall.RandomCallActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;

import java.util.HashMap;
import java.util.Map;

import callsupport.RandomMatch;

/**
 * RandomCallActivity's look-up of the users waiting under "Audio Test" (status "ANY"): the first
 * one is joined; with no one there this user waits under their own entry, watched by the
 * activity's observer, for someone to join. A match opens the audio call screen.
 */
public class WaitingUserListener implements OnCompleteListener<DataSnapshot> {
    public final RandomCallActivity activity;

    public WaitingUserListener(RandomCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<DataSnapshot> task) {
        String me = activity.auth.getUid();
        // A failed read is handled like finding no one: this user then waits.
        if (!task.isSuccessful()
                || !RandomMatch.joinFirst(activity, activity.database, task.getResult(), me, AudioCallActivity.class)) {
            // Keyed by this user's uid with status "ANY", this entry is what other searchers find
            // and join.
            Map<String, Object> entry = new HashMap<>();
            entry.put("createdBy", me);
            entry.put("status", "ANY");
            activity.database.child(me).setValue(entry);
            // Kept so the activity can stop watching its entry.
            activity.observer = RandomMatch.awaitPartner(activity, activity.database, me, AudioCallActivity.class);
        }
    }
}
