/*
 * Handles the room's menu buttons by mode: 0 shows or hides the call web view, 1 opens the room
 * update dialog, and any other mode lets the host delete the room or lets anyone else leave. The
 * update dialog wires its listeners around three one-element arrays, visibility, startTimes and
 * endTimes, which act as shared mutable boxes. The chip listeners, the server time listener and
 * the submit handler all read and write element 0 of the same arrays. The fragment's cardColour is
 * shared in the same way between the colour picked listener and the submit handler.
 */
package app.room.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.galbevia.pansare.R;
import com.galbevia.pansare.ui.group.room.RoomCallFragment;

import app.listeners.ClickActionListener;
import app.binding.DialogRoomUpdateBinding;
import app.roomtype.RoomTypeCheckedListener;
import app.invite2.ClickHandler;
import app.invite2.DialogClickListener;

public final class RoomMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final RoomCallFragment fragment;

    public RoomMenuClickListener(RoomCallFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                //Toggle the call view section
                if (fragment.binding.mwebview.getVisibility() == View.VISIBLE) {
                    // The arrow rotation tracks the section: 0 degrees when hidden, 90 degrees
                    // when shown.
                    fragment.binding.imageView14.setRotation(0);
                    fragment.binding.mwebview.setVisibility(View.GONE);
                } else {
                    fragment.binding.imageView14.setRotation(90);
                    fragment.binding.mwebview.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 1: {
                //Room update dialog; start time is taken from the server time offset
                final Query offSetReference = FirebaseDatabase.getInstance().getReference(".info/serverTimeOffset");
                // Resetting the colour means an update made without picking a colour stores 0, not
                // a colour left over from an earlier dialog.
                fragment.cardColour = 0;
                // Starts from the room's current visibility, so a submit that never touches the
                // security chips keeps it; the security chip listener can replace element 0.
                String[] visibility = {fragment.room.getVisibility()};
                // Both times start at 0, which the submit handler treats as unset and refuses.
                final long[] startTimes = new long[1];
                final long[] endTimes = new long[1];
                final DialogRoomUpdateBinding binder = DialogRoomUpdateBinding.inflate(LayoutInflater.from(fragment.requireContext()));
                Dialog dialog = new Dialog(fragment.requireContext());
                dialog.setContentView(binder.getRoot());
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                // The window is centred, fills the screen width and wraps its content in height;
                // the transparent background leaves only the inflated layout to draw one.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Preselecting the default security chip happens before its listener is attached, so
                // that listener does not fire for the initial selection.
                binder.securityChipGroup.check(binder.chipGlobal.getId());
                binder.titleInput.setText(fragment.room.getRoomTittle());
                binder.descriptionInput.setText(fragment.room.getRoomDescription());
                binder.submitButton.setText(R.string.update);
                // The server offset listener fills startTimes[0]; until it reports, the value
                // stays 0 and submit is refused.
                // It then checks the default duration chip, which counts from that start.
                offSetReference.addValueEventListener(new CallTimeListener(binder, startTimes));
                ClickActionListener colorPickerListener = new ClickActionListener(fragment, 3, binder);
                binder.colorButton.setOnClickListener(colorPickerListener);
                RoomTypeCheckedListener securityChipListener =
                        new RoomTypeCheckedListener(fragment, visibility, binder);
                binder.securityChipGroup.setOnCheckedChangeListener(securityChipListener);
                // Attached after the initial chip checks, so it computes the end from whatever
                // start the server offset listener has stored by the time a duration chip changes.
                DurationChipListener durationChipListener =
                        new DurationChipListener(fragment, startTimes, endTimes);
                binder.durationChipGroup.setOnCheckedChangeListener(durationChipListener);
                ClickHandler dismissListener = new ClickHandler(dialog, 9);
                binder.cancelButton.setOnClickListener(dismissListener);
                // The submit handler gets the same arrays, so it sees every change the other
                // listeners made, and it passes the dialog on to its success callback.
                RoomUpdateClickListener clickListener =
                        new RoomUpdateClickListener(fragment, binder, visibility, startTimes, endTimes, dialog);
                binder.submitButton.setOnClickListener(clickListener);
                dialog.show();
                break;
            }
            default:
                // Only the host, whose user id equals the room id, gets the delete confirmation;
                // anyone else leaves at once without a dialog.
                if (fragment.selfUser.getuId().equals(fragment.roomId)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                    builder.setTitle("Attention !");
                    builder.setCancelable(false);
                    builder.setMessage("Are you sure you want to delete this Room ?");
                    RoomDialogClickListener deleteListener = new RoomDialogClickListener(fragment, 1);
                    DialogClickListener cancelListener = new DialogClickListener(6);
                    // Delete goes to RoomDialogClickListener mode 1, which removes the room's data
                    // and then leaves.
                    builder.setPositiveButton("Delete", deleteListener).setNegativeButton("Cancel", cancelListener);
                    builder.create().show();
                } else {
                    fragment.leaveRoom();
                }
                break;
        }
    }
}
