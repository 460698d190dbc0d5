/*
 * Reloads the call page after a main-frame load error. It shows a retry toast, clears the loaded
 * flag, destroys the current WebView and calls loadCallPage again with the same callId.
 */
package com.galbevia.pansare.ui.calls.audiocall.random_audio_call;

import android.widget.Toast;

final public class RetryCallRunnable implements Runnable{

    public final CallWebViewClient client;

    public RetryCallRunnable(CallWebViewClient client){
        this.client = client;
    }

    @Override
    public void run() {
        Toast.makeText(client.fragment.getContext(), "Call Connect Error Retrying...", Toast.LENGTH_SHORT).show();
        client.fragment.isPageLoaded = false;
        client.fragment.webView.destroy();
        client.fragment.loadCallPage(client.callId);
    }
}
