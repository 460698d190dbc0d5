/*
 * Runs one of six follow-up actions when a Play Services task succeeds, chosen by the kind fixed
 * at construction, with payload cast to what that branch needs. Branches close a dialog, leave an
 * incoming or outgoing video call screen, delete a friend entry, notify a peer about a video call,
 * or leave the room call screen. A payload whose type does not match the kind throws
 * ClassCastException when the task succeeds.
 */
package app.callbacks;

import android.app.Dialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.galbevia.pansare.ui.calls.incoming_call.IncomingVideoCallFragment;
import com.galbevia.pansare.ui.calls.new_video_call.VideoCallFragment;
import com.galbevia.pansare.ui.feeds.personal_chat.PrivateChatFragment;
import com.galbevia.pansare.ui.group.room.RoomCallFragment;

import app.messaging.CallNotificationTask;
import app.messaging.CallNotifications;
import app.messaging.PrefsHelper;

import java.util.Objects;

import org.json.JSONArray;

import com.google.android.gms.tasks.OnSuccessListener;

public final class TaskSuccessListener implements OnSuccessListener {
    /**
     * Any value outside 1 to 5 falls to the default branch, which casts payload to
     * RoomCallFragment.
     */
    public final int kind;  // 1=DialogDismiss, 2=IncomingCall, 3=OutgoingCall, 4=FriendRemove, 5=VideoCallNotify, other=RoomCall
    public final Object payload;

    public TaskSuccessListener(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(final Object input) {
        switch (this.kind) {
            // Dismisses with no null or isShowing check, so payload must be a live Dialog.
            case 1:
                ((Dialog) this.payload).dismiss();
                break;
            case 2:
                IncomingVideoCallFragment fragment = (IncomingVideoCallFragment) this.payload;
                // Disables the back callback so it no longer intercepts back presses once the
                // screen is left, then pops and reports the end of the call.
                fragment.backCallback.setEnabled(false);
                fragment.navController.popBackStack();
                fragment.mainActivity.onCallEnded();
                break;
            case 3:
                // Same three steps as case 2, applied to the outgoing call screen.
                VideoCallFragment fragment2 = (VideoCallFragment) this.payload;
                fragment2.backCallback.setEnabled(false);
                fragment2.navController.popBackStack();
                fragment2.mainActivity.onCallEnded();
                break;
            case 4:
                String friendId = (String) payload;
                Void key = (Void) input;
                // Deletes Friends/<current uid>/<friendId>; requireNonNull throws
                // NullPointerException when no user is signed in, and the removal's own result is
                // not observed.
                FirebaseDatabase.getInstance().getReference("Friends")
                        .child(Objects.requireNonNull(FirebaseAuth.getInstance().getUid()))
                        .child(friendId)
                        .removeValue();
                break;
            case 5:
                PrivateChatFragment fragment3 = (PrivateChatFragment) payload;
                // Attaches the chat listener, then sends the text notification carrying the
                // caller's profile, then the video call notification.
                fragment3.chatRef.addValueEventListener(fragment3.chatListener);
                CallNotifications.sendChatNotification(fragment3.peerId
                        , fragment3.currentUser.getUsername()
                        , "Trying to call you " + CallNotifications.formatTimestamp(System.currentTimeMillis())
                        , fragment3.currentUser.getProfile()
                        , fragment3.currentUser.getuId()
                        , fragment3.friend.getuId()
                        , PrefsHelper.getInstance(fragment3.requireContext()).getString("key"));
                // Unlike sendChatNotification above, this passes a JSONArray holding only the peer id.
                CallNotificationTask callNotificationTask = new CallNotificationTask(
                        fragment3.currentUser.getUsername(),
                        "VideoCall",
                        fragment3.currentUser.getProfile(),
                        fragment3.currentUser.getuId(),
                        new JSONArray().put(fragment3.peerId),
                        PrefsHelper.getInstance(fragment3.requireContext()).getString("key")
                );
                callNotificationTask.execute();
                break;
            // Only the navigation stack is popped here: unlike cases 2 and 3, no back callback is
            // disabled and the activity is not told a call ended.
            default:
                ((RoomCallFragment) payload).navController.popBackStack();
                break;
        }
    }
}
