/*
 * Handles the positive button of the room dialogs: mode 0 leaves the room, and any other mode
 * deletes it.
 */
package app.room.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.galbevia.pansare.ui.group.room.RoomCallFragment;

public final class RoomDialogClickListener implements DialogInterface.OnClickListener {
    public final RoomCallFragment fragment;
    public final int mode;

    public RoomDialogClickListener(RoomCallFragment roomFragment, int i) {
        this.mode = i;
        fragment = roomFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0: {
                fragment.leaveRoom();
                break;
            }
            default: {
                // Deletion removes the room's ban list, user list and room node, all keyed by the
                // room id. Only the last removal's completion is awaited, and it then leaves
                // through RoomCompleteListener type 1. The toast appears before any removal has
                // completed.
                String roomId = fragment.roomId;
                Toast.makeText(fragment.requireContext(), "Room Deleted Successfully", Toast.LENGTH_SHORT).show();
                DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Room Ban List").child(roomId);
                ref.removeValue();
                ref = FirebaseDatabase.getInstance().getReference("Room User List").child(roomId);
                ref.removeValue();
                ref = FirebaseDatabase.getInstance().getReference("Rooms").child(roomId);
                ref.removeValue().addOnCompleteListener(new RoomCompleteListener(1, fragment));
                break;
            }
        }
    }
}
