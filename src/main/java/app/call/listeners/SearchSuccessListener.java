/*
 * Runs when a search-step task succeeds, with kind picking the follow-up: attach the random audio
 * accept listener, attach the video search listener, or close a dialog. The task's result is
 * ignored.
 */
package app.call.listeners;

import android.app.Dialog;
import android.view.View;

import com.galbevia.pansare.ui.calls.audiocall.random_audio_call.RandomAudioCallSearch;
import com.galbevia.pansare.ui.calls.new_video_call.VideoCallSearch;

import videocall.VideoSearchListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class SearchSuccessListener implements OnSuccessListener {
    /**
     * Typed as View.OnCreateContextMenuListener because both Fragment and Dialog implement it;
     * each branch casts it back.
     */
    public final View.OnCreateContextMenuListener target;
    public final int kind;

    public SearchSuccessListener(View.OnCreateContextMenuListener target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (kind) {
            case 0: {
                RandomAudioCallSearch randomAudioCallSearch = (RandomAudioCallSearch) this.target;
                // Stored before attaching so CallAcceptListener can find and remove itself from
                // callRef/uid when it fires.
                randomAudioCallSearch.acceptListener = new CallAcceptListener(randomAudioCallSearch);
                randomAudioCallSearch.callRef.child(randomAudioCallSearch.uid).addValueEventListener(randomAudioCallSearch.acceptListener);
                return;
            }
            case 1: {
                VideoCallSearch videoCallSearch = (VideoCallSearch) this.target;
                // Same pattern for video: the field holds the listener attached under the user's
                // node.
                videoCallSearch.searchListener = new VideoSearchListener(videoCallSearch);
                videoCallSearch.databaseReference.child(videoCallSearch.userId).addValueEventListener(videoCallSearch.searchListener);
                return;
            }
            default: {
                Dialog dialog = (Dialog) this.target;
                dialog.dismiss();
                return;
            }
        }
    }
}
