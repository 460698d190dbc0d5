/*
 * Copies the long value at the watched location into the fragment's serverOffset each time that
 * value changes.
 */
package room;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.galbevia.pansare.ui.group.RoomFragment;

/**
 * Keeps RoomFragment.serverOffset equal to the gap between the server clock and the device clock.
 */
public final class ServerTimeListener implements ValueEventListener {
    public final RoomFragment fragment;

    public ServerTimeListener(RoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDataChange(@NonNull DataSnapshot snapshot) {
        // A missing value leaves the previous offset as it was.
        if (snapshot.exists()) {
            fragment.serverOffset = snapshot.getValue(Long.class);
        }
    }

    @Override
    public final void onCancelled(@NonNull DatabaseError error) {
    }
}
