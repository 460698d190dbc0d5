/*
 * Lets the user look for a random audio call partner. onCreateView checks that every required view
 * of the search layout exists, binds it, fetches FirebaseAuth, the database and the user's uid,
 * and registers a back callback that starts disabled. onViewCreated then wires the search and
 * cancel buttons. The static helpers write this user's request under Audio Call Final and move to
 * the call screen with both uids.
 */
package com.galbevia.pansare.ui.calls.audiocall.random_audio_call;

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

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.galbevia.pansare.R;

import databinding.RandomAudioCallSearchBinding;
import app.call.listeners.CallAcceptListener;
import app.call.listeners.SearchSuccessListener;

import java.util.HashMap;
import java.util.Objects;

import clicks.ClickHandler;

import clicks.ClickListener;

public class RandomAudioCallSearch extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is usable only while the view
     * exists.
     */
    public RandomAudioCallSearchBinding binding;
    public NavController navController;
    public FirebaseAuth auth;
    /**
     * Null when no user is signed in, since FirebaseAuth.getUid returns null in that case.
     */
    public String uid;
    public DatabaseReference callRef;
    public SearchBackCallback backCallback;
    public boolean isSearching = false;
    public CallAcceptListener acceptListener;
    public FirebaseDatabase database;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);
        // Root node for all call requests; each request is stored under its creator's uid.
        callRef = FirebaseDatabase.getInstance().getReference("Audio Call Final");
        // Search and cancel go through handlers tagged 4 and 5. binding is already set here
        // because onCreateView runs before onViewCreated.
        binding.btnSearch.setOnClickListener(new ClickHandler(this, 4));
        binding.btnCancel.setOnClickListener(new ClickListener(this, 5));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_random_audio_call_search, container, false);
        // Each required view is looked up in turn; the first one missing ends inflation with a
        // NullPointerException naming its resource.
        Button cancelButton = (Button) ViewBindings.findChildViewById(view, R.id.btn_cancel);
        if (cancelButton == null) {
            throw missingView(view, R.id.btn_cancel);
        }
        Button searchButton = (Button) ViewBindings.findChildViewById(view, R.id.btn_search);
        if (searchButton == null) {
            throw missingView(view, R.id.btn_search);
        }
        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonLinearLayout) == null) {
            throw missingView(view, R.id.buttonLinearLayout);
        }
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.endCall) == null) {
            throw missingView(view, R.id.endCall);
        }
        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout6) == null) {
            throw missingView(view, R.id.linearLayout6);
        }
        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout9) == null) {
            throw missingView(view, R.id.linearLayout9);
        }
        if ((LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lt_animation) == null) {
            throw missingView(view, R.id.lt_animation);
        }
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.lv_ongoing_call) == null) {
            throw missingView(view, R.id.lv_ongoing_call);
        }
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.micBtn) == null) {
            throw missingView(view, R.id.micBtn);
        }
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
        if (progressBar == null) {
            throw missingView(view, R.id.progress_bar);
        }
        ConstraintLayout layout = (ConstraintLayout) view;
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.speakerBtn) == null) {
            throw missingView(view, R.id.speakerBtn);
        }
        if ((TextView) ViewBindings.findChildViewById(view, R.id.textView2) == null) {
            throw missingView(view, R.id.textView2);
        }
        if ((TextView) ViewBindings.findChildViewById(view, R.id.textView5) == null) {
            throw missingView(view, R.id.textView5);
        }
        if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_invite_user_display_name) == null) {
            throw missingView(view, R.id.tv_invite_user_display_name);
        }
        if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_invite_user_username) == null) {
            throw missingView(view, R.id.tv_invite_user_username);
        }
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tittle);
        if (titleText == null) {
            throw missingView(view, R.id.tv_tittle);
        }
        if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_tittle2) == null) {
            throw missingView(view, R.id.tv_tittle2);
        }
        // Bound only after every check has passed.
        binding = RandomAudioCallSearchBinding.bind(view);
        auth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance();
        uid = auth.getUid();
        backCallback = new SearchBackCallback();
        // Registered with the activity as owner, so it outlives this fragment's view.
        requireActivity().getOnBackPressedDispatcher().addCallback(requireActivity(), backCallback);
        return binding.rootView;
    }

    // Builds the error thrown when a required view of the layout is missing
    private static NullPointerException missingView(View view, int id) {
        // getResourceName gives the full package:type/entry form, for example
        // package:id/btn_cancel.
        String resourceName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Writes this user's request as {createdBy: uid, status: 0} to Audio Call Final/uid, replacing
     * any request already there. SearchSuccessListener, tagged 0, runs only after the write
     * succeeds.
     */
    public static void createCallRequest(RandomAudioCallSearch fragment) {
        HashMap<String, Object> callRequest = new HashMap<>();
        callRequest.put("createdBy", fragment.uid);
        callRequest.put("status", 0);
        fragment.database.getReference().child("Audio Call Final").child(fragment.uid).setValue(callRequest).addOnSuccessListener(new SearchSuccessListener(fragment, 0));
    }

    /**
     * Leaves the search screen for the call screen with both uids; the back callback is disabled
     * first so back presses pass through again.
     */
    public static void navigateToCall(RandomAudioCallSearch fragment, String createdBy, String uid) {
        fragment.backCallback.setEnabled(false);
        NavController navController = fragment.navController;
        NavDestination destination = navController.getCurrentDestination();
        Objects.requireNonNull(destination);
        // Navigates only while the current destination still owns this action; otherwise nothing
        // happens, where navigate with an unknown action would throw.
        if (destination.getAction(R.id.action_randomAudioCallSearch_to_randomAudioCallFragment) != null) {
            Bundle bundle = new Bundle();
            // The call screen compares its own uid with incoming to choose createdBy or incoming
            // as its partner.
            bundle.putString("incoming", uid);
            bundle.putString("createdBy", createdBy);
            navController.navigate(R.id.action_randomAudioCallSearch_to_randomAudioCallFragment, bundle, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment holds no views after they are destroyed; it is rebuilt on the
        // next onCreateView.
        binding = null;
    }
}
