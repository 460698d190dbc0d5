/*
 * Runs once the call page finishes loading: it flags the fragment's page as loaded, hides its
 * loader and starts the shared call timer in the view model.
 */
package com.galbevia.pansare.ui.calls.audiocall.random_audio_call;

import android.view.View;

final public class PageFinishedRunnable implements Runnable{

    public final CallWebViewClient client;

    public PageFinishedRunnable(CallWebViewClient client){
        this.client = client;
    }

    @Override
    public void run() {
        client.fragment.isPageLoaded = true;
        client.fragment.binding.loader.setVisibility(View.GONE);
        client.fragment.viewModel.startTimer();
    }
}
