/*
 * Decides, from the list of waiting random audio calls, whether to create a new call request or
 * join existing ones. With no waiting calls it marks the search as active and creates a request.
 * Otherwise each waiting call is either the user's own, which triggers a new request, or another
 * user's. Another user's call is claimed by writing incoming and status, then finished after a
 * delay.
 */
package app.call.listeners;

import android.os.Handler;
import android.view.View;

import tasks.CallRequestTask;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.galbevia.pansare.ui.calls.audiocall.random_audio_call.RandomAudioCallSearch;

import java.util.Iterator;
import java.util.Objects;

public final class SearchCountListener implements ValueEventListener {
    public final RandomAudioCallSearch search;

    public SearchCountListener(RandomAudioCallSearch randomAudioCallSearch) {
        this.search = randomAudioCallSearch;
    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        // Zero children sets isSearching to true; any child sets it to false before the loop runs.
        if (dataSnapshot.getChildrenCount() > 0) {
            this.search.isSearching = false;
            Iterator it = dataSnapshot.getChildren().iterator();
            while (it.hasNext()) {
                DataSnapshot waitingCall = (DataSnapshot) it.next();
                if (Objects.equals(waitingCall.getKey(), this.search.auth.getUid())) {
                    RandomAudioCallSearch.createCallRequest(this.search);
                } else {
                    // Join the waiting call: mark ourselves as incoming and set its status to 1.
                    this.search.binding.progressBar.setVisibility(View.GONE);
                    DatabaseReference child = this.search.database.getReference().child("Audio Call Final");
                    String key = waitingCall.getKey();
                    Objects.requireNonNull(key);
                    // incoming and status are separate writes with no wait for completion; status
                    // 1 is what CallAcceptListener reacts to.
                    child.child(key).child("incoming").setValue(this.search.uid);
                    this.search.database.getReference().child("Audio Call Final").child(waitingCall.getKey()).child("status").setValue(1);
                    // The 1300 ms delay runs on a Handler bound to the calling thread's looper,
                    // and the task receives this listener and the claimed snapshot.
                    new Handler().postDelayed(new CallRequestTask(this, 3, waitingCall), 1300);
                }
            }
            return;
        }
        this.search.isSearching = true;
        RandomAudioCallSearch.createCallRequest(this.search);
    }
}
