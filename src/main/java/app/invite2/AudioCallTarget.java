package app.invite2;

import com.galbevia.pansare.ui.calls.audiocall.AudioCallFragment;

/**
 * Carries the audio call fragment and the call id to the user info sheet.
 */

public final class AudioCallTarget {

    /**
     * The call id read from the fragment's arguments, used as the path segment of the audio call
     * URL.
     */
    public final String sessionId;
    public final AudioCallFragment fragment;

    public AudioCallTarget(AudioCallFragment fragment, String sessionId) {
        this.fragment = fragment;
        this.sessionId = sessionId;
    }
}
