// Stand-in for Firebase Realtime Database under the minified name the older screens call: ServerValue,
// handing on to the in-memory stand-in (com.google.firebase.database.ServerValue).
package n9;

import com.google.firebase.database.ServerValue;

public class o {
    /** ServerValue.increment */
    public static Object a(long delta) {
        return ServerValue.increment(delta);
    }
}
