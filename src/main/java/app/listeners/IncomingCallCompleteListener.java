package app.listeners;

import com.galbevia.pansare.ui.calls.incoming_call.IncomingAudioCallFragment;

public final class IncomingCallCompleteListener implements p5.e_2 {

    public final IncomingAudioCallFragment fragment;

    public IncomingCallCompleteListener(IncomingAudioCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(p5.j_2 task) {
        fragment.endCall();
    }
}
