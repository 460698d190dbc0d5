package com.galbevia.pansare.ui.calls.new_video_call;

import android.app.KeyguardManager;

public final class VideoDismissCallback extends KeyguardManager.KeyguardDismissCallback {

    @Override
    public void onDismissError() {

    }

    @Override
    public void onDismissSucceeded() {
    }

    @Override
    public void onDismissCancelled() {
    }
}
