package audiocall;

import com.galbevia.pansare.activities.incomingaudiocall.IncomingAudioCallActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * IncomingAudioCallActivity's wait for the other side's connection id (when it signals first): once
 * the id is there the page loads, and the wait ends.
 */
public class ConnectionListener implements ValueEventListener {
    public final IncomingAudioCallActivity activity;

    public ConnectionListener(IncomingAudioCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        String connId = snapshot.getValue(String.class);
        // webLoaded keeps a page that has already loaded from being loaded a second time when the
        // id arrives late.
        if (connId != null && !connId.isEmpty() && !activity.webLoaded) {
            // Removed before startWebCall, so a later change to connId cannot start the call
            // again.
            activity.database.child(activity.incomingUser).child("connId").removeEventListener(this);
            activity.useSignaling = false;
            activity.startWebCall();
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
