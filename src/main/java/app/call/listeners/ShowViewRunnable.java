/*
 * Makes the end-call view of a random audio call screen visible when run; the fragment's binding
 * must be set by then.
 */
package app.call.listeners;

import android.view.View;

import com.galbevia.pansare.ui.calls.audiocall.random_audio_call.RandomAudioCallFragment;

public final class ShowViewRunnable implements Runnable {
    public final RandomAudioCallFragment fragment;

    public ShowViewRunnable(RandomAudioCallFragment randomAudioCallFragment) {
        this.fragment = randomAudioCallFragment;
    }

    @Override
    public final void run() {
        this.fragment.binding.lvEndCall.setVisibility(View.VISIBLE);
    }
}
