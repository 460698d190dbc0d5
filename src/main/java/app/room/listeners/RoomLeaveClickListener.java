/*
 * Handles two room buttons selected by mode: mode 0 expands or collapses the listeners list, and
 * any other mode asks for confirmation before leaving.
 */
package app.room.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.galbevia.pansare.ui.group.room.RoomCallFragment;

import app.invite2.DialogClickListener;

public final class RoomLeaveClickListener implements View.OnClickListener {
    public final RoomCallFragment fragment;
    public final int mode;

    public RoomLeaveClickListener(RoomCallFragment roomFragment, int i) {
        this.mode = i;
        fragment = roomFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                //Toggle the listeners list
                if (fragment.binding.userlist.getVisibility() == View.VISIBLE) {
                    // The arrow's rotation mirrors the list state: 0 degrees when collapsed, 90
                    // degrees when expanded.
                    fragment.binding.imageView13.setRotation(0);
                    fragment.binding.userlist.setVisibility(View.GONE);
                } else {
                    fragment.binding.imageView13.setRotation(90);
                    fragment.binding.userlist.setVisibility(View.VISIBLE);
                    // Posted to mainLayout so the runnable runs after the list has been made
                    // visible.
                    fragment.binding.mainLayout.post(new tasks.FragmentTask(fragment, 11));
                }
                break;
            }
            default: {
                AlertDialog.Builder alt_bld = new AlertDialog.Builder(fragment.requireContext());
                alt_bld.setMessage("Are you sure you want to left the room?");
                // Yes reaches leaveRoom through RoomDialogClickListener mode 0; any other mode
                // there would delete the room instead, so this mode must stay 0.
                RoomDialogClickListener dialogClickListener = new RoomDialogClickListener(fragment, 0);
                DialogClickListener clickListener = new DialogClickListener(5);
                alt_bld.setPositiveButton("Yes", dialogClickListener).setNegativeButton("No", clickListener);
                AlertDialog alert = alt_bld.create();
                alert.show();
                break;
            }
        }
    }
}
