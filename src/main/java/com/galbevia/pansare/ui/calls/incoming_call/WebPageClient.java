/*
 * Passes WebView page events to IncomingAudioCallFragment. A page start shows the loader, and a
 * page finish marks the page loaded, hides the loader and starts the call timer. A main-frame load
 * error reloads the call page, and each of these reactions is posted as a task rather than run
 * inside the callback.
 */
package com.galbevia.pansare.ui.calls.incoming_call;

import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galbevia.pansare.bean.FriendsBean;

public final class WebPageClient extends WebViewClient {

    public final IncomingAudioCallFragment fragment;
    /**
     * The caller's status string, used as the call page path; ConnectErrorRetryTask passes it back
     * to loadCallPage.
     */
    public final String url;
    public final FriendsBean friend;

    public WebPageClient(IncomingAudioCallFragment fragment, String res, FriendsBean friend) {
        this.fragment = fragment;
        this.url = res;
        this.friend = friend;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A delay of 0 only queues the task on this thread's looper, so it runs after the current
        // callback has returned.
        new Handler().postDelayed(new PageLoadedTask(this), 0);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        new Handler().postDelayed(new ShowWebViewTask(this), 0);
    }


    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        // An error loading the call page itself triggers a full reload of the call page; a failed
        // sub-resource does not.
        if (!request.isForMainFrame()) return;
        new Handler().postDelayed(new ConnectErrorRetryTask(this), 0);
    }
}
