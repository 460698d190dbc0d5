/*
 * Finishes joining a waiting random audio call by opening the call with the waiting call's
 * creator.
 */
package app.call.listeners;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.galbevia.pansare.ui.calls.audiocall.random_audio_call.RandomAudioCallSearch;

public final class CreatorNameListener implements ValueEventListener {
    public final SearchCountListener parent;
    /**
     * The waiting call's snapshot, captured when the listener was built; its createdBy child is
     * what the callback reads.
     */
    public final DataSnapshot snapshot;

    public CreatorNameListener(SearchCountListener searchCountListener, DataSnapshot dataSnapshot) {
        this.parent = searchCountListener;
        this.snapshot = dataSnapshot;
    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        // The snapshot delivered here is not read; its arrival only triggers navigation. A missing
        // createdBy yields null.
        String createdBy = this.snapshot.child("createdBy").getValue(String.class);
        RandomAudioCallSearch randomAudioCallSearch = this.parent.search;
        RandomAudioCallSearch.navigateToCall(randomAudioCallSearch, createdBy, randomAudioCallSearch.uid);
    }
}
