// Stand-in for Firebase Realtime Database (in-memory, for this build): a location in the tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference extends Query {
    DatabaseReference(String path) {
        super(path, null, false, null, 0);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(Repo.join(path, pathString));
    }

    /** A child with a new time-ordered unique key. */
    public DatabaseReference push() {
        return child(Repo.nextPushId());
    }

    /** Writes value (map, bean, list, String, Boolean, number, ServerValue, or null to delete). */
    public Task<Void> setValue(Object value) {
        // The Task is already complete; Firebase's Task completes only when the server confirms
        // the write.
        Repo.set(path, value);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    String key() {
        int slash = path.lastIndexOf('/');
        return path.isEmpty() ? null : path.substring(slash + 1);
    }
}
