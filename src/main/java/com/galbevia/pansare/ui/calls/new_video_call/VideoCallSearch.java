/*
 * Shows the screen that starts a random video call search and moves to the call screen once a call
 * is ready. onCreateView inflates the layout, checks that each required child view exists, then
 * binds it, fetches the Firebase auth and database singletons, and registers a back-press callback
 * on the activity. onViewCreated stores the NavController and the "Video Call Final" reference and
 * attaches the search and cancel click objects. The static createCall writes this user's room
 * under "Video Call Final", and the static navigateToCall turns off the back callback and opens
 * the call screen with the call details.
 */
package com.galbevia.pansare.ui.calls.new_video_call;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.viewbinding.ViewBindings;

import app.binding.VideoCallSearchBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.galbevia.pansare.R;
import com.galbevia.pansare.ui.calls.audiocall.random_audio_call.SearchBackCallback;

import clicks.ClickHandler;

import app.call.listeners.SearchSuccessListener;

import videocall.VideoSearchListener;

import clicks.ClickListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class VideoCallSearch extends Fragment {

    public VideoCallSearchBinding binding;
    public String userId;
    public FirebaseAuth auth;
    public NavController navController;
    public FirebaseDatabase database;
    public boolean flag = false;
    public VideoSearchListener searchListener;
    public DatabaseReference databaseReference;
    public SearchBackCallback backPressedCallback;
    public static final int INITIAL_STATUS = 0;

    public VideoCallSearch() {}

    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_video_call_search, container, false);
        // id always holds the view being checked, so when a lookup returns null the break leaves
        // the block and the exception below names exactly that view.
        int id;
        missing: {
            id = R.id.btn_cancel;
            Button btnCancel = (Button) ViewBindings.findChildViewById(view, R.id.btn_cancel);
            if (btnCancel == null) {
                break missing;
            }
            id = R.id.btn_search;
            Button btnSearch = (Button) ViewBindings.findChildViewById(view, R.id.btn_search);
            if (btnSearch == null) {
                break missing;
            }
            id = R.id.buttonLinearLayout;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonLinearLayout) == null) {
                break missing;
            }
            id = R.id.endCall;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.endCall) == null) {
                break missing;
            }
            id = R.id.linearLayout6;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout6) == null) {
                break missing;
            }
            id = R.id.linearLayout9;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout9) == null) {
                break missing;
            }
            id = R.id.lt_animation;
            if ((LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lt_animation) == null) {
                break missing;
            }
            id = R.id.lv_ongoing_call;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.lv_ongoing_call) == null) {
                break missing;
            }
            id = R.id.micBtn;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.micBtn) == null) {
                break missing;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
            if (progressBar == null) {
                break missing;
            }
            ConstraintLayout root = (ConstraintLayout) view;
            id = R.id.speakerBtn;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.speakerBtn) == null) {
                break missing;
            }
            id = R.id.textView2;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.textView2) == null) {
                break missing;
            }
            id = R.id.textView5;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.textView5) == null) {
                break missing;
            }
            id = R.id.tv_invite_user_display_name;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_invite_user_display_name) == null) {
                break missing;
            }
            id = R.id.tv_invite_user_username;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_invite_user_username) == null) {
                break missing;
            }
            id = R.id.tv_tittle;
            TextView tvTittle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tittle);
            if (tvTittle == null) {
                break missing;
            }
            id = R.id.tv_tittle2;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_tittle2) == null) {
                break missing;
            }

            // Runs only after every lookup above succeeded, so the generated binding's non-null
            // fields are known to exist.
            binding = VideoCallSearchBinding.bind(view);

            auth = FirebaseAuth.getInstance();
            database = FirebaseDatabase.getInstance();
            // The signed-in user's uid, which createCall uses as the key of this user's room node.
            userId = auth.getUid();
            backPressedCallback = new SearchBackCallback();
            // Registered with the activity as lifecycle owner, so the callback stays active after
            // this view is gone until it is disabled or the activity is destroyed.
            requireActivity().getOnBackPressedDispatcher().addCallback(requireActivity(), backPressedCallback);

            return binding.rootView;
        }
        // getResourceName gives the full package:type/name form, which makes the missing view easy
        // to find in the layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        navController = Navigation.findNavController(view);
        // The same node that createCall writes rooms into.
        databaseReference = FirebaseDatabase.getInstance().getReference("Video Call Final");

        // Both click objects get this fragment and the code 8; what runs on each click lives in
        // those classes.
        binding.btnSearch.setOnClickListener(new ClickHandler(this, 8));

        binding.btnCancel.setOnClickListener(new ClickListener(this, 8));
    }

    /**
     * Static, so the caller passes the fragment and its userId, database and other fields are read
     * from it.
     */
    public static void createCall(VideoCallSearch search) {
        // For uid u1 this writes Video Call Final/u1 = {createdBy: u1, join: "false", connId: a
        // fresh random UUID, status: 0}; join is a string, not a boolean, so readers must compare
        // it as text.
        Map<String, Object> room = new HashMap<>();
        room.put("createdBy", search.userId);
        room.put("join", "false");
        room.put("connId", UUID.randomUUID().toString());
        room.put("status", INITIAL_STATUS);
        // setValue replaces the whole node under this uid, so an earlier room by the same user is
        // overwritten; the success listener only runs once the write is confirmed.
        search.database.getReference().child("Video Call Final").child(search.userId).setValue(room).addOnSuccessListener(new SearchSuccessListener(search, 1));
    }

    public static void navigateToCall(VideoCallSearch searchFragment, String connId, String incoming, String createdBy) {
        // Disabled first so that, since it is registered on the activity, it no longer intercepts
        // back presses on the call screen.
        searchFragment.backPressedCallback.setEnabled(false);
        NavController navController = searchFragment.navController;
        NavDestination destination = navController.getCurrentDestination();
        // Throws NullPointerException if the graph has no current destination.
        Objects.requireNonNull(destination);
        // The action is offered only while the current destination has it, so a call made after
        // the call screen is already shown does nothing instead of navigating twice.
        if (destination.getAction(R.id.action_videoCallSearch_to_videoCallFragment) != null) {
            Bundle bundle = new Bundle();
            bundle.putString("connId", connId);
            bundle.putString("incoming", incoming);
            bundle.putString("createdBy", createdBy);
            navController.navigate(R.id.action_videoCallSearch_to_videoCallFragment, bundle, null);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is not kept alive; any code that reads binding
        // after this point gets null.
        binding = null;
    }
}
