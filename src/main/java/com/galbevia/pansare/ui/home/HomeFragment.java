/*
 * Builds the home screen: a list of other users, call-request dialogs, and a bottom sheet with one
 * user's profile. onCreateView builds the view binding that onViewCreated then wires to dialogs,
 * listeners, the list adapter and background work. UserLoadTask parses a JSON array of users,
 * keeps ready users ahead of busy ones in static lists, and merges the result into the adapter on
 * the main thread. startInviteCall watches a Firebase node for up to 30 seconds for the opponent's
 * answer, sendInviteEvent emits over the socket, and removeUser prunes a departed user.
 * onDestroyView empties the shared lists and drops the binding.
 */
package com.galbevia.pansare.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import tasks.FragmentTask;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.listeners.HomeClickListener;
import app.home.listeners.HomeClickListener2;
import app.home.listeners.HomeScrollListener;
import app.home.listeners.MediaCompletionListener;
import app.home.listeners.OpponentRequest;
import app.home.listeners.UpdateUserTask;
import app.home.listeners.UserDiffCallback;
import app.home.listeners.UserSelectionListener;

import ui.listeners.CheckedChangeHandler;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.chip.Chip;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.CreateCallBean;
import com.galbevia.pansare.bean.SelfUserBean;
import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.bean.model.FavoriteBean;
import com.galbevia.pansare.history.HistoryDatabaseClass;

import app.callbacks.CompleteRouter;

import app.invite.InviteRequestAdapter;
import app.invite.TopPikAdapter;

import app.binding.BottomSheetInviteCallUserInfoBinding;
import app.binding.FragmentHomeBinding;

import app.invite2.CallTimerViewModel;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import app.messaging.CallNotifications;
import app.messaging.PrefsHelper;

import clicks.ClickHandler;
import app.ui.listeners.ButtonClickListener;

import io.socket.client.Socket;

import androidx.viewbinding.ViewBindings;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import actions.UserActionListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements TopPikAdapter.OnTopPikActionListener, UserActionListener {

    /**
     * Static, so every fragment instance and the static UserLoadTask share the same lists. Users
     * are only appended to them in UserLoadTask, pruned in removeUser, and emptied in
     * onDestroyView.
     */
    public static final ArrayList<TopPikUserBean> readyUsers = new ArrayList<>();
    public static final ArrayList<TopPikUserBean> busyUsers = new ArrayList<>();
    /**
     * A new list is assigned in each onViewCreated. It holds the merged result: every ready user
     * first, then every busy user.
     */
    public static ArrayList<TopPikUserBean> allUsers;

    public ExecutorService executor;
    public Socket socket;
    public MainActivity mainActivity;
    public FragmentHomeBinding binding;
    public TopPikAdapter topUserAdapter;
    /**
     * Reset to false again in onViewCreated.
     */
    public boolean callPending = false;
    public DatabaseReference dbRef;
    public SelfUserBean selfUser;
    public CallTimerViewModel viewModel;
    public NavController navController;

    /**
     * The timer and listener belong to the latest startInviteCall; each call replaces both
     * references, and the earlier ones are no longer reachable through these fields.
     */
    public CountDownTimer callTimer;
    public ValueEventListener callListener;

    public Button searchButton;
    public Button cancelButton;
    public Button closeButton;
    public TextView titleView;
    public ProgressBar progressBar;
    public Dialog connectingDialog;
    public Dialog audioCallDialog;
    public LinearLayoutManager layoutManager;

    public MediaPlayer notificationPlayer;
    public Dialog inviteDialog;
    public InviteRequestAdapter inviteAdapter;

    /**
     * Static so the static UserLoadTask can hide it without holding this fragment. It is
     * reassigned to the current view's progress bar in every onViewCreated.
     */
    @SuppressLint("StaticFieldLeak")
    public static ProgressBar loadingBar;

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Needs the binding built in onCreateView, which the framework always runs before this
        // method; the controller is resolved from the binding's root view.
        navController = Navigation.findNavController(binding.getRoot());
        mainActivity = (MainActivity) getActivity();
        dbRef = FirebaseDatabase.getInstance().getReference();
        // Scoped to the activity rather than the fragment, so every fragment of that activity
        // receives the same CallTimerViewModel instance, and it outlives this fragment's view.
        viewModel = new ViewModelProvider(mainActivity).get(CallTimerViewModel.class);
        PrefsHelper.getInstance(getContext());
        // The saved profile stored under "user_data". onResume, startInviteCall and
        // sendInviteEvent dereference it without a null check, so that entry must exist before
        // this screen runs.
        selfUser = (SelfUserBean) PrefsHelper.getObject(SelfUserBean.class, "user_data");

        // Each listener receives this fragment and an integer, and the same listener classes are
        // reused further down with other integers for other buttons.
        binding.btnVideoCall.setOnClickListener(new HomeClickListener(this, 0));
        binding.swTalkNow.setOnCheckedChangeListener(new CheckedChangeHandler(this, 1));
        binding.btnAudioCall.setOnClickListener(new HomeClickListener2(this, 0));

        // Prefer the application context when one is available
        Context context = requireContext();
        Context applicationContext = context.getApplicationContext();
        ReviewManager reviewManager = ReviewManagerFactory.create(
                applicationContext != null ? applicationContext : context);
        // The review-info request is asynchronous. Its completion goes to CompleteRouter, which
        // gets this fragment and the same ReviewManager instance.
        reviewManager.requestReviewFlow().addOnCompleteListener(new CompleteRouter(this, reviewManager, 1));

        connectingDialog = new Dialog(getContext());
        // Non-cancelable, so back presses and outside taps cannot close it. In the shown code only
        // startInviteCall's timer or its listener dismiss it.
        connectingDialog.setCancelable(false);
        connectingDialog.setContentView(R.layout.diloage_call_connecting);
        Window window = connectingDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Full width, and height fitted to the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent window background removes the default dialog frame, so only the layout's
        // own shapes are drawn.
        connectingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        audioCallDialog = new Dialog(getContext());
        audioCallDialog.setContentView(R.layout.diloage_audio_call);
        Window window2 = audioCallDialog.getWindow();
        window2.setGravity(Gravity.CENTER);
        audioCallDialog.setCancelable(false);

        // These lookups must follow setContentView; before that the dialog has no content and
        // findViewById returns null.
        progressBar = audioCallDialog.findViewById(R.id.progress_bar);
        titleView = audioCallDialog.findViewById(R.id.tv_tittle);
        searchButton = audioCallDialog.findViewById(R.id.btn_search);
        cancelButton = audioCallDialog.findViewById(R.id.btn_cancel);
        closeButton = audioCallDialog.findViewById(R.id.btn_close);

        window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        audioCallDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        searchButton.setOnClickListener(new HomeClickListener(this, 1));
        cancelButton.setOnClickListener(new ClickHandler(this, 13));
        closeButton.setOnClickListener(new HomeClickListener2(this, 1));
        // Resolves to the same view as binding.progressBar, since both look up R.id.progressBar
        // under the same root. So UserLoadTask hiding loadingBar hides the bar made visible below.
        loadingBar = binding.getRoot().findViewById(R.id.progressBar);

        // The adapter starts with an empty list. UserLoadTask later fills adapter.users through a
        // diff rather than replacing the adapter.
        ArrayList<TopPikUserBean> userBeansList = new ArrayList<>();
        allUsers = new ArrayList<>();
        topUserAdapter = new TopPikAdapter(getContext(), userBeansList, this);

        layoutManager = new LinearLayoutManager(getContext());
        binding.rvCallRecyclerView.setHasFixedSize(false);
        // Up to 50 off-screen rows are kept bound before they are handed to the recycled pool, so
        // scrolling back reuses them without rebinding.
        binding.rvCallRecyclerView.setItemViewCacheSize(50);
        binding.rvCallRecyclerView.setLayoutManager(layoutManager);
        binding.rvCallRecyclerView.setAdapter(topUserAdapter);
        binding.rvCallRecyclerView.addOnScrollListener(new HomeScrollListener(this));
        binding.rvCallRecyclerView.setVisibility(View.VISIBLE);

        // The player is created already prepared for each new view, and onDestroyView releases it,
        // so each view owns exactly one player.
        notificationPlayer = MediaPlayer.create(getContext(), R.raw.invite_notification);
        notificationPlayer.setOnCompletionListener(new MediaCompletionListener(this));

        callPending = false;
        // A new pool of up to 100 threads is created each time the view is created.
        executor = Executors.newFixedThreadPool(100);
        binding.progressBar.setVisibility(View.VISIBLE);

        // FragmentTask runs on its own new thread, not on the main thread, with this fragment and
        // a selector of 12.
        Thread presenterThread = new Thread(new FragmentTask(this, 12));
        presenterThread.start();

        inviteDialog = new Dialog(getContext());
        inviteDialog.setCancelable(false);
        inviteDialog.setContentView(R.layout.invite_diloage_layout);
        Window window3 = inviteDialog.getWindow();
        // Unlike the two call dialogs, the invite dialog is pinned to the top of the screen and
        // spans its full width.
        window3.setGravity(Gravity.TOP);
        window3.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        inviteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RecyclerView rvInvite = inviteDialog.findViewById(R.id.rv_invite);
        // Starts with an empty list. Selections in the invite list are handed to
        // UserSelectionListener, which is bound to this fragment.
        inviteAdapter = new InviteRequestAdapter(getContext(), new ArrayList<>(), new UserSelectionListener(this));

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvInvite.setHasFixedSize(false);
        rvInvite.setLayoutManager(manager);
        rvInvite.setAdapter(inviteAdapter);
    }

    /**
     * Parses users off the main thread and then merges them into the top-user adapter on the main
     * thread. It holds only weak references, so it never keeps the activity or the adapter alive.
     */
    public static final class UserLoadTask extends AsyncTask {

        public final WeakReference<Activity> activityRef;
        public final WeakReference<TopPikAdapter> adapterRef;

        public UserLoadTask(MainActivity activity, TopPikAdapter adapter) {
            activityRef = new WeakReference<>(activity);
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public final Object doInBackground(Object... objects) {
            try {
                JSONArray array = (JSONArray) objects[0];
                for (int i = 0; i < array.length(); ++i) {
                    String jsonObject = array.getJSONObject(i).toString();
                    TopPikUserBean bean = new Gson().fromJson(jsonObject, TopPikUserBean.class);
                    // Each item goes into exactly one list, chosen by isReadyToTalk.
                    if (bean.isReadyToTalk()) {
                        readyUsers.add(bean);
                        continue;
                    }
                    busyUsers.add(bean);
                }
                // Users ready to talk are listed first
                allUsers.addAll(readyUsers);
                allUsers.addAll(busyUsers);
                // Returns the static list itself, not a copy. onPostExecute reads the static field
                // directly and ignores its parameter.
                return allUsers;
            } catch (JSONException e) {
                // A malformed item is rethrown unchecked, which ends the background work before
                // anything reaches onPostExecute.
                throw new RuntimeException(e);
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public final void onPostExecute(Object sortedUsersList) {
            Activity activity = activityRef.get();
            TopPikAdapter adapter = adapterRef.get();

            // If either the activity or the adapter has been garbage-collected, nothing is
            // updated, and the loading bar is left as it was.
            if (activity == null || adapter == null) return;

            // With an empty result the adapter is left untouched, but the loading bar is still
            // hidden below.
            if (allUsers.size() > 0) {

                // calculateDiff reads both lists while it runs, so the diff must be computed
                // before adapter.users is cleared. Reversing these two steps would diff an empty
                // list against the new one.
                DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new UserDiffCallback(adapter.users, allUsers));
                adapter.users.clear();
                adapter.users.addAll(allUsers);
                // Sends only the computed inserts, removals, moves and changes to the adapter,
                // rather than redrawing every row.
                diff.dispatchUpdatesTo(adapter);

            }
            loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Builds the binding by hand. Each required child is looked up in turn, and any missing
        // one stops the chain.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);

        // id always holds the ID currently being looked up, so the exception below names the first
        // missing view. Example: if btn_audio_call exists but btn_video_call does not, id is
        // R.id.btn_video_call when the throw is reached.
        int id = R.id.btn_audio_call;
        Chip btnAudioCall = (Chip) ViewBindings.findChildViewById(root, R.id.btn_audio_call);

        if (btnAudioCall != null) {
            id = R.id.btn_video_call;
            Chip btnVideoCall = (Chip) ViewBindings.findChildViewById(root, R.id.btn_video_call);

            if (btnVideoCall != null) {
                id = R.id.linearLayout4;

                if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.linearLayout4) != null) {
                    id = R.id.loader_rv;
                    ProgressBar loaderRv = (ProgressBar) ViewBindings.findChildViewById(root, R.id.loader_rv);

                    if (loaderRv != null) {
                        // The inflated root must be a ConstraintLayout. It is passed twice to the
                        // binding: once as the root and once as the main layout field.
                        ConstraintLayout mainLayout = (ConstraintLayout) root;
                        id = R.id.progressBar;

                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.progressBar);
                        if (progressBar != null) {
                            id = R.id.rv_call_recycler_view;
                            RecyclerView rvCallRecyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.rv_call_recycler_view);

                            if (rvCallRecyclerView != null) {
                                id = R.id.sw_talk_now;
                                SwitchCompat swTalkNow = (SwitchCompat) ViewBindings.findChildViewById(root, R.id.sw_talk_now);

                                if (swTalkNow != null) {
                                    id = R.id.textView2;

                                    if ((TextView) ViewBindings.findChildViewById(root, R.id.textView2) != null) {
                                        id = R.id.tittle;
                                        TextView videoTypeTittle = (TextView) ViewBindings.findChildViewById(root, R.id.tittle);

                                        if (videoTypeTittle != null) {
                                            id = R.id.tittle2;
                                            TextView videoCallSubTittle = (TextView) ViewBindings.findChildViewById(root, R.id.tittle2);

                                            if (videoCallSubTittle != null) {
                                                id = R.id.tv_instant_talk;
                                                TextView tvInstantTalk = (TextView) ViewBindings.findChildViewById(root, R.id.tv_instant_talk);

                                                if (tvInstantTalk != null) {
                                                    binding = new FragmentHomeBinding(mainLayout,
                                                            btnAudioCall,
                                                            btnVideoCall,
                                                            (LinearLayout) ViewBindings.findChildViewById(root, R.id.linearLayout4),
                                                            loaderRv,
                                                            mainLayout,
                                                            progressBar,
                                                            rvCallRecyclerView,
                                                            swTalkNow,
                                                            (TextView) ViewBindings.findChildViewById(root, R.id.textView2),
                                                            videoTypeTittle,
                                                            videoCallSubTittle,
                                                            tvInstantTalk);
                                                    // Returning the root here is the only way out of
                                                    // this method without an exception.
                                                    return mainLayout;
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
        }
        // Builds the message from the resource name of the missing ID, for example its full
        // package:id/name form.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Watches the "invite call" entry under the opponent's uId and reacts to the first answer, or
     * gives up after 30 seconds.
     */
    public final void startInviteCall(final TopPikUserBean opponentBean) {
        // A one-element array gives the timer and the listener a shared mutable flag, since a
        // local captured by anonymous classes must be effectively final. It is true once the entry
        // has been seen to exist.
        boolean[] active = {false};
        DatabaseReference inviteRef = dbRef.child("invite call").child(opponentBean.getuId());

        // Stop waiting for an answer after 30 seconds
        callTimer = new CountDownTimer(30000, 1000) {
            @Override 
            public void onTick(long remaining) {
            }

            @Override 
            public void onFinish() {
                // Stopping an already finished timer has no effect.
                callTimer.cancel();
                // Only when no answer has arrived does the timeout remove the listener and close
                // the connecting dialog. Once an answer has arrived, the listener has already done
                // both.
                if (!active[0]) {
                    if (callListener != null) {
                        inviteRef.removeEventListener(callListener);
                    }
                    if (connectingDialog.isShowing()) {
                        connectingDialog.dismiss();
                    }
                }
            }
        }.start();

        callListener = new ValueEventListener() {
            @Override 
            public void onCancelled(DatabaseError error) {
            }

            @Override 
            public void onDataChange(DataSnapshot snapshot) {
                // A missing entry means no answer yet. The listener stays attached and the timer
                // keeps running.
                if (snapshot.exists()) {
                    active[0] = true;
                    // Any existing entry stops the timeout, whichever of the two branches below is
                    // taken.
                    callTimer.cancel();

                    CreateCallBean inviteBean = snapshot.getValue(CreateCallBean.class);
                    // The entry's join ID is compared with the own uId. A match means the opponent
                    // joined this user's call; any other value means they joined someone else's.
                    if (inviteBean.getJoinId().equals(selfUser.getuId())) {
                        if (connectingDialog.isShowing()) {
                            connectingDialog.dismiss();
                        }
                        if (callListener != null) {
                            inviteRef.removeEventListener(callListener);
                        }
                        // The request combines the entry's creator ID with the opponent bean, and
                        // CallNotifications decides whether navigation is possible from the
                        // current destination.
                        OpponentRequest request = new OpponentRequest(inviteBean.getCreatedId(), opponentBean);
                        CallNotifications.navigateIfPossible(navController, request);
                    } else {
                        if (callListener != null) {
                            inviteRef.removeEventListener(callListener);
                        }
                        if (connectingDialog.isShowing()) {
                            connectingDialog.dismiss();
                        }
                        // In this branch the listener is removed first, so later changes to the
                        // entry are ignored.
                        Toast.makeText(mainActivity, "User on another call", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    active[0] = false;
                }
            }
        };

        // Firebase delivers the current value immediately on attach. If the entry already exists,
        // onDataChange runs at once and cancels the timer.
        inviteRef.addValueEventListener(callListener);
    }

    /**
     * Emits an invite event to one listed user: the own uId and the user's socket id, the same
     * payload "talk-now-accepted" carries.
     */
    public final void sendInviteEvent(String event, TopPikUserBean user) {
        JSONObject json = new JSONObject();
        try {
            json.put("uId", selfUser.getuId());
            json.put("id", user.getId());
        } catch (JSONException e) {
            // A JSONException while building the payload is rethrown unchecked, so nothing is
            // emitted.
            throw new RuntimeException(e);
        }
        socket.emit(event, json);
    }

    /**
     * Drops a user who left the home socket from the shared lists and the top list, matched by
     * token as on "user-update", and any pending invite from that user.
     */
    public final void removeUser(TopPikUserBean removed) {
        // The removed user's token must be non-null, because token.equals is called on it for
        // every entry.
        String token = removed.getToken();
        // removeIf drops every entry with that token, so duplicates in any list are removed as
        // well.
        allUsers.removeIf(user -> token.equals(user.getToken()));
        readyUsers.removeIf(user -> token.equals(user.getToken()));
        busyUsers.removeIf(user -> token.equals(user.getToken()));
        topUserAdapter.users.removeIf(user -> token.equals(user.getToken()));
        // Positions of the removed rows are not tracked, so the whole list is redrawn.
        topUserAdapter.notifyDataSetChanged();
        // run() is called directly, so the task executes on the calling thread before this method
        // returns.
        new UpdateUserTask(this, removed, 2).run();
    }

    @Override
    public final void onResume() {
        super.onResume();
        
        // Send users without a username or gender to the profile editor
        if (selfUser.getUsername() == null || selfUser.getGender() == null) {
            Bundle emptyBundle = new Bundle();
            NavDestination destination = navController.getCurrentDestination();
            // Throws if the nav controller has no current destination, rather than continuing with
            // null.
            Objects.requireNonNull(destination);
            
            // Navigating with an action that the current destination does not define throws
            // IllegalArgumentException. This check skips navigation when the screen is no longer
            // home, for example after an earlier redirect.
            if (destination.getAction(R.id.action_navigation_home_to_editProfileFragment) != null) {
                navController.navigate(R.id.action_navigation_home_to_editProfileFragment, emptyBundle, null);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        
        // Stopping the socket runs on its event thread, so it does not block the main thread during
        // teardown.
        socket.disconnect();
        // The invite sound is created with each view, so it is freed with it.
        if (notificationPlayer != null) {
            notificationPlayer.release();
            notificationPlayer = null;
        }
        
        // The static lists outlive this view. Emptying them and the adapter means the next view
        // starts with no users, and the next UserLoadTask does not append to old entries.
        allUsers.clear();
        busyUsers.clear();
        readyUsers.clear();
        topUserAdapter.users.clear();
        topUserAdapter.notifyDataSetChanged();
        // Dropping the binding releases this view's hierarchy. Any binding access after this point
        // would throw until onCreateView runs again.
        binding = null;
    }

    /**
     * A bottom sheet showing one user's profile, with favorite, call-request and report actions.
     */
    public static class InviteUserSheet extends BottomSheetDialogFragment {


        public BottomSheetInviteCallUserInfoBinding binding;
        /**
         * selectedUser and callback are not assigned anywhere in the sheet, so the code that
         * creates it must set them before it is shown.
         */
        public TopPikUserBean selectedUser;
        /**
         * Mirrors the stored favorite state. It is set in onViewCreated and updated by
         * saveFavorite.
         */
        public boolean isFavorite = false;
        public UserActionListener callback;

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
            View inflatedView = inflater.inflate(R.layout.bottom_sheet_invite_call_user_info, parent, false);
           
            // Same lookup chain as the fragment's onCreateView: id names the view being sought, so
            // the final exception reports the first missing one.
            int id = R.id.btn_report;
            TextView btnReport = (TextView) ViewBindings.findChildViewById(inflatedView, R.id.btn_report);
            
            if (btnReport != null) {
                id = R.id.btn_request_call;
                TextView btnRequestCall = (TextView) ViewBindings.findChildViewById(inflatedView, R.id.btn_request_call);
                
                if (btnRequestCall != null) {
                    id = R.id.et_message;
                    EditText etMessage = (EditText) ViewBindings.findChildViewById(inflatedView, R.id.et_message);
                    
                    if (etMessage != null) {
                        id = R.id.iv_heart;
                        ImageView ivHeart = (ImageView) ViewBindings.findChildViewById(inflatedView, R.id.iv_heart);
                        
                        if (ivHeart != null) {
                            id = R.id.iv_invite_user_profile;
                            CircularImageView ivProfile = (CircularImageView) ViewBindings.findChildViewById(inflatedView, R.id.iv_invite_user_profile);
                            
                            if (ivProfile != null) {
                                id = R.id.iv_verification;
                                ImageView ivVerifyCheck = (ImageView) ViewBindings.findChildViewById(inflatedView, R.id.iv_verification);
                                
                                if (ivVerifyCheck != null) {
                                    id = R.id.linearLayout5;
                                    LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(inflatedView, R.id.linearLayout5);
                                    
                                    if (linearLayout5 != null) {
                                        id = R.id.tv_invite_user_description;
                                        TextView tvInvitedDescription = (TextView) ViewBindings.findChildViewById(inflatedView, R.id.tv_invite_user_description);
                                        
                                        if (tvInvitedDescription != null) {
                                            id = R.id.tv_invite_user_display_name;
                                            TextView tvInvitedDisplayName = (TextView) ViewBindings.findChildViewById(inflatedView, R.id.tv_invite_user_display_name);
                                            
                                            if (tvInvitedDisplayName != null) {
                                                id = R.id.tv_invite_user_username;
                                                TextView tvInvitedUsername = (TextView) ViewBindings.findChildViewById(inflatedView, R.id.tv_invite_user_username);
                                                
                                                if (tvInvitedUsername != null) {
                                                    id = R.id.tv_user_calls;
                                                    TextView tvUserCalls = (TextView) ViewBindings.findChildViewById(inflatedView, R.id.tv_user_calls);
                                                    
                                                    if (tvUserCalls != null) {
                                                        id = R.id.tv_user_minutes;
                                                        TextView tvUserMinutes = (TextView) ViewBindings.findChildViewById(inflatedView, R.id.tv_user_minutes);
                                                        
                                                        if (tvUserMinutes != null) {
                                                            id = R.id.tv_user_ratings;
                                                            TextView tvUserRating = (TextView) ViewBindings.findChildViewById(inflatedView, R.id.tv_user_ratings);
                                                            
                                                            if (tvUserRating != null) {
                                                                // The inflated root must be a NestedScrollView,
                                                                // otherwise this cast throws.
                                                                NestedScrollView root = (NestedScrollView) inflatedView;
                                                                binding = new BottomSheetInviteCallUserInfoBinding(root,
                                                                        btnReport,
                                                                        btnRequestCall,
                                                                        etMessage,
                                                                        ivHeart,
                                                                        ivProfile,
                                                                        ivVerifyCheck,
                                                                        linearLayout5,
                                                                        tvInvitedDescription,
                                                                        tvInvitedDisplayName,
                                                                        tvInvitedUsername,
                                                                        tvUserCalls,
                                                                        tvUserMinutes,
                                                                        tvUserRating);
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
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(id)));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {
            // Without a selected user there is nothing to show, so the sheet closes itself instead
            // of binding views.
            if (selectedUser != null) {

                // Looks up the local favorite record by the user's uId. A null result counts as
                // not a favorite.
                FavoriteBean favorite = HistoryDatabaseClass.getInstance(requireContext()).getFavoriteDao()
                        .findById(selectedUser.getuId());
                
                ((TextView) binding.tvInviteUserDisplayName).setText(selectedUser.getName());
                ((TextView) binding.tvInviteUserDescription).setText(selectedUser.getDescription());
                ((TextView) binding.tvInviteUserUsername).setText("" + selectedUser.getUsername());

                Context context = requireContext();
                // Glide loads the profile image asynchronously, bound to this context, and places
                // it into the circular image view when it is ready.
                com.bumptech.glide.Glide.with(context).load(selectedUser.getProfile()).into(binding.ivInviteUserProfile);

                ((TextView) binding.tvUserRatings).setText("" + selectedUser.getRating());
                ((TextView) binding.tvUserCalls).setText("" + selectedUser.getOpentalks());
                ((TextView) binding.tvUserMinutes).setText("" + selectedUser.getTalkingmin());

                // The verification badge is hidden with GONE rather than INVISIBLE, so it takes no
                // space when the user is not verified.
                if (selectedUser.isVerified()) {
                    binding.ivVerification.setVisibility(View.VISIBLE);
                } else {
                    binding.ivVerification.setVisibility(View.GONE);
                }

                // The heart uses the heart color only when a record exists and is marked as a
                // favorite; every other case uses the secondary theme color.
                if (favorite != null && favorite.isFavorite()) {
                    isFavorite = true;
                    binding.ivHeart.setBackgroundTintList(ColorStateList.valueOf(requireContext().getResources().getColor(R.color.heart)));
                } else {
                    isFavorite = false;
                    binding.ivHeart.setBackgroundTintList(ColorStateList.valueOf(requireContext().getResources().getColor(R.color.md_theme_light_secondary)));
                }

                // The heart, request and report buttons each get this sheet and a selector
                // integer.
                binding.ivHeart.setOnClickListener(new app.invite2.ClickHandler(this, 11));
                binding.btnRequestCall.setOnClickListener(new ButtonClickListener(this, 11));
                binding.btnReport.setOnClickListener(new ClickHandler(this, 14));
            } else {
                dismiss();
            }
        }

        /**
         * Stores the given state in the field and in the local database. The record copies gender,
         * name, username and uId from the given user.
         */
        public final void saveFavorite(boolean isFavorite, TopPikUserBean selectedUser) {
            this.isFavorite = isFavorite;

            FavoriteBean favoriteBean = new FavoriteBean();
            favoriteBean.setFavorite(isFavorite);
            favoriteBean.setGender(selectedUser.getGender());
            favoriteBean.setName(selectedUser.getName());
            favoriteBean.setUsername(selectedUser.getUsername());
            favoriteBean.setUId(selectedUser.getuId());
            HistoryDatabaseClass.getInstance(requireContext()).getFavoriteDao().insert(favoriteBean);
        }
    }
}
