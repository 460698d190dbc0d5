package app.room;

import com.galbevia.pansare.ui.group.RoomFragment;

import app.binding.DialogRoomUpdateBinding;
import com.github.dhaval2404.colorpicker.listener.ColorListener;

/**
 * Create-room dialog: keeps the picked colour on the fragment for the new room's card.
 */
public final class RoomColorListener implements ColorListener {
    public final RoomFragment fragment;
    public final DialogRoomUpdateBinding binding;

    public RoomColorListener(RoomFragment roomFragment, DialogRoomUpdateBinding binding) {
        fragment = roomFragment;
        this.binding = binding;
    }

    @Override
    public final void onColorSelected(int color, String name) {
        // The colour is kept on the fragment, not the dialog. Submit reads fragment.cardColour,
        // and the value stays until another colour is picked.
        fragment.cardColour = color;
        // The preview shows the same colour that will be saved.
        binding.colorPreview.setBackgroundColor(color);
    }
}
