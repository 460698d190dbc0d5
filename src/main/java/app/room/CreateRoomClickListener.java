/*
 * Reads the create-room dialog fields, checks them in a fixed order and stops at the first failure
 * with a field error or a toast, so one click reports one problem. The chosen security option and
 * times arrive in one-element arrays, and the card colour and current user come from fields on
 * RoomFragment, all set before the click. A Room_Model is built and written only once every check
 * passes.
 */
package app.room;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.database.FirebaseDatabase;
import com.galbevia.pansare.bean.Room_Model;
import com.galbevia.pansare.ui.group.RoomFragment;

import app.binding.DialogRoomUpdateBinding;
import app.callbacks.SuccessRouter;

/**
 * Create-room dialog submit: with the same checks as the room update, writes the user's room under
 * "Rooms/<uid>" (one room per host) and closes the dialog once saved.
 */
public final class CreateRoomClickListener implements View.OnClickListener {
    public final RoomFragment fragment;
    public final DialogRoomUpdateBinding binding;
    /**
     * Each array is read only at index 0; an empty option string or a time of 0 counts as not
     * chosen.
     */
    public final String[] roomType;
    public final long[] startTimes;
    public final long[] endTimes;
    public final Dialog dialog;

    public CreateRoomClickListener(RoomFragment roomFragment, DialogRoomUpdateBinding binding, String[] roomType,
                                   long[] startTimes, long[] endTimes, Dialog dialog) {
        fragment = roomFragment;
        this.binding = binding;
        this.roomType = roomType;
        this.startTimes = startTimes;
        this.endTimes = endTimes;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Runs of nine or more whitespace characters shrink to exactly nine spaces, e.g. a
        // twelve-character gap keeps nine; the trims before and after strip the edges.
        String tittle = binding.titleInput.getText().toString().trim().replaceAll("\\s{9,}", "         ").trim();
        String description = binding.descriptionInput.getText().toString().trim().replaceAll("\\s{9,}", "         ").trim();
        String password = binding.passwordInput.getText().toString().trim();
        if (tittle.length() < 1) {
            binding.titleInput.setError("Required");
        } else if (description.length() < 1) {
            binding.descriptionInput.setError("Required");
        } else if (roomType[0].length() < 1) {
            Toast.makeText(fragment.requireContext(), "Please select a security option", Toast.LENGTH_SHORT).show();
        } else if (startTimes[0] == 0) {
            Toast.makeText(fragment.requireContext(), "Please select start time", Toast.LENGTH_SHORT).show();
        } else if (endTimes[0] == 0) {
            Toast.makeText(fragment.requireContext(), "Please select end time", Toast.LENGTH_SHORT).show();
        } else if (endTimes[0] < startTimes[0]) {
            Toast.makeText(fragment.requireContext(), "End time cannot grater than start time", Toast.LENGTH_SHORT).show();
        } else if (roomType[0].equals("PRIVATE_PASSWORD") && binding.passwordInput.length() != 6) {
            binding.passwordInput.setError("6 digit password required");
        } else {
            Room_Model model = new Room_Model();
            model.setRoomTittle(tittle);
            model.setRoomDescription(description);
            model.setCardColour(fragment.cardColour);
            model.setVisibility(roomType[0]);
            model.setStartTime(startTimes[0]);
            model.setEndTime(endTimes[0]);
            model.setRoomId(fragment.selfUser.getuId());
            model.setHost(fragment.selfUser.getUsername());
            // Other security options leave the model's password unset.
            if (roomType[0].equals("PRIVATE_PASSWORD")) {
                model.setPassword(Long.parseLong(password));
            }
            FirebaseDatabase.getInstance().getReference("Rooms").child(fragment.selfUser.getuId()).setValue(model)
                    .addOnSuccessListener(new SuccessRouter(fragment, 2, dialog));
        }
    }
}
