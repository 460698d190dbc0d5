package app.social;

import androidx.lifecycle.Observer;

import com.galbevia.pansare.bean.Room_Model;
import com.galbevia.pansare.ui.group.RoomFragment;
import com.galbevia.pansare.ui.group.RoomsAdapter;

import java.util.ArrayList;

/**
 * Observer chosen by kind; kind 1 shows the rooms list on RoomFragment.
 */
public final class FeedsRoomObserver implements Observer {
    public final int kind;
    public final Object target;

    /**
     * The argument order is kind then target, the reverse of TaskSuccessListener's constructor.
     */
    public FeedsRoomObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object t) {
        switch (kind) {
            case 1: {
                RoomFragment fragment = (RoomFragment) target;
                // This is an unchecked cast: t must be an ArrayList of Room_Model.
                ArrayList<Room_Model> rooms = (ArrayList<Room_Model>) t;
                // Rooms whose end time has passed on the server clock are not shown and are
                // removed, with their user lists, one after another.
                long now = System.currentTimeMillis() + fragment.serverOffset;
                ArrayList<Room_Model> live = new ArrayList<>();
                ArrayList<Room_Model> ended = new ArrayList<>();
                for (Room_Model room : rooms) {
                    // A room whose end time equals now still counts as live.
                    if (room.getEndTime() < now) ended.add(room);
                    else live.add(room);
                }
                // The adapter is rebuilt from scratch on each change and lists only live rooms.
                fragment.roomsAdapter = new RoomsAdapter(live, fragment);
                fragment.binding.recyclerView.setAdapter(fragment.roomsAdapter);
                // One chain a screen: the chain's own removals change "Rooms" again, and a second
                // chain would share roomIndex with it.
                if (!ended.isEmpty() && fragment.isReady) {
                    fragment.isReady = false;
                    // roomIndex is reset to its start value before the chain begins.
                    fragment.roomIndex = RoomFragment.DEFAULT_INDEX;
                    fragment.deleteRoomsFrom(ended);
                }
                break;
            }
            default:
                break;
        }
    }
}
