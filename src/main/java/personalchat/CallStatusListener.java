/*
 * Follows the same call node rules as CallStatusBeanListener and differs only when the call is
 * accepted: instead of passing the friend itself, it builds a FriendsBean for the call screen. A
 * present node marks the call active and shows ringing or connecting. Status 1 derives the room
 * id, closes the dialog and navigates to CallScreenDirections. Status 2, or a missing node, clears
 * callActive, detaches the fragment's chatListener and closes the dialog.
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
import com.galbevia.pansare.bean.FriendsBean;
import com.galbevia.pansare.ui.feeds.personal_chat.PrivateChatFragment;

import java.util.concurrent.atomic.AtomicBoolean;

import app.messaging.CallNotifications;

public final class CallStatusListener implements ValueEventListener
{
    public final PrivateChatFragment fragment;
    public final AtomicBoolean callActive;
    public final CallDialogBinding binding;
    public final Dialog dialog;

    public CallStatusListener (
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
        // A snapshot with status 0 keeps the dialog open; only statuses 1 and 2 and removal of the
        // node close it.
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
                String roomId = CallNotifications.sha256Hex (fragment.currentUser.getuId (),
                        fragment.friend.getuId ()
                );
                // The room id is stored on friend as well as passed into the bean below.
                fragment.friend.setRoomId (roomId);
                dialog.dismiss ();
                // The same room id goes in the third and fifth positions, alongside the friend's
                // id, name and profile from fragment.friend.
                FriendsBean opponentBean = new FriendsBean (
                        fragment.friend.getuId (),
                        fragment.friend.getName (),
                        roomId,
                        fragment.friend.getProfile (),
                        roomId
                );

                CallNotifications.navigateIfPossible (fragment.navController,
                        new CallScreenDirections (opponentBean)
                );
            }
            else if (callBean.getStatus () == 2)
            {
                // Cleared so that a later cancel tap just closes the dialog instead of deleting a
                // node.
                callActive.set (false);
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
     * Errors are ignored, so a failed read leaves callActive and the dialog untouched.
     */
    @Override
    public void onCancelled (@NonNull DatabaseError error)
    {
        //Nothing
    }
}
