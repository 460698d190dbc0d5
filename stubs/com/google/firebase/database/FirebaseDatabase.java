// Stand-in for Firebase Realtime Database (in-memory, for this build): the database instance.
package com.google.firebase.database;

/**
 * One in-memory tree per process (see Repo). Listeners are called on the main looper, so a
 * Robolectric test idles it (shadowOf(Looper.getMainLooper()).idle()) to see them run.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    public DatabaseReference getReference(String path) {
        // Paths are not checked here; Firebase rejects . # $ [ ] in them.
        return new DatabaseReference(Repo.join("", path));
    }

    /** Tests: empties the tree and drops every listener, including deliveries not yet run. */
    public static void resetForTests() {
        Repo.reset();
    }
}
