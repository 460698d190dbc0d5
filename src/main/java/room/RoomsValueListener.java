/*
 * Rebuilds the whole rooms list from each snapshot and publishes it through the view model's
 * LiveData, so observers get a new list each time.
 */
package room;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.galbevia.pansare.bean.Room_Model;

import java.util.ArrayList;

/**
 * Turns every change under "Rooms" into a fresh list of rooms for the view model.
 */
public final class RoomsValueListener implements ValueEventListener {
    public final RoomViewModel viewModel;

    public RoomsValueListener(RoomViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onDataChange(@NonNull DataSnapshot snapshot) {
        ArrayList<Room_Model> list = new ArrayList<>();
        for (DataSnapshot room : snapshot.getChildren()) {
            list.add(room.getValue(Room_Model.class));
        }
        // An empty snapshot publishes an empty list; Firebase calls back on the main thread, which
        // setValue needs.
        viewModel.rooms.setValue(list);
    }

    @Override
    public final void onCancelled(@NonNull DatabaseError error) {
    }
}
