package app.roomtype;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.chip.ChipGroup;
import com.galbevia.pansare.R;

import app.binding.DialogRoomUpdateBinding;

/**
 * Room create/update dialog: the checked security chip sets roomType[0]; only a password room shows
 * the password field. No chip checked leaves roomType[0] empty, which submit refuses.
 */
public final class RoomTypeCheckedListener implements ChipGroup.OnCheckedChangeListener {
    public final Fragment fragment;
    public final String[] roomType;
    public final DialogRoomUpdateBinding binding;

    public RoomTypeCheckedListener(Fragment fragment, String[] roomType, DialogRoomUpdateBinding binding) {
        this.fragment = fragment;
        this.roomType = roomType;
        this.binding = binding;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, int checkedId) {
        // These strings become the room's visibility. "PRIVATE_PASSWORD" must match the literal
        // that CreateRoomClickListener compares against.
        if (checkedId == R.id.chip_global) {
            roomType[0] = "GLOBAL";
        } else if (checkedId == R.id.chip_private) {
            roomType[0] = "PRIVATE";
        } else if (checkedId == R.id.chip_password) {
            roomType[0] = "PRIVATE_PASSWORD";
        } else {
            // Unchecking the selected chip arrives here as View.NO_ID.
            roomType[0] = "";
        }
        // Hiding the field does not clear it. Its text is only used when the room type is a
        // password room.
        binding.passwordInput.setVisibility(roomType[0].equals("PRIVATE_PASSWORD") ? View.VISIBLE : View.GONE);
    }
}
