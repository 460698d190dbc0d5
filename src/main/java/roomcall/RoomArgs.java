package roomcall;

import android.os.Bundle;

import com.galbevia.pansare.bean.Room_Model;

/**
 * Arguments of the room call screen: the room being joined, under "room".
 */
public final class RoomArgs {
    public final Room_Model room;

    public RoomArgs(Room_Model room) {
        this.room = room;
    }

    /**
     * Only the key's presence is checked; a key stored with null yields a RoomArgs whose room is
     * null. A null bundle throws NullPointerException.
     */
    public static RoomArgs fromBundle(Bundle bundle) {
        if (!bundle.containsKey("room")) {
            throw new IllegalArgumentException("Required argument \"room\" is missing and does not have an android:defaultValue");
        }
        // A stored value of another type fails here with ClassCastException.
        return new RoomArgs((Room_Model) bundle.getSerializable("room"));
    }
}
