// Stand-in for Firebase Realtime Database internals under the minified name SupportChatActivity uses:
// Utilities.hardAssert.
package v9;

public class l_2 {
    public static void c(boolean condition) {
        if (!condition) {
            throw new AssertionError("hardAssert failed");
        }
    }
}
