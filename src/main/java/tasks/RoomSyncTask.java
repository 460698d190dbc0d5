/*
 * On the UI thread, builds the room list over a new list and attaches a listener that refills that
 * same list from every snapshot. A listener left from an earlier run is removed first.
 */
package tasks;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galbevia.pansare.activities.rooms.activity.RoomActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import java.util.ArrayList;

import com.google.firebase.database.ValueEventListener;
import manager.RoomManager;
import com.galbevia.pansare.bean.Room_Model;

/**
 * Keeps RoomActivity's list in step with "Room List": sets the list up and attaches the activity's
 * roomListener, which the activity detaches on back and pause. The screen work is posted to the UI thread.
 */
public final class RoomSyncTask implements Runnable {
    public final RoomActivity activity;

    public RoomSyncTask(RoomActivity activity, String name) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(this::sync);
    }

    private void sync() {
        activity.rooms = new ArrayList<>();
        activity.roomManager = new RoomManager(activity.rooms);
        activity.binding.recview.setLayoutManager(new LinearLayoutManager(activity));
        activity.binding.recview.setAdapter(activity.roomManager);
        // Without this removal a second run would leave two listeners clearing and filling the
        // same list, and each change would be handled twice.
        if (activity.roomListener != null) {
            activity.database.removeEventListener(activity.roomListener);
        }
        activity.roomListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A full clear and refill, so deleted rooms disappear; a snapshot with no children
                // leaves the list empty and shows the empty-rooms view.
                activity.rooms.clear();
                for (DataSnapshot child : snapshot.getChildren()) {
                    activity.rooms.add(child.getValue(Room_Model.class));
                }
                activity.roomManager.notifyDataSetChanged();
                activity.binding.emptyRooms.setVisibility(activity.rooms.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        };
        activity.database.addValueEventListener(activity.roomListener);
    }
}
