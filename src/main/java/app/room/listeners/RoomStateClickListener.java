package app.room.listeners;

import android.view.View;

import com.galbevia.pansare.ui.group.room.RoomCallFragment;

/**
 * Mode 0 cycles the audio route; any other mode leaves the room at once, with no confirmation.
 */
public final class RoomStateClickListener implements View.OnClickListener {
    public final RoomCallFragment f;
    public final int mode;

    public RoomStateClickListener(RoomCallFragment fragment, int i) {
        this.mode = i;
        f = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                //Cycle through the three audio routes
                switch (f.audioRoute) {
                    case 1:
                        f.setAudioRoute(2);
                        break;
                    case 2:
                        f.setAudioRoute(3);
                        break;
                    case 3:
                        f.setAudioRoute(1);
                        break;
                }
                break;
            default: {
                f.leaveRoom();
                break;
            }
        }
    }
}
