/*
 * Starts disabled; once enabled, its empty handler swallows back presses so they do nothing.
 */
package com.galbevia.pansare.ui.calls.audiocall.random_audio_call;

import androidx.activity.OnBackPressedCallback;

public final class SearchBackCallback extends OnBackPressedCallback {

    public SearchBackCallback() {
        super(false);
    }

    @Override
    public void handleOnBackPressed() {
    }
}
