package callsupport;

import com.galbevia.pansare.activities.audiocall.AudioCallActivity;
import com.galbevia.pansare.activities.audiocall.AudioConnectingActivity;
import com.google.firebase.database.DatabaseReference;

import java.util.HashMap;
import java.util.Map;

import n9.c_2;
import n9.d_2;
import n9.q;

/**
 * AudioConnectingActivity's search under "Audio Final": joins the first waiting caller (status 0),
 * or writes this user's own waiting entry and hands on to ConnectionRunnable.
 */
public class ConnectingRunnable implements Runnable {
    public final AudioConnectingActivity activity;

    public ConnectingRunnable(AudioConnectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.database.b().p("Audio Final").i("status").e(0).g(1).b(new q() {
            @Override
            public void h(c_2 snapshot) {
                DatabaseReference node = activity.database.b().p("Audio Final").ref;
                if (!RandomMatch.joinFirst(activity, node, snapshot.snapshot, activity.uid, AudioCallActivity.class)) {
                    Map<String, Object> entry = new HashMap<>();
                    entry.put("createdBy", activity.uid);
                    entry.put("status", 0);
                    node.child(activity.uid).setValue(entry);
                    AudioConnectingActivity.startConnection(activity);
                }
            }

            @Override
            public void g(d_2 error) {
            }
        });
    }
}
