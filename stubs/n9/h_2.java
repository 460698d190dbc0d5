// Stand-in for Firebase Realtime Database under the minified name the older screens call: DatabaseReference,
// handing on to the in-memory stand-in (com.google.firebase.database.DatabaseReference).
package n9;

import com.google.firebase.database.DatabaseReference;

import com.google.android.gms.tasks.Task;

public class h_2 extends n_2 {
    public final DatabaseReference ref;

    public h_2(DatabaseReference ref) {
        super(ref);
        this.ref = ref;
    }

    /** child */
    public h_2 p(String path) {
        return new h_2(ref.child(path));
    }

    /** setValue */
    public Task<Void> r(Object value) {
        return ref.setValue(value);
    }
}
