package callsupport;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

/**
 * Random call matching on one call node, as the connecting screens do it: a user who finds someone
 * waiting joins that entry (its "incoming" becomes the joiner, its status 1); a user who finds no one
 * writes an entry of their own and waits for a joiner. Either way the call screen opens with the
 * entry's creator as "createdBy" and the joiner as "incoming"; "username" is this user.
 */
public final class RandomMatch {

    private RandomMatch() {
    }

    /** Joins the first waiting entry that is not this user's; false when no one else waits. */
    public static boolean joinFirst(Activity activity, DatabaseReference node, DataSnapshot waiting, String me,
            Class<?> callScreen) {
        for (DataSnapshot entry : waiting.getChildren()) {
            // This user's own entry is skipped, so an own room left over is never joined.
            if (!me.equals(entry.getKey())) {
                // Two separate writes: a watcher may see "incoming" set before status becomes 1,
                // and awaitPartner reacts to "incoming" alone.
                node.child(entry.getKey()).child("incoming").setValue(me);
                node.child(entry.getKey()).child("status").setValue(1);
                // This user is the joiner: incoming is this user, and createdBy is the entry's
                // key.
                open(activity, callScreen, me, me, entry.getKey());
                return true;
            }
        }
        return false;
    }

    /**
     * Watches this user's own entry until someone joins it, then opens the call screen; stops
     * watching when the entry goes (the user gave up). Returns the watcher.
     */
    public static ValueEventListener awaitPartner(Activity activity, DatabaseReference node, String me,
            Class<?> callScreen) {
        // The first event carries the current value, so an entry that has already been joined
        // opens the screen at once.
        return node.child(me).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot entry) {
                // An absent child gives null.
                String incoming = entry.child("incoming").getValue(String.class);
                // Watching stops once the entry is removed or joined, so the call screen opens at
                // most once per watcher.
                if (!entry.exists() || incoming != null) {
                    node.child(me).removeEventListener(this);
                }
                // A finishing screen removes the watcher but opens no call screen.
                if (incoming != null && !activity.isFinishing()) {
                    open(activity, callScreen, me, incoming, me);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }

    static void open(Activity activity, Class<?> callScreen, String me, String incoming, String createdBy) {
        activity.startActivity(new Intent(activity, callScreen)
                .putExtra("username", me)
                .putExtra("incoming", incoming)
                .putExtra("createdBy", createdBy));
        // The connecting screen closes as the call screen opens.
        activity.finish();
    }
}
