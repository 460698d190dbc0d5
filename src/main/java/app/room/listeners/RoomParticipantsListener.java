/*
 * Keeps the room's participant views in step with the room user list in the database. Each change
 * rebuilds the full list, skips entries without a user id, and sorts the rest into speakers
 * (microphone on) and listeners. Both lists are pushed into the fragment's two adapters through
 * DiffUtil. Along the way it sends the current user's microphone state to the call page, and it
 * leaves the screen when the current user is no longer listed. The adapters must exist before this
 * listener is attached.
 */
package app.room.listeners;

import android.annotation.SuppressLint;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.galbevia.pansare.bean.RoomCallModel;
import com.galbevia.pansare.ui.group.room.RoomCallAdapter;
import com.galbevia.pansare.ui.group.room.RoomCallFragment;

import java.util.ArrayList;

public final class RoomParticipantsListener implements ValueEventListener {
    public final RoomCallFragment fragment;

    public RoomParticipantsListener(RoomCallFragment roomFragment) {
        fragment = roomFragment;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onDataChange(@NonNull DataSnapshot snapshot) {
        if (snapshot.exists()) {
            ArrayList<RoomCallModel> users = new ArrayList<>();
            for (DataSnapshot sp : snapshot.getChildren())
                users.add(sp.getValue(RoomCallModel.class));
            ArrayList<RoomCallModel> speakers = new ArrayList<>();
            ArrayList<RoomCallModel> listeners = new ArrayList<>();
            ArrayList<RoomCallModel> online = new ArrayList<>();
            boolean currentUserPresent = false;
            boolean isModerator = false;
            //Sorting users into speakers and listeners
            for (RoomCallModel model : users) {
                // Entries without a user id are left out of every list and count.
                if (model.getuId() != null) {
                    if (model.getuId().equals(fragment.auth.getUid())) {
                        // The boolean is wrapped in quotes, so the page's toggleAudio receives the
                        // string "true" or "false" rather than a boolean.
                        String script = "javascript:toggleAudio(\"" + model.isMicrophone() + "\")";
                        fragment.binding.mwebview.post(new tasks.ValueTask(fragment, 8, script));
                        currentUserPresent = true;
                    }
                    if (model.getuId().equals(fragment.auth.getUid())) {
                        // Only the current user's co-host flag is used; it is copied to both
                        // adapters below.
                        if (model.isCoHost()) {
                            isModerator = true;
                        }
                    }
                    // A fixed user id triggers a notice toast, repeated on every change while that
                    // user is listed.
                    if (model.getuId().equals("3n51F41gkHRBFLifHEUfc36OggR2")) {
                        Toast.makeText(fragment.requireContext(),
                                "Attention Voicehub Customer Care Present In This Room",
                                Toast.LENGTH_SHORT).show();
                    }
                    //Updating online status counter
                    online.add(model);
                    //Checking if user is a speaker or listener
                    if (model.isMicrophone()) {
                        speakers.add(model);
                    } else {
                        listeners.add(model);
                    }
                }
            }
            //Tearing down the web view if current user is not present in user list
            if (!currentUserPresent) {
                if (fragment.webView != null) {
                    fragment.binding.mwebview.loadUrl("");
                    fragment.webView.stopLoading();
                    fragment.webView.destroy();
                }
                fragment.navController.popBackStack();
            }
            //Updating adapter for listeners list
            RoomCallAdapter listenerAdapter = fragment.listenersAdapter;
            listenerAdapter.isModerator = isModerator;
            RoomCallAdapter.RoomCallDiffCallback listenerCallback =
                    new RoomCallAdapter.RoomCallDiffCallback(listenerAdapter.rooms, listeners);
            DiffUtil.DiffResult listenerDiff = DiffUtil.calculateDiff(listenerCallback);
            listenerAdapter.rooms.clear();
            listenerAdapter.rooms.addAll(listeners);
            listenerDiff.dispatchUpdatesTo(listenerAdapter);
            //Updaing adapter for speakers list
            RoomCallAdapter speakerAdapter = fragment.speakersAdapter;
            speakerAdapter.isModerator = isModerator;
            RoomCallAdapter.RoomCallDiffCallback speakerCallback =
                    new RoomCallAdapter.RoomCallDiffCallback(speakerAdapter.rooms, speakers);
            DiffUtil.DiffResult speakerDiff = DiffUtil.calculateDiff(speakerCallback);
            speakerAdapter.rooms.clear();
            speakerAdapter.rooms.addAll(speakers);
            speakerDiff.dispatchUpdatesTo(speakerAdapter);
            // Online counts every entry with a user id, so it equals speakers plus listeners, e.g.
            // three users with the microphone on and two without show Online ( 5 ), Speakers ( 3
            // ), Listeners ( 2 ).
            fragment.binding.connectedUsersBtn.setText("Online ( " + online.size() + " )");
            fragment.binding.speakrstext.setText("Speakers ( " + speakers.size() + " )");
            fragment.binding.listenerstext.setText("Listeners ( " + listeners.size() + " )");
        } else if (!fragment.selfUser.getuId().equals(fragment.roomId)) {
            fragment.leaveRoom();
        }
    }

    @Override
    public final void onCancelled(@NonNull DatabaseError error) {

    }
}
