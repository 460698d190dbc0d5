/*
 * Shows the fragment's loader when a call page load starts; PageFinishedRunnable hides it again.
 */
package com.galbevia.pansare.ui.calls.audiocall.random_audio_call;

import android.view.View;

final public class ShowWebViewRunnable implements Runnable{

    public final CallWebViewClient client;

    public ShowWebViewRunnable(CallWebViewClient client){
        this.client = client;
    }

    @Override
    public void run() {
        client.fragment.binding.loader.setVisibility(View.VISIBLE);
    }
}
