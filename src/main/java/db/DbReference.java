package db;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

/** A Realtime Database reference under the names two older screens call, handing on to it. */
public class DbReference {
    public final DatabaseReference ref;

    public DbReference(DatabaseReference ref) {
        this.ref = ref;
    }

    public DbReference child(String path) {
        return new DbReference(ref.child(path));
    }

    public Query orderByChild(String childPath) {
        return ref.orderByChild(childPath);
    }

    /** removeEventListener */
    public void removeListener(ValueEventListener listener) {
        ref.removeEventListener(listener);
    }

    /** removeEventListener */
    public void removeObserver(ValueEventListener listener) {
        ref.removeEventListener(listener);
    }
}
