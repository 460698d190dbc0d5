/*
 * Handler subclass that runs messages on whichever looper the caller passes in. Each constructor
 * forwards to the matching Handler constructor, and the second also passes a callback.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.internal.e1;

public class MainLooperHandler extends Handler {

    public MainLooperHandler(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }

    public MainLooperHandler(Looper looper, e1 callback) {
        super(looper, callback);
        Looper.getMainLooper();
    }
}
