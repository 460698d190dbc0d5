package app.room.listeners;

import android.widget.CompoundButton;

import com.galbevia.pansare.ui.group.room.RoomCallFragment;

/**
 * Writes the listen-only flag under the current user's node in roomUsersRef.
 */
public final class ListenOnlyCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final RoomCallFragment f;

    public ListenOnlyCheckedListener(RoomCallFragment fragment) {
        f = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            //User is entering listen only mode
            f.roomUsersRef.child(f.selfUser.getuId()).child("listenOnly").setValue(true);
            // Entering listen-only also turns the microphone off; leaving does not turn it back
            // on.
            f.roomUsersRef.child(f.selfUser.getuId()).child("microphone").setValue(false);
        } else {
            //User is leaving listen only mode
            f.roomUsersRef.child(f.selfUser.getuId()).child("listenOnly").setValue(false);
        }
    }
}
