package com.galbevia.pansare.ui.group.room;

import androidx.activity.OnBackPressedCallback;

/**
 * Registered enabled, this swallows every back press, so the screen is left only through the leave
 * flow.
 */
public final class BackPressCallback extends OnBackPressedCallback {

    public BackPressCallback() {
        super(true);
    }

    @Override
    public void handleOnBackPressed() {
        // do nothing
    }
}
