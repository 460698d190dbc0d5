// Stand-in for Firebase Realtime Database under the minified name the older screens call: FirebaseDatabase,
// handing on to the in-memory stand-in (com.google.firebase.database).
package n9;

import com.google.firebase.database.FirebaseDatabase;

public class j_2 {
    private static final j_2 INSTANCE = new j_2();

    /** FirebaseDatabase.getInstance() */
    public static j_2 a() {
        return INSTANCE;
    }

    /** getReference(): the root. */
    public h_2 b() {
        return new h_2(FirebaseDatabase.getInstance().getReference());
    }

    /** getReference(path) */
    public h_2 c(String path) {
        return new h_2(FirebaseDatabase.getInstance().getReference(path));
    }
}
