/*
 * Replaces the call page with a blank page and tells the user to check the connection whenever the
 * web view reports a load error through the errorCode and description form of the callback.
 */
package app.room.listeners;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.galbevia.pansare.ui.group.room.RoomCallFragment;

public final class RoomWebViewErrorClient extends WebViewClient {
    public final RoomCallFragment fragment;

    public RoomWebViewErrorClient(RoomCallFragment roomFragment) {
        fragment = roomFragment;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        view.loadUrl("about:blank");
        Toast.makeText(fragment.requireContext(), "Error occurred, please check network connectivity", Toast.LENGTH_SHORT).show();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
