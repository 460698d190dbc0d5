/*
 * Waits on the searcher's own call node and, once someone has joined it, moves the searcher into
 * the call and stops listening.
 */
package app.call.listeners;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.galbevia.pansare.bean.CallBean;
import com.galbevia.pansare.ui.calls.audiocall.random_audio_call.RandomAudioCallSearch;

import databinding.RandomAudioCallSearchBinding;

public final class CallAcceptListener implements ValueEventListener {
    public final RandomAudioCallSearch search;

    public CallAcceptListener(RandomAudioCallSearch randomAudioCallSearch) {
        this.search = randomAudioCallSearch;
    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        // A missing node is ignored, and so is any status other than 1, the value
        // SearchCountListener writes when it joins a waiting call.
        if (dataSnapshot.exists()) {
            CallBean callBean = dataSnapshot.getValue(CallBean.class);
            if (callBean.getStatus() == 1) {
                RandomAudioCallSearch randomAudioCallSearch = this.search;
                RandomAudioCallSearchBinding binding = randomAudioCallSearch.binding;
                if (binding != null) {
                    binding.progressBar.setVisibility(View.GONE);
                }
                // With status 1 but incoming still null, the spinner is hidden yet no navigation
                // happens; a later change with incoming set completes it.
                if (callBean.getIncoming() != null) {
                    if (this.search.acceptListener != null) {
                        // Detaches from callRef/uid, where SearchSuccessListener attached the listener.
                        this.search.callRef.child(this.search.uid).removeEventListener(this.search.acceptListener);
                    }
                    // Own uid goes first and the joiner's id second, matching CreatorNameListener,
                    // which passes the creator and then its own uid.
                    RandomAudioCallSearch.navigateToCall(randomAudioCallSearch, randomAudioCallSearch.uid, callBean.getIncoming());
                }
            }
        }
    }
}
