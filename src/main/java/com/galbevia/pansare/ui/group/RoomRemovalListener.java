package com.galbevia.pansare.ui.group;

import com.google.android.gms.tasks.OnSuccessListener;
import com.galbevia.pansare.bean.Room_Model;

import java.util.ArrayList;

// Moves on to the next room once the current room's user list is removed
public final class RoomRemovalListener implements OnSuccessListener<Void> {
    public final RoomFragment fragment;
    public final ArrayList<Room_Model> rooms;

    public RoomRemovalListener(RoomFragment fragment, ArrayList<Room_Model> rooms) {
        this.fragment = fragment;
        this.rooms = rooms;
    }

    @Override
    public void onSuccess(Void unused) {
        // The index is bumped here, not in the fragment, so a failed removal stops the chain at
        // the current room.
        fragment.roomIndex++;
        fragment.deleteRoomsFrom(rooms);
    }
}
