/*
 * Posted when the call page starts loading; it shows the loader, which PageLoadedTask hides again
 * once the page finishes.
 */
package com.galbevia.pansare.ui.calls.incoming_call;

import android.view.View;

public final class ShowWebViewTask implements Runnable{

    public final WebPageClient client;

    public ShowWebViewTask(WebPageClient client) {
        this.client = client;

    }

    @Override
    public final void run() {
        client.fragment.binding.loader.setVisibility(View.VISIBLE);
    }
}
