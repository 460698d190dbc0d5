package app.room.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.galbevia.pansare.ui.group.room.RoomCallFragment;

import app.invite2.DialogClickListener;

/**
 * Mode 0 toggles the listeners list; any other mode asks for confirmation before leaving the room.
 */
public final class RoomLeaveClickListener implements View.OnClickListener {
    public final RoomCallFragment f;
    public final int mode;

    public RoomLeaveClickListener(RoomCallFragment fragment, int i) {
        this.mode = i;
        f = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                //Toggle the listeners list
                if (f.binding.userlist.getVisibility() == View.VISIBLE) {
                    f.binding.imageView13.setRotation(0);
                    f.binding.userlist.setVisibility(View.GONE);
                } else {
                    f.binding.imageView13.setRotation(90);
                    f.binding.userlist.setVisibility(View.VISIBLE);
                    // Posted to mainLayout so the runnable runs after the list has been made
                    // visible.
                    f.binding.mainLayout.post(new androidx.activity.j_2(f, 11));
                }
                break;
            }
            default: {
                AlertDialog.Builder alt_bld = new AlertDialog.Builder(f.requireContext());
                alt_bld.setMessage("Are you sure you want to left the room?");
                RoomDialogClickListener dialogClickListener = new RoomDialogClickListener(f, 0);
                DialogClickListener clickListener = new DialogClickListener(5);
                // Yes leaves through RoomDialogClickListener mode 0; No is handled by
                // DialogClickListener mode 5.
                alt_bld.setPositiveButton("Yes", dialogClickListener).setNegativeButton("No", clickListener);
                AlertDialog alert = alt_bld.create();
                alert.show();
                break;
            }
        }
    }
}
