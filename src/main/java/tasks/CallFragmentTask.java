package tasks;

import android.widget.Toast;

import com.google.firebase.database.FirebaseDatabase;
import com.galbevia.pansare.ui.calls.new_video_call.VideoCallFragment;
import com.galbevia.pansare.ui.group.room.RoomCallFragment;

import app.room.listeners.RoomBanCheckListener;
import app.room.listeners.RoomWebViewClient;

import org.json.JSONObject;

/**
 * Runs one of several actions of the video call and voice room screens, chosen by the kind given
 * at construction; the target must be the type that kind expects.
 */
public final class CallFragmentTask implements Runnable {
    public final int kind;
    public final Object target;

    public CallFragmentTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 9: {
                // Random video call, joining side: 3 s after its own page init, the page calls the
                // room's connection id; the call is up, so the timer starts.
                VideoCallFragment fragment = (VideoCallFragment) target;
                // JSONObject.quote escapes the id into a JavaScript string literal, so quotes or
                // backslashes in it stay inside the argument.
                fragment.runJavascript("javascript:startCall(" + JSONObject.quote(fragment.callData.roomId) + ")");
                // Checked first, since the dialog may already be closed.
                if (fragment.connectingDialog.isShowing()) {
                    fragment.connectingDialog.dismiss();
                }
                fragment.viewModel.startTimer();
                return;
            }
            case 10: {
                // Room screen: reads this user's entry in the room's ban list once.
                RoomCallFragment fragment = (RoomCallFragment) target;
                // A single read: a ban added after this check is not seen by it.
                FirebaseDatabase.getInstance().getReference("Room Ban List").child(fragment.roomId)
                        .child("ban users").child(fragment.selfUser.getuId())
                        .addListenerForSingleValueEvent(new RoomBanCheckListener(fragment));
                return;
            }
            case 11: {
                // Room page failed to load a resource.
                RoomCallFragment fragment = ((RoomWebViewClient) target).fragment;
                Toast.makeText(fragment.requireContext(), "Error occurred, please check network connectivity", Toast.LENGTH_SHORT).show();
                return;
            }
            // Any other kind does nothing.
            default:
                return;
        }
    }
}
