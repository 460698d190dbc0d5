/*
 * Handles the positive button of several confirmation dialogs, with kind choosing which screen the
 * stored fragment is cast to and what is torn down. Kinds 0 to 2 end a call: random audio,
 * incoming video and outgoing video. Kind 3 deletes both sides of a friendship, and every other
 * kind re-requests missing permissions. The fragment must match the kind, since each branch casts
 * it unchecked.
 */
package app.call.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.firebase.database.DatabaseReference;
import com.galbevia.pansare.ui.calls.audiocall.random_audio_call.RandomAudioCallFragment;
import com.galbevia.pansare.ui.calls.incoming_call.IncomingVideoCallFragment;
import com.galbevia.pansare.ui.calls.new_video_call.VideoCallFragment;
import com.galbevia.pansare.ui.feeds.FeedsFragment;
import com.galbevia.pansare.ui.permitions.PermissionFragment;

import com.google.firebase.database.FirebaseDatabase;
import app.messaging.PrefsHelper;
import app.login.SignInCompleteListener;
import app.invite2.CallTimerViewModel;
import app.callbacks2.FullVoidResultListener;
import app.callbacks2.RoomVoidResultListener;

public final class DialogConfirmListener 
    implements DialogInterface.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public DialogConfirmListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0: {
                RandomAudioCallFragment randomAudioCallFragment = (RandomAudioCallFragment) this.fragment;
                CallPartnerListener callPartnerListener = randomAudioCallFragment.callListener;
                // The partner listener is detached before the node is deleted; left attached, the
                // deletion would reach its missing-node branch and call endCall as well.
                if (callPartnerListener != null) {
                    randomAudioCallFragment.callRef.removeEventListener(callPartnerListener);
                }
                // Follow-up after the delete goes to SignInCompleteListener with kind 1, which
                // runs whether the removal succeeds or fails.
                randomAudioCallFragment.callRef.removeValue().addOnCompleteListener(new SignInCompleteListener(randomAudioCallFragment, 1));
                return;
            }
            case 1: {
                IncomingVideoCallFragment incomingVideoCallFragment = (IncomingVideoCallFragment) this.fragment;
                incomingVideoCallFragment.mainActivity.onCreateRoomOrHangUp();
                CallTimerViewModel callTimer = incomingVideoCallFragment.viewModel;
                // The ticker is removed only while running, and the flag is cleared so the view
                // model reports the timer as stopped.
                if (callTimer.running) {
                    callTimer.handler.removeCallbacks(callTimer.ticker);
                    callTimer.running = false;
                }
                incomingVideoCallFragment.disconnectPlayer.start();
                ((WebView) incomingVideoCallFragment.binding.webView).destroy();
                // The room listener is detached before the room's Friend Video entry, keyed by the
                // same room id, is removed further down.
                if (incomingVideoCallFragment.roomListener != null) {
                    incomingVideoCallFragment.friendVideoRef.child(incomingVideoCallFragment.friend.getRoomId()).removeEventListener(incomingVideoCallFragment.roomListener);
                }
                Dialog dialog = incomingVideoCallFragment.alertDialog;
                if (dialog != null && dialog.isShowing()) {
                    incomingVideoCallFragment.alertDialog.dismiss();
                }
                DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("Friend Video");
                incomingVideoCallFragment.audioManager.abandonAudioFocus(null);
                // The room entry is deleted without waiting for completion; endCall runs straight
                // after.
                databaseReference.child(incomingVideoCallFragment.friend.getRoomId()).removeValue();
                incomingVideoCallFragment.endCall();
                return;
            }
            case 2: {
                VideoCallFragment videoCallFragment = (VideoCallFragment) this.fragment;
                CallTimerViewModel callTimer2 = videoCallFragment.viewModel;
                if (callTimer2.running) {
                    callTimer2.handler.removeCallbacks(callTimer2.ticker);
                    callTimer2.running = false;
                }
                videoCallFragment.disconnectPlayer.start();
                ((WebView) videoCallFragment.binding.webView).destroy();
                // putString is static and is called only after getInstance has been given the
                // activity; the preference marks the call as completed.
                PrefsHelper prefsHelper = PrefsHelper.getInstance(videoCallFragment.mainActivity);
                prefsHelper.getClass();
                PrefsHelper.putString("call_status", "call_status_completed");
                if (videoCallFragment.roomListener != null) {
                    // Detached under callerId, the same key whose Video Call Final entry is
                    // deleted below.
                    videoCallFragment.callRef.child(videoCallFragment.callerId).removeEventListener(videoCallFragment.roomListener);
                }
                Dialog dialog2 = videoCallFragment.alertDialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    videoCallFragment.alertDialog.dismiss();
                }
                DatabaseReference databaseReference2 = FirebaseDatabase.getInstance().getReference("Video Call Final");
                videoCallFragment.audioManager.abandonAudioFocus(null);
                databaseReference2.child(videoCallFragment.callerId).removeValue();
                videoCallFragment.endCall();
                return;
            }
            case 3: {
                FeedsFragment.FeedsFriendActions feedsFriendActions = (FeedsFragment.FeedsFriendActions) this.fragment;
                // The two deletions are independent and unordered; each has its own success
                // callback, and neither callback runs on failure.
                feedsFriendActions.targetFriendRef.removeValue().addOnSuccessListener(new RoomVoidResultListener(2));
                feedsFriendActions.userFriendRef.removeValue().addOnSuccessListener(new FullVoidResultListener(2));
                return;
            }
            // Any kind above 3 or below 0 lands here, so the fragment must then be a
            // PermissionFragment.
            default: {
                PermissionFragment permissionFragment = (PermissionFragment) this.fragment;
                permissionFragment.getClass();
                dialogInterface.dismiss();
                permissionFragment.requestMissingPermissions();
                return;
            }
        }
    }
}
