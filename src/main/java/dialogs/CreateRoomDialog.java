/*
 * Inflates a form whose create button checks the title, builds a Room_Model keyed by the signed-in
 * user's uid, writes it to the realtime database and closes the dialog.
 */
package dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galbevia.pansare.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import com.galbevia.pansare.bean.Room_Model;

/**
 * Creates the user's room under "Room List/<uid>" (a room's id is its host's uid) from a title and a
 * description, hosted under the name saved in prefs "userData".
 */
public class CreateRoomDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here; DialogFragment places the returned view itself.
        View view = inflater.inflate(R.layout.dialog_create_room, container, false);
        EditText title = view.findViewById(R.id.roomTittle);
        EditText description = view.findViewById(R.id.roomDescription);
        view.findViewById(R.id.createRoomBtn).setOnClickListener(v -> {
            // Only the title is required, and a title made only of whitespace counts as empty; the
            // description may be blank.
            if (title.getText().toString().trim().isEmpty()) {
                Toast.makeText(requireContext(), "Enter room title", Toast.LENGTH_SHORT).show();
                return;
            }
            String uid = FirebaseAuth.getInstance().getUid();
            Room_Model room = new Room_Model();
            // The room id is the uid, so each user has one slot: a second create replaces the
            // first room through setValue.
            room.setRoomId(uid);
            room.setRoomTittle(title.getText().toString().trim());
            room.setRoomDescription(description.getText().toString().trim());
            // With no saved userName the host is stored as an empty string.
            room.setHost(requireContext().getSharedPreferences("userData", Context.MODE_PRIVATE).getString("userName", ""));
            room.setStartTime(System.currentTimeMillis());
            // The write is not awaited and its result is not checked; the dialog closes straight
            // after starting it.
            FirebaseDatabase.getInstance().getReference("Room List").child(uid).setValue(room);
            dismiss();
        });
        return view;
    }
}
