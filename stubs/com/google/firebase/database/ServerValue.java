// Stand-in for Firebase Realtime Database (in-memory, for this build): server-side value placeholders.
package com.google.firebase.database;

import java.util.Collections;

/**
 * There is no TIMESTAMP or increment(double) here, unlike Firebase's ServerValue.
 */
public class ServerValue {
    /** Adds delta to the number stored at the written location (or stores delta if there is none). */
    public static Object increment(long delta) {
        return Collections.singletonMap(Values.SERVER_VALUE, Collections.singletonMap("increment", delta));
    }
}
