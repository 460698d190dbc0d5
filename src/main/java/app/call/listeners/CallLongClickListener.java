package app.call.listeners;

import android.view.View;

import com.galbevia.pansare.ui.calls.audiocall.random_audio_call.RandomAudioCallFragment;
import com.galbevia.pansare.ui.group.room.RoomCallFragment;

// Consumes long clicks without acting on them.
public final class CallLongClickListener
    implements View.OnLongClickListener {
    /**
     * Selects the behavior in onLongClick: 0 for the random audio call screen, any other value for
     * the room call screen.
     */
    public final int kind;

    public CallLongClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Both branches return true, so the long click is consumed and no default handling or
        // context menu follows.
        switch (kind) {
            case 0: {
                return true;
            }
            default: {
                return true;
            }
        }
    }
}
