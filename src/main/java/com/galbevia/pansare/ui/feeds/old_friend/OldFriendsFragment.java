/*
 * Shows the signed-in user's old friends. onCreateView builds a binding by hand. onViewCreated
 * then gets a view model, observes its friends data for the view's lifetime and attaches a
 * persistent FriendsListener to Friends/<own uid>, which feeds that view model. onDestroyView
 * detaches that same listener and drops the binding, so each view creation pairs with one
 * registration. removeFriend deletes one child under the same node, which changes the data the
 * registered listener watches.
 */
package com.galbevia.pansare.ui.feeds.old_friend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.callbacks.SwitchObserver;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.SelfUserBean;

import friends.FriendsListener;
import friends.OldFriendsViewModel;

import databinding.OldFriendsBinding;

import app.messaging.PrefsHelper;

import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 */
public class OldFriendsFragment extends Fragment implements OldFriendsAdapter.ChatListHost {
    /**
     * View binding; set only while the view exists, cleared in onDestroyView() so the destroyed view hierarchy
     * is not held.
     */
    public OldFriendsBinding binding;
    public OldFriendsViewModel viewModel;
    /**
     * Friends/<own uid>; kept so that onDestroyView removes the listener from the same reference
     * it was added to.
     */
    public DatabaseReference friendsRef;
    public SelfUserBean currentUser;

    public OldFriendsAdapter oldFriendsAdapter;

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The result is discarded; the lookup throws IllegalStateException when the view is not
        // inside a navigation host.
        Navigation.findNavController(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(OldFriendsViewModel.class);

        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so a
        // later update cannot reach a cleared binding.
        viewModel.friendsData.observe(getViewLifecycleOwner(), new SwitchObserver(this, 2));

        // requireNonNull throws NullPointerException when nobody is signed in, before any listener
        // is attached.
        friendsRef = FirebaseDatabase.getInstance()
                .getReference()
                .child("Friends")
                .child(Objects.requireNonNull(FirebaseAuth.getInstance().getUid()));

        PrefsHelper.getInstance(getContext());
        currentUser = (SelfUserBean) PrefsHelper.getObject(SelfUserBean.class, "user_data");

        // The listener is stored on the view model so onDestroyView() can detach the same instance it
        // registered.
        viewModel.eventListener = new FriendsListener(viewModel);
        friendsRef.addValueEventListener(viewModel.eventListener);

    }


    /**
     * Deletes Friends/<own uid>/<userId>; the write is not awaited and its outcome is not checked.
     */
    public final void removeFriend(String userId) {
        FirebaseDatabase.getInstance().getReference("Friends")
                .child(Objects.requireNonNull(FirebaseAuth.getInstance().getUid()))
                .child(userId)
                .removeValue();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        if (viewModel.eventListener != null) {
            friendsRef.removeEventListener(viewModel.eventListener);
        }

        binding = null;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_old_friends, container, false);

        // id tracks the view being looked up, so the exception names the first missing one; for
        // example, if textView3 is absent, the message names R.id.textView3.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerView);
        if (recyclerView != null) {
            id = R.id.textView3;
            TextView textView3 = (TextView) ViewBindings.findChildViewById(root, R.id.textView3);
            if (textView3 != null) {
                id = R.id.textView4;
                TextView textView4 = (TextView) ViewBindings.findChildViewById(root, R.id.textView4);
                if (textView4 != null) {
                    id = R.id.tv_no_friends;
                    TextView noFriendsText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_no_friends);
                    if (noFriendsText != null) {
                        // The root itself must be a ConstraintLayout; the cast throws otherwise.
                        ConstraintLayout layout = (ConstraintLayout) root;
                        binding = new OldFriendsBinding(layout, recyclerView, textView3, textView4, noFriendsText);
                        return layout;
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
        throw new NullPointerException(message);

    }

}
