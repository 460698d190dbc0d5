package app.webview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galbevia.pansare.ui.web.WebViewFragment;

/**
 * Keeps links inside the web view and shows the progress bar while a page loads.
 */
public final class PageLoadClient extends WebViewClient {
    public final WebViewFragment fragment;
    /**
     * The page the screen was opened with.
     */
    public final String url;

    public PageLoadClient(WebViewFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Shown on every page start, including links followed inside the view, not only on the
        // first page.
        fragment.binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Hidden on every finish; a finish without a matching start just leaves it hidden.
        fragment.binding.progressBar.setVisibility(View.GONE);
    }
}
