/*
 * Stores the colour picked in the room update dialog on the fragment, where the submit handler
 * reads it as the card colour, and shows it in the dialog's preview.
 */
package app.room.listeners;

import com.galbevia.pansare.ui.group.room.RoomCallFragment;

import app.binding.DialogRoomUpdateBinding;
import com.github.dhaval2404.colorpicker.listener.ColorListener;

public final class RoomColorPickedListener implements ColorListener {
    public final RoomCallFragment fragment;
    public final DialogRoomUpdateBinding binding;

    public RoomColorPickedListener(RoomCallFragment roomFragment, DialogRoomUpdateBinding binder) {
        fragment = roomFragment;
        binding = binder;
    }

    @Override
    public final void onColorSelected(int color, String name) {
        fragment.cardColour = color;
        binding.colorPreview.setBackgroundColor(color);
    }
}
