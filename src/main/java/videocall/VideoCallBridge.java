package videocall;

import android.webkit.JavascriptInterface;

import com.galbevia.pansare.ui.calls.new_video_call.VideoCallFragment;

/**
 * The random video call page's "Android" object: the page reports here when the peer connects.
 */
public final class VideoCallBridge {

    public final VideoCallFragment fragment;

    public VideoCallBridge(VideoCallFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The page calls this on WebView's JavaScript thread, not the main thread, so callActive is
     * written from there.
     */
    @JavascriptInterface
    public void onPeerConnected() {
        fragment.callActive = true;
    }
}
