package com.galbevia.pansare.ui.calls.incoming_call;

import androidx.activity.OnBackPressedCallback;

public final class IncomingBackPressCallback extends OnBackPressedCallback {

    public IncomingBackPressCallback() {
        super(true);
    }

    // Back presses are ignored while this callback is enabled
    @Override
    public void handleOnBackPressed() {

    }
}
