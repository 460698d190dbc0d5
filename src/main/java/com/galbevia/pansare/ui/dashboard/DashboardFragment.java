/*
 * Shows the dashboard screen and its user-lookup sheet. onCreateView checks every required view
 * and builds the binding that the rest of the fragment reads until onDestroyView clears it;
 * onViewCreated loads the cached self user and wires the buttons. Each onResume checks runtime
 * permissions first: with any missing it moves to the permission screen, otherwise it refreshes
 * the FCM key and rebuilds the list, and after that it sends a user without a username or gender
 * to profile editing. UserInfoSheet shows a found user's name, picture and friendship state,
 * reading the profile once and watching the friendship entry live until the sheet is dismissed.
 */
package com.galbevia.pansare.ui.dashboard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import tasks.ValueTask;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.DashboardBean;
import com.galbevia.pansare.bean.FriendsBean;
import com.galbevia.pansare.bean.SelfUserBean;
import com.galbevia.pansare.bean.SettingsBean;

import app.callbacks2.ActionClickListener;
import app.binding.FragmentDashboardBinding;
import databinding.UserInfoBinding;
import app.listeners.ClickActionListener;
import clicks.ClickHandler;
import app.invite2.DialogClickListener;
import app.messaging.PrefsHelper;
import app.ui.listeners.ButtonClickListener;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Implements the adapter's marker interface so it can be handed to DashboardAdapter as its
 * listener.
 */
public class DashboardFragment extends Fragment implements DashboardAdapter.DashboardListener {


    /**
     * Checked one by one on each resume on API 23 and later; a single ungranted entry is enough to
     * leave for the permission screen.
     */
    public final String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH};
    public MainActivity activity;
    public NavController navController;
    public DashboardAdapter adapter;
    /**
     * Filled from preferences in onViewCreated; onResume reads its username and gender without a
     * null check, so a stored user_data object is a precondition.
     */
    public SelfUserBean selfUser;
    /**
     * Reset to a new empty list by setupRecyclerView; the adapter receives a separate empty list
     * of its own.
     */
    public ArrayList<DashboardBean> dashboardItems;

    /**
     * Valid from onCreateView until onDestroyView sets it to null; code running outside that
     * window cannot use it.
     */
    public FragmentDashboardBinding binding;

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();
        navController = Navigation.findNavController(binding.rootView);

        PrefsHelper prefHelper = PrefsHelper.getInstance(requireContext());
        // Read once per view creation, so a profile saved elsewhere is seen here only after the
        // view is built again.
        selfUser = (SelfUserBean) prefHelper.getObject(SelfUserBean.class, "user_data");

        // Cleared each time the view is built so a recreated screen does not show an old search
        // term.
        binding.etSearchByUsername.setText("");
        binding.btnVideoCall.setOnClickListener(view1 -> activity.openHome(2));
        binding.btnAudioCall.setOnClickListener(new app.invite2.ClickHandler(this, 5));


        binding.tvInstantTalk2.setOnClickListener(view1 -> activity.openHome(1));
        binding.btnSearchByUsername.setOnClickListener(new ButtonClickListener(this, 5));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runtime permission checks exist from API 23; older versions grant permissions at
        // install, so they go straight to loading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only whether this list ends up empty is used; the permission screen is opened
            // without it.
            ArrayList<String> requestList = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    requestList.add(permission);
                }
            }
            if (!requestList.isEmpty()) {
                // navigate only when the current destination defines this action
                if (Objects.requireNonNull(navController.getCurrentDestination()).getAction(R.id.action_navigation_dashboard_to_permissionFragment) != null) {
                    navController.navigate(R.id.action_navigation_dashboard_to_permissionFragment, new Bundle(), null);
                }
            } else {
                // Loading happens only once every permission is granted, and again on each later
                // resume, so every return to the screen rebuilds the adapter and starts a new load
                // thread.
                fetchFcmKey();
                setupRecyclerView();
            }
        } else {
            fetchFcmKey();
            setupRecyclerView();
        }

        // Runs after the permission branch on every resume, so it checks whatever destination is
        // current by then; e.g. a user with a username but a null gender is sent to profile
        // editing only if that action exists there.
        if (this.selfUser.getUsername() == null || this.selfUser.getGender() == null) {
            if (Objects.requireNonNull(navController.getCurrentDestination()).getAction(R.id.action_navigation_dashboard_to_editProfileFragment) != null) {
                navController.navigate(R.id.action_navigation_dashboard_to_editProfileFragment, new Bundle(), null);
            }
        }
    }


    // fragment_dashboard
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same lookup pattern as the adapter: id is set before each find so the exception names
        // the first view absent from fragment_dashboard, and the root must be a NestedScrollView
        // for the cast to succeed.
        View root = inflater.inflate(R.layout.fragment_dashboard, container, false);
        int id = R.id.btn_audio_call;
        TextView btnAudioCall = ViewBindings.findChildViewById(root, R.id.btn_audio_call);
        if (btnAudioCall != null) {
            id = R.id.btn_search_by_username;
            TextView btnSearchByUsername = ViewBindings.findChildViewById(root, R.id.btn_search_by_username);
            if (btnSearchByUsername != null) {
                id = R.id.btn_video_call;
                TextView btnVideoCall = ViewBindings.findChildViewById(root, R.id.btn_video_call);
                if (btnVideoCall != null) {
                    id = R.id.et_search_by_username;
                    EditText etSearchByUsername = ViewBindings.findChildViewById(root, R.id.et_search_by_username);
                    if (etSearchByUsername != null) {
                        id = R.id.linearLayout10;
                        LinearLayout linearLayout10 = ViewBindings.findChildViewById(root, R.id.linearLayout10);
                        if (linearLayout10 != null) {
                            id = R.id.linearLayout4;
                            LinearLayout linearLayout4 = ViewBindings.findChildViewById(root, R.id.linearLayout4);
                            if (linearLayout4 != null) {
                                id = R.id.recyclerView;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.recyclerView);
                                if (recyclerView != null) {
                                    id = R.id.textView2;
                                    TextView textView2 = ViewBindings.findChildViewById(root, R.id.textView2);
                                    if (textView2 != null) {
                                        id = R.id.tv_instant_talk;
                                        TextView tvInstantTalk = ViewBindings.findChildViewById(root, R.id.tv_instant_talk);
                                        if (tvInstantTalk != null) {
                                            id = R.id.tv_instant_talk2;
                                            TextView tvInstantTalk2 = ViewBindings.findChildViewById(root, R.id.tv_instant_talk2);
                                            if (tvInstantTalk2 != null) {
                                                // binding is stored before returning, which
                                                // onViewCreated relies on since it reads
                                                // binding.rootView straight away.
                                                binding = new FragmentDashboardBinding((NestedScrollView) root, btnAudioCall, btnSearchByUsername, btnVideoCall, etSearchByUsername, linearLayout10, linearLayout4, recyclerView, textView2, tvInstantTalk, tvInstantTalk2);
                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Runs two independent steps: it asks Firebase Messaging for the current token, handled by the
     * success listener, and separately makes sure a value is cached under key.
     */
    public void fetchFcmKey() {
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new app.callbacks.ActionSuccessListener(this, 3));
        // Used without a null check, so getString must return non-null; a cached value shorter
        // than 5 characters triggers the database read, while one of 5 or more is kept.
        String fcmKey = PrefsHelper.getInstance(requireContext()).getString("key");
        // load the key from the database when no usable one is cached
        if (fcmKey.length() < 5) {

            // A single-value listener fires once and detaches itself, so nothing has to be removed
            // later; each resume that still finds a short key simply reads again.
            FirebaseDatabase.getInstance().getReference().child("Utils").child("fcm").child("key").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        if (snapshot.getValue() != null) {
                            // A present value is stored as its string form; a missing node leaves
                            // the cache unchanged, as does a reply after the dashboard was left.
                            if (getContext() == null) return;
                            PrefsHelper.getInstance(requireContext()).putString("key", snapshot.getValue().toString());
                        }
                    }
                }

                // A failed read leaves the cache as it was, and the next qualifying resume tries
                // again.
                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view tree is not held; the next onCreateView builds a
        // fresh one.
        binding = null;
    }

    public void setupRecyclerView() {
        dashboardItems = new ArrayList<>();
        // A new layout manager and adapter replace any from an earlier resume, so the list always
        // starts empty.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DashboardAdapter(new ArrayList<>(), this);
        binding.recyclerView.setAdapter(adapter);
        // Settings come from the app_data preference object and are passed to the task.
        SettingsBean settings = (SettingsBean) PrefsHelper.getInstance(requireContext()).getObject(SettingsBean.class, "app_data");
        // The thread is started and not kept anywhere, so nothing stops it when the view goes away
        // and it may still run after binding is cleared.
        Thread thread = new Thread(new ValueTask(DashboardFragment.this, 7, settings));
        thread.start();
    }

    /**
     * The caller sets userId and userName before showing the sheet; a null userId makes
     * onViewCreated dismiss it at once.
     */
    public static class UserInfoSheet extends BottomSheetDialogFragment {
        public UserInfoBinding binding;
        public String userId;
        public String userName;
        public String profileUrl;
        /**
         * Path FRIENDS/<own uid>/<userId>; its live listener drives which friendship buttons are
         * shown.
         */
        public DatabaseReference myFriendRef;
        /**
         * Mirror path FRIENDS/<userId>/<own uid>, the same pair seen from the other user's side.
         */
        public DatabaseReference theirFriendRef;
        /**
         * Stays null when the sheet dismisses itself for a null userId, which onDismiss checks
         * before removing it.
         */
        public ValueEventListener friendStatusListener;

        @Override
        public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
            // Same lookup pattern as onCreateView above, here against
            // bottom_sheet_search_user_info with a NestedScrollView root.
            View root = inflater.inflate(R.layout.bottom_sheet_search_user_info, container, false);
            int id = R.id.btn_add_friend;
            TextView btnAddFriend = ViewBindings.findChildViewById(root, R.id.btn_add_friend);
            if (btnAddFriend != null) {
                id = R.id.btn_add_friend_accept;
                TextView btnAddFriendAccept = ViewBindings.findChildViewById(root, R.id.btn_add_friend_accept);
                if (btnAddFriendAccept != null) {
                    id = R.id.btn_add_friend_cancel;
                    TextView btnAddFriendCancel = ViewBindings.findChildViewById(root, R.id.btn_add_friend_cancel);
                    if (btnAddFriendCancel != null) {
                        id = R.id.btn_unfriend;
                        TextView btnUnfriend = ViewBindings.findChildViewById(root, R.id.btn_unfriend);
                        if (btnUnfriend != null) {
                            id = R.id.iv_invite_user_profile;
                            CircularImageView ivInviteUserProfile = ViewBindings.findChildViewById(root, R.id.iv_invite_user_profile);
                            if (ivInviteUserProfile != null) {
                                id = R.id.iv_verification;
                                ImageView ivVerification = ViewBindings.findChildViewById(root, R.id.iv_verification);
                                if (ivVerification != null) {
                                    id = R.id.lbl_friend_request;
                                    TextView lblFriendRequest = ViewBindings.findChildViewById(root, R.id.lbl_friend_request);
                                    if (lblFriendRequest != null) {
                                        id = R.id.linearLayout8;
                                        LinearLayout linearLayout8 = ViewBindings.findChildViewById(root, R.id.linearLayout8);
                                        if (linearLayout8 != null) {
                                            id = R.id.tv_invite_user_display_name;
                                            TextView tvInviteUserDisplayName = ViewBindings.findChildViewById(root, R.id.tv_invite_user_display_name);
                                            if (tvInviteUserDisplayName != null) {
                                                id = R.id.tv_user_name;
                                                TextView tvUserName = ViewBindings.findChildViewById(root, R.id.tv_user_name);
                                                if (tvUserName != null) {
                                                    binding = new UserInfoBinding((NestedScrollView) root, btnAddFriend, btnAddFriendAccept, btnAddFriendCancel, btnUnfriend, ivInviteUserProfile, ivVerification, lblFriendRequest, linearLayout8, tvInviteUserDisplayName, tvUserName);
                                                    return root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
            throw new NullPointerException(message);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

            if (userId != null) {
                // The username passed in is shown at once; the display name and picture arrive
                // later from their own database reads.
                binding.tvUserName.setText(userName);

                // Reads Users/<userId>/name once; when the node exists its string form becomes the
                // display name text.
                FirebaseDatabase.getInstance().getReference().child("Users").child(userId).child("name").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            Objects.requireNonNull(dataSnapshot.getValue()).toString();
                            binding.tvInviteUserDisplayName.setText(Objects.requireNonNull(dataSnapshot.getValue()).toString());


                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // read failed
                    }
                });

                FirebaseDatabase.getInstance().getReference().child("Users").child(userId).child("profile").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            profileUrl = Objects.requireNonNull(dataSnapshot.getValue()).toString();
                            // A reply after the sheet has closed has no context to load into.
                            if (getContext() == null) return;
                            Glide.with(requireContext()).load(profileUrl).into(binding.ivInviteUserProfile);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // read failed
                    }
                });

                // The own uid from cached user_data forms both friendship paths, so the sheet
                // needs that object stored.
                SelfUserBean self = (SelfUserBean) PrefsHelper.getInstance(getContext()).getObject(SelfUserBean.class, "user_data");
                myFriendRef = FirebaseDatabase.getInstance().getReference().child("FRIENDS").child(self.getuId()).child(userId);
                theirFriendRef = FirebaseDatabase.getInstance().getReference().child("FRIENDS").child(userId).child(self.getuId());

                // Maps the status to one button set: REQUESTED shows only cancel, RECEIVE shows
                // accept and cancel, FRIENDS shows only unfriend, and no entry shows only add; any
                // other status or a null one leaves the buttons as they were.
                friendStatusListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            // getValue maps the snapshot's fields onto a FriendsBean.
                            FriendsBean data = snapshot.getValue(FriendsBean.class);
                            if (data.getStatus() != null) {
                                switch (data.getStatus()) {
                                    case "REQUESTED":
                                        binding.btnAddFriendAccept.setVisibility(View.GONE);
                                        binding.btnAddFriendCancel.setVisibility(View.VISIBLE);
                                        binding.btnAddFriend.setVisibility(View.GONE);
                                        binding.btnUnfriend.setVisibility(View.GONE);
                                        break;
                                    case "RECEIVE":
                                        binding.btnAddFriendAccept.setVisibility(View.VISIBLE);
                                        binding.btnAddFriendCancel.setVisibility(View.VISIBLE);
                                        binding.btnAddFriend.setVisibility(View.GONE);
                                        binding.btnUnfriend.setVisibility(View.GONE);
                                        break;
                                    case "FRIENDS":
                                        binding.btnAddFriendAccept.setVisibility(View.GONE);
                                        binding.btnAddFriendCancel.setVisibility(View.GONE);
                                        binding.btnAddFriend.setVisibility(View.GONE);
                                        binding.btnUnfriend.setVisibility(View.VISIBLE);
                                        break;
                                }
                            }
                        } else {
                            binding.btnAddFriendAccept.setVisibility(View.GONE);
                            binding.btnAddFriendCancel.setVisibility(View.GONE);
                            binding.btnAddFriend.setVisibility(View.VISIBLE);
                            binding.btnUnfriend.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                };

                // All four handlers are set before the listener is attached, so each button is
                // already wired when a snapshot first makes it visible.
                binding.btnAddFriendAccept.setOnClickListener(new ClickActionListener(this, 1, self));

                binding.btnAddFriendCancel.setOnClickListener(new app.invite2.ClickHandler(this, 6));

                binding.btnAddFriend.setOnClickListener(new ActionClickListener(this, 1, self));

                binding.btnUnfriend.setOnClickListener(new ClickHandler(this, 10));

                // Unlike the one-shot reads above, this listener fires on every change to the
                // entry until removed, so the buttons follow each update.
                myFriendRef.addValueEventListener(friendStatusListener);
            } else {
                dismiss();
            }
        }

        /**
         * title is used twice, e.g. Unfriend gives the message "Are you sure you want to
         * Unfriend?"; with cancelable off, the dialog closes only through Yes or No.
         */
        public void showConfirmDialog(String title) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setTitle(title).setMessage("Are you sure you want to " + title + "?").setCancelable(false).setPositiveButton("Yes", new app.callbacks.DialogClickListener(this, 3)).setNegativeButton("No", new DialogClickListener(3));
            builder.create().show();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
        }

        /**
         * Removing the live listener here stops updates once the sheet closes; when userId was
         * null neither the listener nor myFriendRef was created, and the null check keeps this
         * from failing.
         */
        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            if (friendStatusListener != null) {
                myFriendRef.removeEventListener(friendStatusListener);
            }
        }
    }

}
