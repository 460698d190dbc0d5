/*
 * Reloads the call page after a main-frame load error. It shows a retry toast, marks the page
 * unloaded and destroys the current WebView, then calls loadCallPage with the same status, saved
 * state and friend.
 */
package com.galbevia.pansare.ui.calls.incoming_call;

import android.widget.Toast;

public final class ConnectErrorRetryTask implements Runnable{

    public final WebPageClient client;

    public ConnectErrorRetryTask(WebPageClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        Toast.makeText(client.fragment.getContext(), "Call Connect Error Retrying...", Toast.LENGTH_SHORT).show();
        client.fragment.pageLoaded = false;
        client.fragment.webView.destroy();
        client.fragment.loadCallPage(client.url, client.fragment.savedState, client.friend);
    }
}
