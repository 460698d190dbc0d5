/*
 * Tracks the outgoing call node behind the call dialog and reacts to each change. A present node
 * marks the call active and shows its state in the status text. Status 1 derives a room id, closes
 * the dialog and opens the video call screen for the friend. Status 2, or a missing node, marks
 * the call inactive, detaches the fragment's chatListener and closes the dialog.
 */
package personalchat;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;

import databinding.CallDialogBinding;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.CallBean;
import com.galbevia.pansare.ui.feeds.personal_chat.PrivateChatFragment;

import java.util.concurrent.atomic.AtomicBoolean;

import app.messaging.CallNotifications;

public final class CallStatusBeanListener implements ValueEventListener
{
    public final PrivateChatFragment fragment;
    public final AtomicBoolean callActive;
    public final CallDialogBinding binding;
    public final Dialog dialog;

    public CallStatusBeanListener (
            PrivateChatFragment fragment,
            AtomicBoolean callActive,
            CallDialogBinding binding,
            Dialog dialog
    )
    {
        this.fragment = fragment;
        this.callActive = callActive;
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void onDataChange (DataSnapshot snapshot)
    {
        // Any other status leaves the dialog open showing ringing or connecting text; for example,
        // status 0 with isRinging true shows the ringing string.
        if (snapshot.exists () || snapshot.getValue () != null)
        {
            callActive.set (true);
            CallBean callBean = snapshot.getValue (CallBean.class);
            binding.statusText.setVisibility (View.VISIBLE);
            if (callBean.isRinging ())
            {
                binding.statusText.setText (R.string.ringing);
            }
            else
            {
                binding.statusText.setText (R.string.connecting);
            }

            if (callBean.getStatus () == 1)
            {
                binding.statusText.setText (R.string.accepted);
                // The id is hashed from the current user's id and then the friend's id, and is
                // stored on friend before friend is passed to the navigation directions.
                String roomId = CallNotifications.sha256Hex (fragment.currentUser.getuId (),
                        fragment.friend.getuId ()
                );
                fragment.friend.setRoomId (roomId);
                dialog.dismiss ();

                CallNotifications.navigateIfPossible (fragment.navController,
                        new VideoCallScreenDirections (fragment.friend)
                );
            }
            else if (callBean.getStatus () == 2)
            {
                callActive.set (false);
                // chatListener is this listener when ChatActionClickListener built it, so this
                // stops further updates.
                if (fragment.chatListener != null)
                {
                    fragment.chatRef.removeEventListener (fragment.chatListener);
                }
                dialog.dismiss ();
            }

        }
        else
        {
            callActive.set (false);
            if (fragment.chatListener != null)
            {
                fragment.chatRef.removeEventListener (fragment.chatListener);
            }
            dialog.dismiss ();
        }
    }

    /**
     * Read errors are ignored, so the dialog stays in its current state.
     */
    @Override
    public void onCancelled (@NonNull DatabaseError error)
    {
        //Nothing
    }
}
