/*
 * When playback completes, calls the fragment's releaseSounds; the finished MediaPlayer argument
 * is not used, so the fragment decides which players it releases.
 */
package personalchat;

import android.media.MediaPlayer;

import com.galbevia.pansare.ui.feeds.personal_chat.PrivateChatFragment;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener
{
    public final PrivateChatFragment fragment;

    public PlaybackCompletionListener (PrivateChatFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion (MediaPlayer mp)
    {
        fragment.releaseSounds ();
    }
}
