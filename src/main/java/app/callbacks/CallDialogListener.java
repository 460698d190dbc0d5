package app.callbacks;

import android.content.DialogInterface;

import com.galbevia.pansare.ui.calls.incoming_call.IncomingAudioCallFragment;

import app.listeners.IncomingCallCompleteListener;

/**
 * "Yes" of a call's disconnect dialog; kind 1 is the friend audio call, whose call node is removed
 * before the screen closes, so the other side ends too.
 */
public final class CallDialogListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public CallDialogListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 1: {
                IncomingAudioCallFragment fragment = (IncomingAudioCallFragment) target;
                // Detached first, so the removal does not also end the call through the listener.
                if (fragment.statusListener != null) {
                    fragment.friendAudioRef.removeEventListener(fragment.statusListener);
                }
                // Removing the call node is what ends the call for the other side. The complete
                // listener receives the server's answer, whichever way the removal ends.
                fragment.friendAudioRef.removeValue().addOnCompleteListener(new IncomingCallCompleteListener(fragment));
                return;
            }
            // Any other kind does nothing on click.
            default:
                return;
        }
    }
}
