/*
 * Posted after the call page finishes loading: it marks the page loaded, so the 20-second timeout
 * no longer ends the call, then hides the loader and starts the call timer.
 */
package com.galbevia.pansare.ui.calls.incoming_call;

import android.view.View;

public final class PageLoadedTask implements Runnable{

    public final WebPageClient client;

    public PageLoadedTask(WebPageClient c) {
        this.client = c;
    }

    @Override
    public final void run() {
        client.fragment.pageLoaded = true;
        client.fragment.binding.loader.setVisibility(View.GONE);
        client.fragment.viewModel.startTimer();
    }
}
