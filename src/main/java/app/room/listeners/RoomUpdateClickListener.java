/*
 * Validates the room update form and, when it passes, writes the whole room back to the database.
 * It reads the text inputs from the dialog binding, plus the shared one-element arrays that the
 * dialog's chip and time listeners fill in and the fragment's cardColour. The first failing check
 * shows its own error and stops. Only a fully valid form reaches the write, whose success is
 * handed to SuccessRouter together with the dialog.
 */
package app.room.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;
import com.galbevia.pansare.bean.Room_Model;
import com.galbevia.pansare.ui.group.room.RoomCallFragment;

import app.binding.DialogRoomUpdateBinding;
import app.callbacks.SuccessRouter;

public final class RoomUpdateClickListener implements View.OnClickListener {
    public final RoomCallFragment fragment;
    public final Dialog dialog;
    public final String[] visibility;
    public final long[] startTimes;
    public final long[] endTimes;
    public final DialogRoomUpdateBinding binding;

    public RoomUpdateClickListener(RoomCallFragment roomFragment,
                                   DialogRoomUpdateBinding binder,
                                   String[] visible, long[] start, long[] end, Dialog dia) {
        fragment = roomFragment;
        binding = binder;
        visibility = visible;
        startTimes = start;
        endTimes = end;
        dialog = dia;
    }

    @Override
    public final void onClick(View view) {
        // Trims, shortens any run of nine or more whitespace characters to exactly nine spaces,
        // then trims again, e.g. "a", twelve spaces, "b" becomes "a", nine spaces, "b".
        String tittle = binding.titleInput.getText().toString().trim().replaceAll("\\s{9,}", "         ").trim();
        String description = binding.descriptionInput.getText().toString().trim().replaceAll("\\s{9,}", "         ").trim();
        if (tittle.length() < 1) {
            binding.titleInput.setError("Required");
        } else if (description.length() < 1) {
            binding.descriptionInput.setError("Required");
        } else if (visibility[0].length() < 1) {
            Toast.makeText(fragment.requireContext(), "Please select a security option", Toast.LENGTH_SHORT).show();
        } else if (startTimes[0] == 0) {
            Toast.makeText(fragment.requireContext(), "Please select start time", Toast.LENGTH_SHORT).show();
        } else if (endTimes[0] == 0) {
            Toast.makeText(fragment.requireContext(), "Please select end time", Toast.LENGTH_SHORT).show();
        } else if (endTimes[0] < startTimes[0]) {
            Toast.makeText(fragment.requireContext(), "End time cannot grater than start time", Toast.LENGTH_SHORT).show();
        } else {
            // A password is required only for the PRIVATE_PASSWORD visibility, and it must be
            // exactly six characters long.
            if (visibility[0].equals("PRIVATE_PASSWORD")) {
                if (binding.passwordInput.length() != 6) {
                    binding.passwordInput.setError("6 digit password required");
                    return;
                }
            }
            Room_Model model = new Room_Model();
            model.setRoomTittle(tittle);
            model.setRoomDescription(description);
            model.setCardColour(fragment.cardColour);
            model.setVisibility(visibility[0]);
            model.setStartTime(startTimes[0]);
            model.setEndTime(endTimes[0]);
            // The room id is the host's own user id, matching the node the model is written to.
            model.setRoomId(fragment.selfUser.getuId());
            model.setHost(fragment.selfUser.getUsername());
            if (visibility[0].equals("PRIVATE_PASSWORD")) {
                if (binding.passwordInput.length() == 6) {
                    String pass = binding.passwordInput.getText().toString().trim();
                    model.setPassword(Long.parseLong(pass));
                }
            }
            // setValue replaces the host's whole Rooms entry with this model, so no field of the
            // stored room is carried over unless it was set above.
            Task<Void> rooms = FirebaseDatabase.getInstance().getReference("Rooms")
                    .child(fragment.selfUser.getuId())
                    .setValue(model);
            rooms.addOnSuccessListener(new SuccessRouter(fragment, 3, dialog));
        }
    }
}
