/*
 * Releases the incoming audio call on the fragment when a Play services Task finishes. onComplete
 * runs on both success and failure, so the call is released either way.
 */
package app.listeners;

import com.galbevia.pansare.ui.calls.incoming_call.IncomingAudioCallFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class IncomingCallCompleteListener implements OnCompleteListener {

    public final IncomingAudioCallFragment fragment;

    public IncomingCallCompleteListener(IncomingAudioCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Task task) {
        fragment.releaseCall();
    }
}
