// Stand-in for Firebase Realtime Database internals under the minified name SupportChatActivity uses: the
// push-id generator's state (its random source, the last push time and the last random digits).
package v9;

import java.util.Random;

public class h_2 {
    public static final Random a = new Random();
    public static long b;
    public static final int[] c = new int[12];
}
