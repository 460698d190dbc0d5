/*
 * Shows the signed-in user's entries under FRIENDS/<uid> in a RecyclerView, live: every change
 * replaces the whole list and redraws it. Tapping a row branches on its status. FRIENDS opens the
 * private chat with a room id built from both uids, and any other status opens the
 * FeedsFriendActions sheet. The sheet listens to its own FRIENDS/<self>/<friend> entry to choose
 * which buttons to show, and OpponentBottomSheet reuses it by setting friend before the parent's
 * setup runs. Each listener is removed when its view or sheet goes away.
 */
package com.galbevia.pansare.ui.feeds;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.FriendsBean;
import com.galbevia.pansare.bean.SelfUserBean;

import app.binding.FragmentFeedsBinding;
import app.binding.ItemListFriendsBinding;
import app.call.listeners.DialogConfirmListener;
import app.call.listeners.DialogDismissListener;
import app.callbacks2.ActionClickListener;
import app.invite2.ClickHandler;
import app.listeners.ClickActionListener;
import app.messaging.CallNotifications;
import app.messaging.PrefsHelper;

import databinding.UserInfoBinding;

import java.util.ArrayList;

/**
 * Friends tab: the signed-in user's FRIENDS list. A friend opens the private chat; a pending request
 * opens the friend actions sheet. A button leads to the old friends list.
 */
public class FeedsFragment extends Fragment {
    public FragmentFeedsBinding binding;
    public NavController navController;
    public SelfUserBean selfUser;
    public DatabaseReference friendsRef;
    public ValueEventListener friendsListener;
    /**
     * Shared by the fragment and the adapter: the listener refills it and the adapter reads it by
     * position, both on the main thread where Firebase delivers callbacks.
     */
    public final ArrayList<FriendsBean> friends = new ArrayList<>();
    public FriendsAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFeedsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        navController = Navigation.findNavController(view);
        selfUser = (SelfUserBean) PrefsHelper.getInstance(requireContext()).getObject(SelfUserBean.class, "user_data");
        binding.btnOldFriends.setOnClickListener(new ClickHandler(this, 7));

        adapter = new FriendsAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        // Each child of FRIENDS/<uid> is one friend or pending request, keyed by the other user's uid.
        friendsRef = FirebaseDatabase.getInstance().getReference("FRIENDS").child(selfUser.getuId());
        friendsListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Cleared and refilled on every change so the list mirrors the snapshot;
                // notifyDataSetChanged then rebinds every row, since no per-item difference is
                // kept.
                friends.clear();
                for (DataSnapshot child : snapshot.getChildren()) {
                    FriendsBean friend = child.getValue(FriendsBean.class);
                    // A child with no value maps to null and is skipped instead of being shown as
                    // a blank row.
                    if (friend != null) {
                        friends.add(friend);
                    }
                }
                adapter.notifyDataSetChanged();
                // The empty message follows the list size; e.g. a snapshot with zero usable
                // children shows it.
                binding.tvNoFriends.setVisibility(friends.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        };
        friendsRef.addValueEventListener(friendsListener);
    }

    /**
     * Opens the private chat; both sides build the same room id from the two uids, which the chat
     * socket and the call nodes are keyed by.
     */
    public void openChat(FriendsBean friend) {
        // Set on the bean itself before it goes into the bundle, so the chat screen receives the
        // room id together with the friend.
        friend.setRoomId(CallNotifications.sha256Hex(selfUser.getuId(), friend.getuId()));
        Bundle bundle = new Bundle();
        bundle.putParcelable("friend", friend);
        // Navigates only while this screen is current, so a second tap during the change is ignored.
        NavDestination destination = navController.getCurrentDestination();
        if (destination != null && destination.getAction(R.id.action_navigation_feeds_to_privateChatFragment) != null) {
            navController.navigate(R.id.action_navigation_feeds_to_privateChatFragment, bundle);
        }
    }

    public void showActions(FriendsBean friend) {
        FeedsFriendActions sheet = new FeedsFriendActions();
        sheet.friend = friend;
        // The bean is handed over through a field, not arguments, so a recreated sheet has no
        // friend, a case its onViewCreated handles by dismissing.
        sheet.show(getChildFragmentManager(), sheet.getTag());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because the listener exists only once onViewCreated has run.
        if (friendsListener != null) {
            friendsRef.removeEventListener(friendsListener);
        }
        // Released so the fragment does not hold the destroyed view while it sits on the back
        // stack; the listener that uses binding is removed first.
        binding = null;
    }

    /**
     * Reads the fragment's friends list directly instead of keeping a copy, so it always shows
     * what the last snapshot put there.
     */
    public static final class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.FriendViewHolder> {
        public final FeedsFragment fragment;

        public FriendsAdapter(FeedsFragment fragment) {
            this.fragment = fragment;
        }

        @NonNull
        @Override
        public FriendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FriendViewHolder(ItemListFriendsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FriendViewHolder holder, int position) {
            FriendsBean friend = fragment.friends.get(position);
            // Any status other than FRIENDS or RECEIVE, including null, is labelled "Request sent"
            // and opens the sheet on tap.
            String status = friend.getStatus();
            holder.binding.tvFriendName.setText(friend.getName());
            holder.binding.tvFriendStatus.setText("FRIENDS".equals(status) ? "Friend"
                    : "RECEIVE".equals(status) ? "Friend request" : "Request sent");
            Glide.with(holder.itemView.getContext()).load(friend.getProfile()).into(holder.binding.civProfile);
            // status is captured at bind time; each data change rebinds every row, so the tap
            // action matches the label shown.
            holder.itemView.setOnClickListener(v -> {
                if ("FRIENDS".equals(status)) {
                    fragment.openChat(friend);
                } else {
                    fragment.showActions(friend);
                }
            });
        }

        @Override
        public int getItemCount() {
            return fragment.friends.size();
        }

        public static final class FriendViewHolder extends RecyclerView.ViewHolder {
            public final ItemListFriendsBinding binding;

            public FriendViewHolder(ItemListFriendsBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * Sheet for one user: add, accept, cancel a request or unfriend, shown by the state of
     * FRIENDS/<self>/<friend>.
     */
    public static class FeedsFriendActions extends BottomSheetDialogFragment {
        public UserInfoBinding binding;
        /** The user shown; set by the opener. */
        public FriendsBean friend;
        /** FRIENDS/<friend>/<self>. */
        public DatabaseReference targetFriendRef;
        /** FRIENDS/<self>/<friend>. */
        public DatabaseReference userFriendRef;
        public ValueEventListener friendStatusListener;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            binding = UserInfoBinding.inflate(inflater, container, false);
            return binding.getRoot();
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            // A sheet recreated without its user has nothing to show.
            if (friend == null) {
                dismiss();
                return;
            }
            binding.tvUserName.setText(friend.getName());
            binding.tvInviteUserDisplayName.setText(friend.getName());
            Glide.with(requireContext()).load(friend.getProfile()).into(binding.ivInviteUserProfile);

            SelfUserBean self = (SelfUserBean) PrefsHelper.getInstance(requireContext()).getObject(SelfUserBean.class, "user_data");
            DatabaseReference friendsRoot = FirebaseDatabase.getInstance().getReference("FRIENDS");
            userFriendRef = friendsRoot.child(self.getuId()).child(friend.getuId());
            targetFriendRef = friendsRoot.child(friend.getuId()).child(self.getuId());

            friendStatusListener = new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // A missing entry gives status null, meaning no relation yet.
                    FriendsBean data = snapshot.exists() ? snapshot.getValue(FriendsBean.class) : null;
                    String status = data == null ? null : data.getStatus();
                    // One button set per status: null shows Add, RECEIVE shows Accept and Cancel,
                    // REQUESTED shows Cancel, FRIENDS shows Unfriend, and any other value shows
                    // none.
                    binding.btnAddFriend.setVisibility(status == null ? View.VISIBLE : View.GONE);
                    binding.btnAddFriendAccept.setVisibility("RECEIVE".equals(status) ? View.VISIBLE : View.GONE);
                    binding.btnAddFriendCancel.setVisibility("REQUESTED".equals(status) || "RECEIVE".equals(status) ? View.VISIBLE : View.GONE);
                    binding.btnUnfriend.setVisibility("FRIENDS".equals(status) ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                }
            };

            binding.btnAddFriendAccept.setOnClickListener(new ClickActionListener(this, 2, self));
            binding.btnAddFriendCancel.setOnClickListener(new ClickHandler(this, 8));
            binding.btnAddFriend.setOnClickListener(new ActionClickListener(this, 2, self));
            binding.btnUnfriend.setOnClickListener(new clicks.ClickHandler(this, 11));
            // Added last, after both refs and all handlers exist; its first call delivers the
            // current value and sets the buttons.
            userFriendRef.addValueEventListener(friendStatusListener);
        }

        /**
         * Yes removes both friend links; the title is also used in the question.
         */
        public void showConfirmDialog(String title) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            // E.g. title "Unfriend" asks "Are you sure you want to Unfriend?". Not cancellable, so
            // only Yes or No closes it.
            builder.setTitle(title).setMessage("Are you sure you want to " + title + "?").setCancelable(false)
                    .setPositiveButton("Yes", new DialogConfirmListener(3, this))
                    .setNegativeButton("No", new DialogDismissListener(3));
            builder.create().show();
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            // Removed on dismiss, not on view destruction. It is null when onViewCreated dismissed
            // early, which skips removal.
            if (friendStatusListener != null) {
                userFriendRef.removeEventListener(friendStatusListener);
            }
        }
    }

    /**
     * The friend actions sheet opened from the private chat header, for the chat's opponent.
     */
    public static class OpponentBottomSheet extends FeedsFriendActions {
        public FriendsBean opponent;

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            // friend must be set before super runs, because the parent dismisses at once when
            // friend is null.
            friend = opponent;
            super.onViewCreated(view, savedInstanceState);
        }
    }
}
