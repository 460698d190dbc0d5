/*
 * Handles two room buttons by mode: 0 steps through the audio routes, and any other mode leaves
 * the room without confirmation.
 */
package app.room.listeners;

import android.view.View;

import com.galbevia.pansare.ui.group.room.RoomCallFragment;

public final class RoomStateClickListener implements View.OnClickListener {
    public final RoomCallFragment fragment;
    public final int mode;

    public RoomStateClickListener(RoomCallFragment roomFragment, int i) {
        this.mode = i;
        fragment = roomFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                //Cycle through the three audio routes
                switch (fragment.audioRoute) {
                    case 1:
                        fragment.setAudioRoute(2);
                        break;
                    case 2:
                        fragment.setAudioRoute(3);
                        break;
                    case 3:
                        fragment.setAudioRoute(1);
                        break;
                }
                break;
            default: {
                fragment.leaveRoom();
                break;
            }
        }
    }
}
