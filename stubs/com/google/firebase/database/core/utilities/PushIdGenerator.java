// Stand-in for Firebase Realtime Database internals (com.google.firebase.database.core.utilities.PushIdGenerator):
// the push-id generator's state (its random source, the last push time and the last random digits).
package com.google.firebase.database.core.utilities;

import java.util.Random;

/**
 * Repo.nextPushId keeps its own state; these fields never affect it.
 */
public class PushIdGenerator {
    public static final Random randGen = new Random();
    public static long lastPushTime;
    public static final int[] lastRandChars = new int[12];
}
