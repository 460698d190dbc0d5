package personalchat;

import android.media.MediaPlayer;

import com.galbevia.pansare.ui.feeds.personal_chat.PrivateChatFragment;

/**
 * Does the same as PlaybackCompletionListener: frees the fragment's sounds when playback ends.
 */
public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener
{
    public final PrivateChatFragment fragment;

    public AudioCompletionListener (PrivateChatFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion (MediaPlayer mp)
    {
        fragment.releaseSounds ();
    }
}
