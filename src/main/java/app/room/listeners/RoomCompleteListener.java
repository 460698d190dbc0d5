/*
 * Runs a follow-up step once a database write completes, chosen by the type passed in. Type 0
 * finishes entering a room, 1 leaves the room, and any other value ends an audio call. The
 * fragment is cast to the class that case expects, so callers must pair each type with a matching
 * fragment or the cast fails. onComplete fires whether the task succeeded or failed, so these
 * steps run in both cases.
 */
package app.room.listeners;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.galbevia.pansare.ui.calls.audiocall.AudioCallFragment;
import com.galbevia.pansare.ui.group.room.RoomCallAdapter;
import com.galbevia.pansare.ui.group.room.RoomCallFragment;

import java.util.ArrayList;

public final class RoomCompleteListener implements OnCompleteListener<Void> {
    public final int type;
    public final Fragment fragment;

    public RoomCompleteListener(int i, Fragment fragment) {
        type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(@NonNull Task<Void> task) {
        switch (type) {
            case 0:
                RoomCallFragment roomFragment = (RoomCallFragment) fragment;
                roomFragment.binding.callconnect.setVisibility(View.GONE);
                //Initializing adapters
                roomFragment.listenersAdapter = new RoomCallAdapter(new ArrayList<>(), roomFragment.roomId, roomFragment);
                roomFragment.speakersAdapter = new RoomCallAdapter(new ArrayList<>(), roomFragment.roomId, roomFragment);
                //Initializing recycler adapters
                roomFragment.binding.recyclerViewspeaker.setAdapter(roomFragment.speakersAdapter);
                roomFragment.binding.userlist.setAdapter(roomFragment.listenersAdapter);
                //Initializing room user listener
                roomFragment.roomListener = new RoomParticipantsListener(roomFragment);
                // From here on, every change to the room's user list updates the speakers and
                // listeners views.
                roomFragment.roomUsersRef.addValueEventListener(roomFragment.roomListener);
                roomFragment.binding.lvSettings.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new tasks.UiThreadTask(roomFragment, 14), 5000);
                //Only the room host sees the menu button
                if (roomFragment.selfUser.getuId().equals(roomFragment.roomId))
                    roomFragment.binding.btnDelete.setVisibility(View.VISIBLE);
                //Setup other listeners
                roomFragment.binding.leaveBtn.setOnClickListener(new RoomStateClickListener(roomFragment, 1));
                roomFragment.binding.btnDelete.setOnClickListener(new RoomMenuClickListener(roomFragment, 2));
                roomFragment.binding.listenOnly.setOnCheckedChangeListener(new ListenOnlyCheckedListener(roomFragment));
                break;
            case 1:
                RoomCallFragment roomTwoFragment = (RoomCallFragment) fragment;
                roomTwoFragment.leaveRoom();
                break;
            default:
                AudioCallFragment callFragment = (AudioCallFragment) fragment;
                callFragment.endCall();
                break;
        }
    }
}
