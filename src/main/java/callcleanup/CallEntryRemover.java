package callcleanup;

import com.google.firebase.database.DatabaseReference;

/**
 * Removes one entry under a call node ("Audio Final", "Friend Audio", "Friend Video", "Video Call"),
 * by key. The call screens end a call with it: the other side's watcher on that entry then sees it
 * gone.
 */
public class CallEntryRemover {
    public final DatabaseReference node;

    public CallEntryRemover(DatabaseReference node) {
        this.node = node;
    }

    public void remove(String key) {
        // Only this one child is removed, never the whole call node.
        node.child(key).removeValue();
    }
}
