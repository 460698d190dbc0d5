package com.galbevia.pansare.ui.calls.new_video_call;

import androidx.activity.OnBackPressedCallback;

public final class VideoBackPressCallback extends OnBackPressedCallback {

    public VideoBackPressCallback() {
        super(true);
    }

    // Back presses are ignored while this callback is enabled
    @Override
    public void handleOnBackPressed() {

    }
}
