package app.invite2;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.galbevia.pansare.ui.calls.audiocall.AudioCallFragment;

/**
 * A {@link ValueEventListener} for determining if the call to which the local user is a participant
 * still exists.
 */
public final class CallExistenceListener implements ValueEventListener {

    public final AudioCallFragment fragment;

    public CallExistenceListener(AudioCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // A missing call node means the call was removed, so the local side ends too. A cancelled
        // read is ignored, and the call stays up.
        if (!snapshot.exists()) {
            fragment.endCall();
        }
    }
}
