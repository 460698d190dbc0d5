/*
 * Runs one of four follow-up actions when a Play Services task succeeds, chosen by the kind fixed
 * at construction, with payload cast to the type that branch expects. It can close a dialog, leave
 * the audio call screen, record a refreshed token, or start an audio call by notifying the peer.
 * The token branch chains a database write whose success is handled by FragmentSuccessListener, so
 * one token update spans two listeners.
 */
package app.callbacks;

import android.app.Dialog;

import com.google.firebase.database.FirebaseDatabase;
import com.galbevia.pansare.ui.calls.audiocall.AudioCallFragment;
import com.galbevia.pansare.ui.dashboard.DashboardFragment;
import com.galbevia.pansare.ui.feeds.personal_chat.PrivateChatFragment;

import app.callbacks2.FragmentSuccessListener;

import app.messaging.CallNotificationTask;
import app.messaging.CallNotifications;
import app.messaging.PrefsHelper;

import java.util.Objects;

import org.json.JSONArray;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ActionSuccessListener implements OnSuccessListener {
    public final int kind; // 1=dismiss dialog, 2=audio call ended, 3=dashboard token, other=audio call notification
    public final Object payload;

    public ActionSuccessListener(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The casts are unchecked, so a payload of the wrong type for kind throws
        // ClassCastException only when the task succeeds, not at construction.
        switch (kind) {
            case 1:
                Dialog dialog = (Dialog) payload;
                Void key = (Void) obj;
                // A null dialog or one already closed is left alone, so a late success does
                // nothing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case 2:
                AudioCallFragment fragment = (AudioCallFragment) payload;
                // Leaves the call screen by popping the back stack before telling the activity the
                // call ended.
                fragment.navController.popBackStack();
                fragment.mainActivity.onCallEnded();
                break;
            case 3:
                DashboardFragment fragment1 = (DashboardFragment) payload;
                String newToken = (String) obj;
                // The token is cached under firebase_token on every success, even when the
                // database already holds it.
                PrefsHelper.getInstance(fragment1.requireContext().getApplicationContext()).putString("firebase_token", newToken);
                // Objects.equals accepts a null stored token: null against a new token counts as
                // changed and triggers the write, while equal strings skip the database call.
                if (!Objects.equals(fragment1.selfUser.getToken(), newToken)) {
                    FirebaseDatabase.getInstance().getReference("Users").child(fragment1.selfUser.getuId())
                            .child("token")
                            .setValue(newToken)
                            .addOnSuccessListener(new FragmentSuccessListener(fragment1, newToken, 0));
                }
                break;
            default:
                PrivateChatFragment fragment2 = (PrivateChatFragment) payload;
                Void key4 = (Void) obj;
                // Attaches the chat listener first, then sends a text notification with a null
                // profile, then the audio call notification.
                fragment2.chatRef.addValueEventListener(fragment2.chatListener);
                CallNotifications.sendChatNotification(fragment2.peerId, fragment2.currentUser.getUsername(),
                        "Trying to call you " + CallNotifications.formatTimestamp(System.currentTimeMillis()),
                        null,
                        fragment2.currentUser.getuId(),
                        fragment2.friend.getuId(),
                        PrefsHelper.getInstance(fragment2.requireContext()).getString("key"));
                // Only the "AudioCall" type differs from the video call branch in
                // TaskSuccessListener.
                CallNotificationTask callNotificationTask = new CallNotificationTask(
                        fragment2.currentUser.getUsername(),
                        "AudioCall",
                        fragment2.currentUser.getProfile(),
                        fragment2.currentUser.getuId(),
                        new JSONArray().put(fragment2.peerId),
                        PrefsHelper.getInstance(fragment2.requireContext()).getString("key")
                );
                callNotificationTask.execute();
                break;
        }
    }
}
