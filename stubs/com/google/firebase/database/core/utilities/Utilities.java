// Stand-in for Firebase Realtime Database internals (com.google.firebase.database.core.utilities.Utilities):
// hardAssert.
package com.google.firebase.database.core.utilities;

public class Utilities {
    public static void hardAssert(boolean condition) {
        if (!condition) {
            throw new AssertionError("hardAssert failed");
        }
    }
}
