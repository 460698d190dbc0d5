/*
 * Mirrors the listen-only switch into the current user's entry under the room's user list in the
 * database.
 */
package app.room.listeners;

import android.widget.CompoundButton;

import com.galbevia.pansare.ui.group.room.RoomCallFragment;

public final class ListenOnlyCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final RoomCallFragment fragment;

    public ListenOnlyCheckedListener(RoomCallFragment roomFragment) {
        fragment = roomFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Entering listen-only also sets the microphone to false, which puts the user among the
        // listeners on the next participant sort; leaving only clears the flag and does not turn
        // the microphone back on.
        if (b) {
            //User is entering listen only mode
            fragment.roomUsersRef.child(fragment.selfUser.getuId()).child("listenOnly").setValue(true);
            fragment.roomUsersRef.child(fragment.selfUser.getuId()).child("microphone").setValue(false);
        } else {
            //User is leaving listen only mode
            fragment.roomUsersRef.child(fragment.selfUser.getuId()).child("listenOnly").setValue(false);
        }
    }
}
