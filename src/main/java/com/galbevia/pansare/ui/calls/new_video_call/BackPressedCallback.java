package com.galbevia.pansare.ui.calls.new_video_call;

import androidx.activity.OnBackPressedCallback;

/**
 * Back handler with no action; while enabled it swallows back presses.
 */
public final class BackPressedCallback extends OnBackPressedCallback {

    public BackPressedCallback() {
        // Created disabled, so back presses pass through until it is enabled.
        super(false);
    }

    @Override
    public final void handleOnBackPressed() {
        // Nothing to do
    }
}
