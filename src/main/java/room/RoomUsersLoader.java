/*
 * Can be called from any thread, then sets the room screen up on the UI thread in a fixed order.
 * The lists and adapters exist before the listener is attached, because every change clears and
 * refills those same lists. This user's entry is written under the room's users before the
 * listener starts watching them.
 */
package room;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galbevia.pansare.activities.rooms.activity.RoomUsersActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import adapter.RoomUserAdapter;
import com.galbevia.pansare.bean.RoomCallModel;

/**
 * Sets a room screen up: audio on the speakerphone, the speakers and listeners lists, the room's call
 * page, this user's entry under the room's active users (with the name given), and the listener that
 * keeps the lists and the online count current. The screen work is posted to the UI thread.
 */
public final class RoomUsersLoader implements Runnable {
    public final RoomUsersActivity activity;
    public final String roomId;
    public final String url;
    public final String name;

    public RoomUsersLoader(RoomUsersActivity activity, String roomId, String url, String name) {
        this.activity = activity;
        this.roomId = roomId;
        this.url = url;
        this.name = name;
    }

    @Override
    public void run() {
        activity.runOnUiThread(this::join);
    }

    private void join() {
        // The posted work may run after the activity began finishing; then no lists are made, no
        // entry is written and no listener is attached.
        if (activity.isFinishing()) {
            return;
        }
        activity.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        RoomUsersActivity.setAudioRoute(activity, activity.audioState);

        activity.users = new ArrayList<>();
        activity.speakers = new ArrayList<>();
        activity.listeners = new ArrayList<>();
        // Each adapter holds the same list object that the listener later clears and fills, so
        // notifyDataSetChanged shows the new rows without replacing adapters; assigning a new list
        // to these fields would leave the adapters showing the old one.
        activity.speakersAdapter = new RoomUserAdapter(activity.speakers);
        activity.listenersAdapter = new RoomUserAdapter(activity.listeners);
        activity.speakerListView.setLayoutManager(new LinearLayoutManager(activity));
        activity.speakerListView.setAdapter(activity.speakersAdapter);
        activity.userListView.setLayoutManager(new LinearLayoutManager(activity));
        activity.userListView.setAdapter(activity.listenersAdapter);

        activity.binding.mwebview.getSettings().setJavaScriptEnabled(true);
        activity.binding.mwebview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // With no url the page stays empty, while the lists and count still work.
        if (url != null) {
            activity.binding.mwebview.loadUrl(url);
        }

        RoomCallModel self = new RoomCallModel();
        self.setuId(activity.auth.getUid());
        self.setUserName(name);
        // The entry is keyed by this user's uid, so joining again overwrites it instead of adding
        // a second one.
        activity.roomUsersRef.child(activity.auth.getUid()).setValue(self);

        activity.roomListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The host's own deletion removes the room; anyone else leaves when it is gone.
                if (!snapshot.exists() && !roomId.equals(activity.auth.getUid())) {
                    activity.isLeaving = true;
                    activity.onBackPressed();
                    return;
                }
                // Each change rebuilds all three lists from the full snapshot, so users who left
                // drop out without tracking removals.
                activity.users.clear();
                activity.speakers.clear();
                activity.listeners.clear();
                for (DataSnapshot child : snapshot.getChildren()) {
                    RoomCallModel user = child.getValue(RoomCallModel.class);
                    // Children without a uid are neither listed nor counted. For example, three
                    // users with one microphone on give one speaker, two listeners and "Online ( 3
                    // )".
                    if (user.getuId() != null) {
                        activity.users.add(user);
                        (user.isMicrophone() ? activity.speakers : activity.listeners).add(user);
                    }
                }
                activity.speakersAdapter.notifyDataSetChanged();
                activity.listenersAdapter.notifyDataSetChanged();
                activity.binding.connectedUsersBtn.setText("Online ( " + activity.users.size() + " )");
                // Runs on every change, so the first snapshot is what ends the loading dialog.
                activity.progressDialog.dismiss();
                activity.binding.leaveBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
        activity.roomUsersRef.addValueEventListener(activity.roomListener);
    }
}
