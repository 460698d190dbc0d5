package tasks;

import android.view.View;

import com.galbevia.pansare.prelogin.PreLoginActivity;
import com.galbevia.pansare.ui.calls.incoming_call.IncomingVideoCallFragment;
import com.galbevia.pansare.ui.feeds.personal_chat.PrivateChatFragment;
import com.galbevia.pansare.ui.group.room.RoomCallFragment;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;

import app.login.BanCheckListener;
import app.login.TokenListener;
import app.room.listeners.RoomWebViewClient;

import org.json.JSONObject;

/**
 * Runs on the main thread one of several screen steps (pre-login, friend video call, private chat,
 * voice room), chosen by the kind given at construction; the target must be the type that kind
 * expects.
 */
public final class UiThreadTask implements Runnable {
    public final int kind;
    public final Object target;

    public UiThreadTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds without a case do nothing.
        switch (kind) {
            case 9: {
                // The settings are saved: check this device's ban entry, then fetch the push token.
                PreLoginActivity activity = (PreLoginActivity) target;
                // Ban entries are keyed by ANDROID_ID, so the check applies to the device, not the
                // account.
                FirebaseDatabase.getInstance().getReference().child("account ban")
                        .child(android.provider.Settings.Secure.getString(activity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID))
                        .addListenerForSingleValueEvent(new BanCheckListener(activity));
                // The token fetch starts without waiting for the ban check, so both run at once.
                // getCurrentUser() is read now and is null if nobody is signed in.
                FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new TokenListener(activity, activity.auth.getCurrentUser()));
                return;
            }
            case 12: {
                // Friend video call, calling side: 3 s after its own page init, the page calls the
                // room id the other side registered; the call is up, so the timer starts.
                IncomingVideoCallFragment fragment = (IncomingVideoCallFragment) target;
                // JSONObject.quote escapes the room id into a JavaScript string literal, so quotes
                // in it stay inside the argument.
                fragment.runJavascript("javascript:startCall(" + JSONObject.quote(fragment.friend.getRoomId()) + ")");
                fragment.viewModel.startTimer();
                return;
            }
            case 13:
                // Private chat socket connected and the room joined: the loader goes away.
                ((PrivateChatFragment) target).binding.progressBar.setVisibility(View.GONE);
                return;
            case 14: {
                // Voice room joined a while ago: the current audio route is applied.
                RoomCallFragment fragment = (RoomCallFragment) target;
                // The run is delayed, so after the fragment is detached nothing is applied.
                if (fragment.isAdded()) fragment.setAudioRoute(fragment.audioRoute);
                return;
            }
            case 15:
                // Voice room page started loading: the page loader shows until it finishes.
                ((RoomWebViewClient) target).fragment.binding.progressBar.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }
}
