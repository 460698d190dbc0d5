package videocall;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.galbevia.pansare.ui.calls.new_video_call.VideoCallSearch;

import java.util.Iterator;

/**
 * Result of the search for a waiting video room (status 0, at most one): joins it, or opens this
 * user's own room when none waits.
 */
public final class WaitingRoomSearchListener implements ValueEventListener {
    public final VideoCallSearch search;

    public WaitingRoomSearchListener(VideoCallSearch videoCallSearch) {
        this.search = videoCallSearch;
    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        // Only the first child is read; the query returns at most one room.
        Iterator<DataSnapshot> it = dataSnapshot.getChildren().iterator();
        // Nobody waits, or the waiting room is this user's own earlier one: a fresh room is opened.
        if (!it.hasNext()) {
            VideoCallSearch.createCall(this.search);
            return;
        }
        DataSnapshot room = it.next();
        // The room's key is its creator's uid, so a match with userId means this user's own room.
        if (room.getKey().equals(this.search.userId)) {
            VideoCallSearch.createCall(this.search);
            return;
        }
        // Join the waiting room: incoming first, so the creator sees it set once join turns "true".
        DatabaseReference roomRef = this.search.databaseReference.child(room.getKey());
        roomRef.child("incoming").setValue(this.search.userId);
        roomRef.child("join").setValue("true");
        // Status 1 takes the room out of the status-0 search, so no further user joins it.
        roomRef.child("status").setValue(1);
        // Navigation does not wait for the three writes to complete.
        VideoCallSearch.navigateToCall(this.search, room.child("connId").getValue(String.class), this.search.userId, room.child("createdBy").getValue(String.class));
    }
}
