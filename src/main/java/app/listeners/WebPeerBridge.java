/*
 * Exposes a JavaScript-callable method to the video call WebView page, which marks the fragment's
 * call as active once the page reports a peer connection.
 */
package app.listeners;

import android.webkit.JavascriptInterface;

import com.galbevia.pansare.ui.calls.incoming_call.IncomingVideoCallFragment;

public final class WebPeerBridge {

    public final IncomingVideoCallFragment fragment;

    public WebPeerBridge(IncomingVideoCallFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void onPeerConnected() {
        fragment.callActive = true;
    }
}
