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
        RoomUsersActivity a = activity;
        if (a.isFinishing()) {
            return;
        }
        a.audioManager = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        RoomUsersActivity.setAudioRoute(a, a.audioState);

        a.users = new ArrayList<>();
        a.speakers = new ArrayList<>();
        a.listeners = new ArrayList<>();
        a.speakersAdapter = new RoomUserAdapter(a.speakers);
        a.listenersAdapter = new RoomUserAdapter(a.listeners);
        a.speakerListView.setLayoutManager(new LinearLayoutManager(a));
        a.speakerListView.setAdapter(a.speakersAdapter);
        a.userListView.setLayoutManager(new LinearLayoutManager(a));
        a.userListView.setAdapter(a.listenersAdapter);

        a.binding.mwebview.getSettings().setJavaScriptEnabled(true);
        a.binding.mwebview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        if (url != null) {
            a.binding.mwebview.loadUrl(url);
        }

        RoomCallModel self = new RoomCallModel();
        self.setuId(a.auth.getUid());
        self.setUserName(name);
        a.roomUsersRef.child(a.auth.getUid()).setValue(self);

        a.roomListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The host's own deletion removes the room; anyone else leaves when it is gone.
                if (!snapshot.exists() && !roomId.equals(a.auth.getUid())) {
                    a.isLeaving = true;
                    a.onBackPressed();
                    return;
                }
                a.users.clear();
                a.speakers.clear();
                a.listeners.clear();
                for (DataSnapshot child : snapshot.getChildren()) {
                    RoomCallModel user = child.getValue(RoomCallModel.class);
                    if (user.getuId() != null) {
                        a.users.add(user);
                        (user.isMicrophone() ? a.speakers : a.listeners).add(user);
                    }
                }
                a.speakersAdapter.notifyDataSetChanged();
                a.listenersAdapter.notifyDataSetChanged();
                a.binding.connectedUsersBtn.setText("Online ( " + a.users.size() + " )");
                a.progressDialog.dismiss();
                a.binding.leaveBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
        a.roomUsersRef.addValueEventListener(a.roomListener);
    }
}
