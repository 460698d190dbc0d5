package database;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/** A Realtime Database reference to a top-level node, by its name (the older screens' helper). */
public class DatabaseRefs {
    /**
     * Node names are case-sensitive, so "Friends" and "FRIENDS" are separate nodes.
     */
    public static DatabaseReference reference(String node) {
        return FirebaseDatabase.getInstance().getReference(node);
    }
}
