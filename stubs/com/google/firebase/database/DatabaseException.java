// Stand-in for Firebase Realtime Database (in-memory, for this build): thrown for values it cannot map.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
