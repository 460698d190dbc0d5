/*
 * Checks a room dialog's click by the kind fixed at construction; for kind 0 a matching password
 * closes the dialog and opens the room call screen, and anything else leaves the dialog open with
 * an error on the field. No other kind has an effect.
 */
package room;

import android.app.Dialog;
import android.view.View;

import com.galbevia.pansare.bean.Room_Model;
import com.galbevia.pansare.ui.group.RoomFragment;

import app.messaging.CallNotifications;
import databinding.DialogRoomPasswordBinding;

/**
 * Kind 0: the "Join" button of a password room's dialog; the typed password must equal the room's.
 */
public final class RoomPasswordClickListener implements View.OnClickListener {
    public final RoomFragment fragment;
    public final DialogRoomPasswordBinding binding;
    public final Room_Model room;
    public final Dialog dialog;
    public final int kind;

    public RoomPasswordClickListener(RoomFragment fragment, DialogRoomPasswordBinding binding, Room_Model room, Dialog dialog, int kind) {
        this.fragment = fragment;
        this.binding = binding;
        this.room = room;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The password is stored as a number, so "012345" was saved as 12345.
                String typed = binding.etRoomPassword.getText().toString().trim();
                // The pattern lets only 1 to 18 digits reach Long.parseLong, which therefore
                // cannot throw on letters, signs, blanks or overflow; "abc" or "" fail the match
                // and show the error, and "012345" parses to 12345 and matches a stored 12345.
                if (typed.matches("\\d{1,18}") && Long.parseLong(typed) == room.getPassword()) {
                    // The dialog is closed before the screen changes, so it does not stay over the
                    // room.
                    dialog.dismiss();
                    CallNotifications.navigateIfPossible(fragment.navController, new RoomJoinAction(room));
                } else {
                    binding.etRoomPassword.setError("Wrong password");
                }
                return;
            }
            default:
                // Other kinds are ignored.
                return;
        }
    }
}
