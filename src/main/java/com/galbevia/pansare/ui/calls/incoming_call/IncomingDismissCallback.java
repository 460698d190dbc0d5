package com.galbevia.pansare.ui.calls.incoming_call;

import android.app.KeyguardManager;

public final class IncomingDismissCallback extends KeyguardManager.KeyguardDismissCallback {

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
