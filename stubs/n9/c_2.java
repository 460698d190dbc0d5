// Stand-in for Firebase Realtime Database under the minified name the older screens call: DataSnapshot,
// handing on to the in-memory stand-in (com.google.firebase.database.DataSnapshot).
package n9;

import com.google.firebase.database.DataSnapshot;

public class c_2 {
    public final DataSnapshot snapshot;

    public c_2(DataSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    /** exists */
    public boolean b() {
        return snapshot.exists();
    }

    /** getValue() */
    public Object f() {
        return snapshot.getValue();
    }

    /** getValue(Class) */
    public <T> T g(Class<T> valueType) {
        return snapshot.getValue(valueType);
    }

    /** getChildrenCount */
    public long d() {
        return snapshot.getChildrenCount();
    }
}
