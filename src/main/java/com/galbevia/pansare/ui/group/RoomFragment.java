/*
 * Shows the user's rooms and keeps Firebase listeners only while the fragment's view exists.
 * onViewCreated gathers the nav controller, a fragment-scoped RoomViewModel, the Rooms reference
 * and the saved self user. It then attaches a listener to the server time offset, observes the
 * view model's rooms and wires the create-room button. onDestroyView detaches both listeners
 * before dropping the binding, and deleteRoomsFrom deletes rooms one at a time, using roomIndex as
 * a cursor that RoomRemovalListener advances after each room.
 */
package com.galbevia.pansare.ui.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.bean.Room_Model;
import com.galbevia.pansare.bean.SelfUserBean;

import databinding.FragmentRoomBinding;
import app.invite2.ClickHandler;
import room.RoomViewModel;
import room.RoomsValueListener;
import room.ServerTimeListener;
import app.social.FeedsRoomObserver;

import app.messaging.PrefsHelper;

import java.util.ArrayList;

public class RoomFragment extends Fragment implements RoomsAdapter.RoomsListener {

    public static final int DEFAULT_INDEX = 0;
    public FragmentRoomBinding binding;
    public SelfUserBean selfUser;
    public DatabaseReference roomsRef;
    public RoomViewModel viewModel;
    public ServerTimeListener serverTimeListener;
    public DatabaseReference serverTimeRef;
    public long serverOffset = 0;
    public boolean isVisible;
    public NavController navController;
    public boolean isReady;
    public RoomsAdapter roomsAdapter;
    /**
     * Not reset when a pass finishes, so a later deleteRoomsFrom call starts where the previous
     * one stopped.
     */
    public int roomIndex = DEFAULT_INDEX;
    public MainActivity mainActivity;
    public int cardColour;
    public RoomFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRoomBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mainActivity = (MainActivity) getActivity();
        navController = Navigation.findNavController(binding.getRoot());
        // Scoped to the fragment, so the view model outlives a rebuild of the view.
        viewModel = new ViewModelProvider(this).get(RoomViewModel.class);
        roomsRef = FirebaseDatabase.getInstance().getReference("Rooms");
        selfUser = (SelfUserBean) PrefsHelper.getInstance(getContext()).getObject(SelfUserBean.class,"user_data");
        isVisible = true;
        isReady = true;
        // Firebase's built-in path giving the estimated difference in milliseconds between the
        // local clock and the server clock.
        serverTimeRef = FirebaseDatabase.getInstance().getReference(".info/serverTimeOffset");
        serverTimeListener = new ServerTimeListener(this);
        serverTimeRef.addValueEventListener(serverTimeListener);
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed.
        viewModel.rooms.observe(getViewLifecycleOwner(), new FeedsRoomObserver(1, this));
        binding.btnCreateRoom.setOnClickListener(new ClickHandler(this, 10));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (serverTimeListener != null) {
            serverTimeRef.removeEventListener(serverTimeListener);
        }
        RoomsValueListener roomsListener = viewModel.roomsListener;
        if (roomsListener != null) {
            roomsRef.removeEventListener(roomsListener);
        }
        // Cleared last, after both listeners are detached.
        binding = null;
    }

    // Removes the rooms one after another, together with their user lists
    public void deleteRoomsFrom(ArrayList<Room_Model> rooms) {
        // The chain stops once the index reaches the list size; an empty list does nothing.
        if (roomIndex < rooms.size()) {
            if (rooms.get(roomIndex).getRoomId() != null) {
                // For rooms A, one without an id, and C, starting from index 0: A leaves Rooms,
                // then Room User List, and the success listener moves to 1. Index 1 is skipped to
                // 2, C is removed the same way, and index 3 ends the chain. If a removal fails, no
                // listener fires and roomIndex stays on that room.
                FirebaseDatabase.getInstance().getReference("Rooms")
                        .child(rooms.get(roomIndex).getRoomId())
                        .removeValue()
                        .addOnSuccessListener(aVoid -> {
                            // roomIndex is read when the callback runs; nothing advances it
                            // meanwhile, since the next step starts only in RoomRemovalListener.
                            FirebaseDatabase.getInstance().getReference("Room User List")
                                    .child(rooms.get(roomIndex).getRoomId())
                                    .removeValue()
                                    .addOnSuccessListener(new RoomRemovalListener(this, rooms));
                        });
            } else {
                roomIndex++;
                deleteRoomsFrom(rooms);
            }
        }
    }
}
