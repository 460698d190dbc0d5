/*
 * Watches a call record in Firebase Realtime Database for an incoming audio call screen, and ends
 * the call on that screen once the record no longer exists.
 */
package app.listeners;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.galbevia.pansare.bean.CallBean;
import com.galbevia.pansare.ui.calls.incoming_call.IncomingAudioCallFragment;

public final class CallStatusListener implements ValueEventListener {
    public final IncomingAudioCallFragment fragment;

    public CallStatusListener(IncomingAudioCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // A missing snapshot means the record was removed, and that is the only case handled here.
        if (snapshot.exists()) {
            CallBean b = snapshot.getValue(CallBean.class);
        } else {
            fragment.releaseCall();
        }
    }
}
