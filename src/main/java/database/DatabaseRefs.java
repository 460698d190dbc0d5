package database;

import com.google.firebase.database.FirebaseDatabase;

import n9.h_2;

/** A Realtime Database reference to a top-level node, by its name (the older screens' helper). */
public class DatabaseRefs {
    public static h_2 reference(String node) {
        return new h_2(FirebaseDatabase.getInstance().getReference(node));
    }
}
