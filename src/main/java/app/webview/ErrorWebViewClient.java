/*
 * Replaces a page that fails to load with a blank page and tells the user to check the network,
 * for the web view screen.
 */
package app.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.galbevia.pansare.ui.web.WebViewFragment;

public final class ErrorWebViewClient extends WebViewClient {
    public final WebViewFragment fragment;

    public ErrorWebViewClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Loading about:blank replaces the WebView's own error page before the toast appears.
        view.loadUrl("about:blank");
        Toast.makeText(fragment.requireContext(), "Error occurred, please check network connectivity", Toast.LENGTH_SHORT).show();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
