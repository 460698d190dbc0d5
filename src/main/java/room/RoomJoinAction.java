package room;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.Room_Model;

/**
 * From the rooms list to the room call screen, with the room under "room".
 */
public final class RoomJoinAction implements NavDirections {
    public final Room_Model room;

    public RoomJoinAction(Room_Model room) {
        this.room = room;
    }

    @Override
    public int getActionId() {
        return R.id.action_roomFragment_to_roomCallFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The room call screen reads the room under "room"; Room_Model must be Serializable to be
        // put whole in the bundle.
        bundle.putSerializable("room", room);
        return bundle;
    }
}
