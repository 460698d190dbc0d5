package com.galbevia.pansare;

import android.media.MediaPlayer;

/**
 * Makes a prepared MediaPlayer repeat its media.
 */
public final class LoopingListener implements MediaPlayer.OnPreparedListener {

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        //Make sure you call setLooping only once the video is prepared.
        mediaPlayer.setLooping(true);
    }
}
