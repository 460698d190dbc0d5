package app.webview;

import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.galbevia.pansare.ui.web.WebViewFragment;

/**
 * Grants the page's media permission requests and opens the system file chooser for file inputs.
 */
public final class WebChromeClientImpl extends WebChromeClient {
    public final WebViewFragment fragment;

    public WebChromeClientImpl(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        // Every resource the page asks for is granted as asked, with no prompt to the user.
        request.grant(request.getResources());
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                           WebChromeClient.FileChooserParams fileChooserParams) {
        // A chooser still open gets an empty answer before the new one takes its place.
        if (fragment.filePathCallback != null) {
            fragment.filePathCallback.onReceiveValue(null);
        }
        fragment.filePathCallback = filePathCallback;
        try {
            // The chooser's result comes back to the fragment under request code 100, and the page
            // gets its files only once filePathCallback is called.
            fragment.startActivityForResult(fileChooserParams.createIntent(), 100);
        } catch (ActivityNotFoundException e) {
            // Returning false tells the WebView this callback will not be answered, so it is not
            // kept for a later result.
            fragment.filePathCallback = null;
            Toast.makeText(fragment.requireContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
