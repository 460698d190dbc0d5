package callsupport;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * The call page's web client: the page stays in the call screen's WebView, and a page that cannot
 * load is cleared and the user told, as the other call screens do.
 */
public class CallWebViewClient extends WebViewClient {
    public final Activity activity;

    public CallWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The failing page is replaced with a blank one, so no error page shows in the call
        // screen.
        view.loadUrl("about:blank");
        Toast.makeText(activity, "Error occurred, please check network connectivity", Toast.LENGTH_SHORT).show();
        // super runs after the replacement and keeps its default handling.
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
