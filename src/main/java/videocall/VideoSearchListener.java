package videocall;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.galbevia.pansare.ui.calls.new_video_call.VideoCallSearch;

/**
 * Creator-side watcher of this user's own video room: once a joiner has written its uid and set
 * join to "true", the call screen opens.
 */
public final class VideoSearchListener implements ValueEventListener {
    public final VideoCallSearch search;

    public VideoSearchListener(VideoCallSearch videoCallSearch) {
        this.search = videoCallSearch;
    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        // Read before the exists check; for an absent room this is null, so the condition still
        // fails.
        String incoming = dataSnapshot.child("incoming").getValue(String.class);
        // join must be the string "true", as WaitingRoomSearchListener writes it.
        if (dataSnapshot.exists() && incoming != null && "true".equals(dataSnapshot.child("join").getValue(String.class))) {
            // Detached first, so later changes to the room cannot navigate a second time.
            this.search.databaseReference.child(this.search.userId).removeEventListener(this);
            // Joiner then creator, the same order WaitingRoomSearchListener passes.
            VideoCallSearch.navigateToCall(this.search, dataSnapshot.child("connId").getValue(String.class), incoming, this.search.userId);
        }
    }
}
