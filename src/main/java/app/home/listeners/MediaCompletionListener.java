/*
 * Completion callback that stops and releases the home fragment's notification player when it is
 * still playing, then clears the field so later checks find no player. The MediaPlayer passed in
 * is not used.
 */
package app.home.listeners;

import android.media.MediaPlayer;

import com.galbevia.pansare.ui.home.HomeFragment;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final HomeFragment fragment;

    public MediaCompletionListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        HomeFragment fragment = this.fragment;
        MediaPlayer mediaPlayer2 = fragment.notificationPlayer;
        if (mediaPlayer2 == null || !mediaPlayer2.isPlaying()) {
            return;
        }
        fragment.notificationPlayer.stop();
        fragment.notificationPlayer.release();
        fragment.notificationPlayer = null;
    }
}
