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

import androidx.activity.ConstantNames;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.binding.VideoCallSearchBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.galbevia.pansare.R;

import d1.CallHelper;
import d1.CallHelperFactory;
import d1.Destination;

import p6.ClickHandler;

import app.call.listeners.SearchSuccessListener;

import t7.VideoSearchListener;

import v6.ClickListener;

import y4.ViewFinder;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Fragment that publishes this user's video call room under "Video Call Final" and moves to the
 * call screen once a match is ready.
 */
public class VideoCallSearch extends Fragment {

    public VideoCallSearchBinding binding;
    public String userId;
    public FirebaseAuth auth;
    public CallHelper navController;
    public FirebaseDatabase database;
    /**
     * Starts false; nothing in this class reads or sets it.
     */
    public boolean flag = false;
    public VideoSearchListener adapter;
    public DatabaseReference databaseReference;
    public BackPressedCallback backPressedCallback;
    /**
     * Initial "status" value written into a new room.
     */
    public static final int zero = 0;

    public VideoCallSearch() {}

    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_video_call_search, container, false);
        int id;
        // Each lookup stores its ID in id before the null check, so breaking out of this block
        // reports exactly the first view that could not be found.
        missing: {
            id = R.id.btn_cancel;
            Button btnCancel = (Button) ViewFinder.findChild(view, R.id.btn_cancel);
            if (btnCancel == null) {
                break missing;
            }
            id = R.id.btn_search;
            Button btnSearch = (Button) ViewFinder.findChild(view, R.id.btn_search);
            if (btnSearch == null) {
                break missing;
            }
            id = R.id.buttonLinearLayout;
            if ((LinearLayout) ViewFinder.findChild(view, R.id.buttonLinearLayout) == null) {
                break missing;
            }
            id = R.id.endCall;
            if ((ImageView) ViewFinder.findChild(view, R.id.endCall) == null) {
                break missing;
            }
            id = R.id.linearLayout6;
            if ((LinearLayout) ViewFinder.findChild(view, R.id.linearLayout6) == null) {
                break missing;
            }
            id = R.id.linearLayout9;
            if ((LinearLayout) ViewFinder.findChild(view, R.id.linearLayout9) == null) {
                break missing;
            }
            id = R.id.lt_animation;
            if ((LottieAnimationView) ViewFinder.findChild(view, R.id.lt_animation) == null) {
                break missing;
            }
            id = R.id.lv_ongoing_call;
            if ((ConstraintLayout) ViewFinder.findChild(view, R.id.lv_ongoing_call) == null) {
                break missing;
            }
            id = R.id.micBtn;
            if ((ImageView) ViewFinder.findChild(view, R.id.micBtn) == null) {
                break missing;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChild(view, R.id.progress_bar);
            if (progressBar == null) {
                break missing;
            }
            // The inflated layout's root is cast directly, so the layout's top element must be a
            // ConstraintLayout or this cast throws.
            ConstraintLayout root = (ConstraintLayout) view;
            id = R.id.speakerBtn;
            if ((ImageView) ViewFinder.findChild(view, R.id.speakerBtn) == null) {
                break missing;
            }
            id = R.id.textView2;
            if ((TextView) ViewFinder.findChild(view, R.id.textView2) == null) {
                break missing;
            }
            id = R.id.textView5;
            if ((TextView) ViewFinder.findChild(view, R.id.textView5) == null) {
                break missing;
            }
            id = R.id.tv_invite_user_display_name;
            if ((TextView) ViewFinder.findChild(view, R.id.tv_invite_user_display_name) == null) {
                break missing;
            }
            id = R.id.tv_invite_user_username;
            if ((TextView) ViewFinder.findChild(view, R.id.tv_invite_user_username) == null) {
                break missing;
            }
            id = R.id.tv_tittle;
            TextView tvTittle = (TextView) ViewFinder.findChild(view, R.id.tv_tittle);
            if (tvTittle == null) {
                break missing;
            }
            id = R.id.tv_tittle2;
            if ((TextView) ViewFinder.findChild(view, R.id.tv_tittle2) == null) {
                break missing;
            }

            // The binding is created only after every required view has been found, so a partly
            // built binding is never stored.
            binding = new VideoCallSearchBinding(root, btnCancel, btnSearch, progressBar, tvTittle);

            auth = FirebaseAuth.getInstance();
            database = FirebaseDatabase.getInstance();
            // Null when no user is signed in; createCall then uses it as a child key.
            userId = auth.getUid();
            backPressedCallback = new BackPressedCallback();
            // The callback is registered against the activity's dispatcher and is created
            // disabled, so normal back handling applies until it is enabled.
            L().getOnBackPressedDispatcher().addCallback(L(), backPressedCallback);

            return binding.root;
        }
        // Reached only by a break, with id holding the first view that was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Needs the root from onCreateView, so it must run after binding is set.
        navController = CallHelperFactory.fromView(binding.root);
        databaseReference = ConstantNames.getDatabaseReference("Video Call Final");

        binding.btnSearch.setOnClickListener(new ClickHandler(this, 8));

        binding.btnCancel.setOnClickListener(new ClickListener(this, 8));
    }

    /**
     * Overwrites this user's room with a fresh connId on every call, e.g. a second search replaces
     * the first room rather than adding one.
     */
    public static void createCall(VideoCallSearch search) {
        Map<String, Object> room = new HashMap<>();
        room.put("createdBy", search.userId);
        // Stored as the string "false", not a boolean.
        room.put("join", "false");
        room.put("connId", UUID.randomUUID().toString());
        room.put("status", zero);
        search.database.getReference().child("Video Call Final").child(search.userId).setValue(room).addOnSuccessListener(new SearchSuccessListener(search, 1));
    }

    public static void navigateToCall(VideoCallSearch searchFragment, String connId, String incoming, String createdBy) {
        // Turned off before leaving so the empty back handler cannot stay active on the call
        // screen.
        searchFragment.backPressedCallback.setEnabled(false);
        CallHelper navController = searchFragment.navController;
        Destination destination = navController.getCurrentDestination();
        // Throws when the controller has no current destination.
        Objects.requireNonNull(destination);
        // Navigates only when the action exists from the current destination; a second trigger
        // after the first navigation has moved on finds no action and does nothing.
        if (destination.findAction(R.id.action_videoCallSearch_to_videoCallFragment) != null) {
            Bundle bundle = new Bundle();
            bundle.putString("connId", connId);
            bundle.putString("incoming", incoming);
            bundle.putString("createdBy", createdBy);
            navController.navigate(R.id.action_videoCallSearch_to_videoCallFragment, bundle, null);
        }
    }

    @Override
    public final void w() {
        super.w();
        // Views must not be reached through binding after this point.
        binding = null;
    }
}
