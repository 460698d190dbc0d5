package com.galbevia.pansare;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.galbevia.pansare.bean.CallBean;
import com.galbevia.pansare.bean.FriendsBean;
import com.galbevia.pansare.bean.SelfUserBean;
import com.galbevia.pansare.bean.SettingsBean;
import app.binding.ActivityMainBinding;
import com.galbevia.pansare.prelogin.PreLoginActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;

import app.callbacks.IncomingAudioCallListener;
import app.callbacks.IncomingVideoCallListener;
import app.callbacks.NavigationVisibilityListener;
import app.callbacks.SuccessRouter;
import app.callbacks.SwitchObserver;
import app.messaging.PrefsHelper;
import databinding.CallDialogBinding;
import personalchat.CallDialogClickListener;

/**
 * Hosts the navigation graph behind the bottom tabs. A signed-out user is sent to
 * PreLoginActivity; a signed-in user's record is watched so a ban or a deleted account signs out,
 * and a friend's call to this user (written by the caller's private chat) shows the incoming call dialog.
 */
public class MainActivity extends AppCompatActivity {
    public ActivityMainBinding binding;
    public NavController navController;
    public SelfUserBean selfUser;
    /** Watches the friend calls whose incoming is this user, under both call nodes. */
    public ValueEventListener callListener;
    public Query audioCalls;
    public Query videoCalls;
    /** The incoming call dialog on screen, and the key and kind of the call it answers. */
    public Dialog callDialog;
    public String callKey;
    public boolean callVideo;
    public final MutableLiveData<SelfUserBean> userRecord = new MutableLiveData<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // With no user the router opens PreLoginActivity once the token task succeeds.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(this, new SuccessRouter(this, 0, user));
        if (user == null) {
            return;
        }
        PrefsHelper.getInstance(this);
        selfUser = (SelfUserBean) PrefsHelper.getObject(SelfUserBean.class, "user_data");
        // Signed in elsewhere (Login, Signup, Check) with no cached record: PreLoginActivity reads or
        // creates it, caches it and comes back here.
        if (selfUser == null) {
            // Returns before the binding is created; onSignedOut finishes this task.
            onSignedOut();
            return;
        }

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        navController = navHostFragment.getNavController();
        binding.navView.setOnItemSelectedListener(item -> {
            // singleTop with popUpTo the start destination, not inclusive, keeps repeated tab taps
            // from stacking copies of a tab.
            navController.navigate(item.getItemId(), null, new NavOptions.Builder().setLaunchSingleTop(true)
                    .setPopUpTo(navController.getGraph().getStartDestinationId(), false).build());
            return true;
        });
        navController.addOnDestinationChangedListener(new NavigationVisibilityListener(this));

        userRecord.observe(this, new SwitchObserver(this, 0));
        FirebaseDatabase.getInstance().getReference().child("Users").child(user.getUid()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                SelfUserBean record = snapshot.getValue(SelfUserBean.class);
                if (record != null) {
                    // Only a present record is copied to the older screens' data; a null one is
                    // still posted, so the observer also sees a deleted account.
                    keepOlderScreensData(user.getUid(), record);
                }
                userRecord.setValue(record);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        callListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // One listener serves both queries; the key of the fired node tells audio from
                // video.
                boolean video = "Friend Video".equals(snapshot.getKey());
                boolean shownWaits = false;
                for (DataSnapshot call : snapshot.getChildren()) {
                    CallBean bean = call.getValue(CallBean.class);
                    // Only calls with status 0 count as still waiting; accepted calls are skipped.
                    if (bean.getStatus() != 0) {
                        continue;
                    }
                    // Only one incoming dialog is shown at a time; further waiting calls are not
                    // shown while it is up.
                    if (callDialog == null || !callDialog.isShowing()) {
                        // Rebuilds the call's path from the root, which relies on both call nodes
                        // being at the top level.
                        showIncomingCall(FirebaseDatabase.getInstance().getReference(snapshot.getKey()).child(call.getKey()),
                                call.getKey(), bean.getCreatedBy(), video);
                    }
                    // True only while the call the dialog answers is still waiting in this same
                    // node.
                    shownWaits |= video == callVideo && call.getKey().equals(callKey);
                }
                // The caller hung up while the dialog showed.
                if (!shownWaits && video == callVideo && callDialog != null && callDialog.isShowing()) {
                    callDialog.dismiss();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        };
        audioCalls = FirebaseDatabase.getInstance().getReference("Friend AUDIO").orderByChild("incoming").equalTo(user.getUid());
        videoCalls = FirebaseDatabase.getInstance().getReference("Friend Video").orderByChild("incoming").equalTo(user.getUid());
        audioCalls.addValueEventListener(callListener);
        videoCalls.addValueEventListener(callListener);
    }

    /**
     * The older screens' copy of the user's record: their "userData" preferences (with the audio call
     * page address from the settings) and the name, picture and token under "profiles/<uid>", whose
     * other children those screens write themselves.
     */
    public void keepOlderScreensData(String uid, SelfUserBean record) {
        // apply writes the preferences asynchronously.
        SettingsBean settings = (SettingsBean) PrefsHelper.getObject(SettingsBean.class, "app_data");
        getSharedPreferences("userData", MODE_PRIVATE).edit()
                .putString("userName", record.getName())
                .putString("userprofilrpicture", record.getProfile())
                .putString("mytoken", record.getToken())
                .putInt("myratings", record.getRating())
                .putString("audiourl", settings.getAudioCallUrl())
                .apply();
        DatabaseReference profile = FirebaseDatabase.getInstance().getReference("profiles").child(uid);
        profile.child("name").setValue(record.getName());
        profile.child("profile").setValue(record.getProfile());
        profile.child("token").setValue(record.getToken());
    }

    /**
     * The incoming call dialog: the caller's name and photo, accept (status 1, then the call screen
     * with the caller and the call key) and decline (the node removed).
     */
    public void showIncomingCall(DatabaseReference call, String key, String callerUid, boolean video) {
        CallDialogBinding dialogBinding = CallDialogBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        // Not cancelable, so back and outside taps cannot close it; only Decline or Accept do.
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogBinding.statusText.setVisibility(View.VISIBLE);
        dialogBinding.statusText.setText(video ? "Incoming Video Call" : "Incoming Audio Call");
        dialogBinding.callButton.setText("Accept");
        dialogBinding.cancelButton.setText("Decline");
        dialogBinding.cancelButton.setVisibility(View.VISIBLE);
        dialogBinding.cancelButton.setOnClickListener(new CallDialogClickListener(this, call, dialog, 2));
        // Set before show, so the call listener's next update can match this dialog against its
        // call.
        callDialog = dialog;
        callKey = key;
        callVideo = video;
        dialog.show();
        FirebaseDatabase.getInstance().getReference("Users").child(callerUid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                SelfUserBean caller = snapshot.getValue(SelfUserBean.class);
                FriendsBean friend = new FriendsBean(callerUid, caller.getName(), caller.getProfile());
                dialogBinding.nameText.setText(friend.getName());
                Glide.with(MainActivity.this).load(friend.getProfile()).into(dialogBinding.profileImage);
                // Accept has no click listener until the caller's record has loaded.
                dialogBinding.callButton.setOnClickListener(v -> {
                    dialog.dismiss();
                    // Dismissed before the status write, so the listener's update after status 1
                    // finds no dialog to close. The call screen opens only if the write succeeds.
                    call.child("status").setValue(1).addOnSuccessListener(video
                            ? new IncomingVideoCallListener(MainActivity.this, new Bundle(), friend, key)
                            : new IncomingAudioCallListener(MainActivity.this, new Bundle(), friend, key, 0));
                });
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // callListener is set only on the path that also assigns both queries, so the null check
        // covers them too.
        if (callListener != null) {
            audioCalls.removeEventListener(callListener);
            videoCalls.removeEventListener(callListener);
        }
        super.onDestroy();
    }

    /** Called at the end of every in-app call; the caller navigates itself. */
    public void onCallEnded() {
    }

    /** After a ban, a missing account or no cached record: back to sign-in, with this task cleared. */
    public void onSignedOut() {
        startActivity(new Intent(this, PreLoginActivity.class));
        // Clears every activity of this task, not only this one.
        finishAffinity();
    }

    /** Called every 11 minutes while the web view screen is resumed. */
    public void keepAlive() {
    }

    /** Dashboard shortcuts: 1 opens the Home tab, 2 opens it and starts a random video call search. */
    public void openHome(int kind) {
        // Selecting the item runs the item listener, which navigates to Home. The search action is
        // then taken from the Home destination.
        binding.navView.setSelectedItemId(R.id.navigation_home);
        if (kind == 2) {
            navController.navigate(R.id.action_navigation_home_to_videoCallSearch);
        }
    }

    /** Called before the dashboard opens group chat and before the room-password dialog. */
    public void onBeforeNavigate() {
    }

    /** Called before the create-room dialog and on an incoming video call's hang-up. */
    public void onCreateRoomOrHangUp() {
    }
}
