package com.galbevia.pansare.ui.group.room;

import androidx.activity.OnBackPressedCallback;

/**
 * Registered enabled, this swallows every back press, so a screen is left only by its end or leave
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
