/*
 * Turns the call page's WebView load events into work on the owning RandomAudioCallFragment. A
 * started load shows the loader, a finished load marks the page loaded and starts the timer, and a
 * main-frame error reloads the page for the same callId. Each event is handed to a runnable posted
 * on a Handler for the calling thread, so it runs after the WebView callback has returned.
 */
package com.galbevia.pansare.ui.calls.audiocall.random_audio_call;

import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final public class CallWebViewClient extends WebViewClient {

    public final RandomAudioCallFragment fragment;
    /**
     * Kept so a retry reloads the same call page.
     */
    public final String callId;

    public CallWebViewClient(RandomAudioCallFragment fragment, String callId) {
        this.fragment = fragment;
        this.callId = callId;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only the call page itself failing is retried; a failed image or other sub-resource is not.
        if (!request.isForMainFrame()) return;
        new Handler().postDelayed(new RetryCallRunnable(this), 0);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        new Handler().postDelayed(new ShowWebViewRunnable(this), 0);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        new Handler().postDelayed(new PageFinishedRunnable(this), 0);
    }
}
