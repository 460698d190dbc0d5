package callsupport;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * The call page's "Android" bridge: the page reports the id of its connection once it is up, and the
 * call screen then records the call's start and writes the id under its call entry (the call
 * screens' bridges are subclasses, one per screen). Called on the page's thread; the screen's work
 * runs on its main thread.
 */
public abstract class PeerBridge {
    public final Activity activity;

    protected PeerBridge(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void onPeerConnected(String connId) {
        // JavascriptInterface methods run on a WebView background thread, so the screen's work is
        // posted to its main thread.
        activity.runOnUiThread(() -> {
            // A report that arrives while the screen is finishing is dropped and no id is written.
            if (!activity.isFinishing()) {
                connected(connId);
            }
        });
    }

    protected abstract void connected(String connId);
}
