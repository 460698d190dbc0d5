/*
 * Handles the buttons around a video call through one listener chosen by an action code, with
 * three untyped arguments whose meaning depends on that code. Codes 0 and 1 start an outgoing call
 * from a PrivateChatFragment: they mark the call active, swap the call button for a progress view
 * and a cancel button, and write a CallBean to chatRef. Any other code ends a call from
 * MainActivity by detaching its callListener, deleting the call node and calling onCallEnded.
 */
package personalchat;

import android.app.Dialog;
import android.view.View;

import databinding.CallDialogBinding;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.bean.CallBean;
import com.galbevia.pansare.ui.feeds.personal_chat.PrivateChatFragment;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CallDialogClickListener implements View.OnClickListener
{
    public final int action;
    /**
     * Its type depends on action, and the casts in onClick throw ClassCastException if the
     * arguments do not match the code.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public CallDialogClickListener (
            Object firstArg,
            Object secondArg,
            Object thirdArg,
            int action
    )
    {
        this.action = action;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public void onClick (View v)
    {
        switch (action)
        {
            case 0:
            {
                PrivateChatFragment callingActivity = (PrivateChatFragment) firstArg;
                AtomicBoolean tempActive = (AtomicBoolean) secondArg;
                CallDialogBinding callBinding = (CallDialogBinding) thirdArg;

                // The flag is set before the write, so a cancel tap while the write is pending
                // already sees an active call and deletes the node.
                tempActive.set (true);
                callBinding.progressView.setVisibility (View.VISIBLE);
                callBinding.callButton.setVisibility (View.GONE);
                callBinding.cancelButton.setVisibility (View.VISIBLE);
                // Codes 0 and 1 differ only in this success listener: TaskSuccessListener with 5
                // here, and ActionSuccessListener with 4 in case 1.
                callingActivity.chatRef.setValue (new CallBean (callingActivity.currentUser.getuId (),
                                callingActivity.friend.getuId (),
                                0
                        ))
                        .addOnSuccessListener (new app.callbacks.TaskSuccessListener (callingActivity, 5));
                break;
            }
            case 1:
            {
                PrivateChatFragment callingActivity = (PrivateChatFragment) firstArg;
                AtomicBoolean tempActive = (AtomicBoolean) secondArg;
                CallDialogBinding callBinding = (CallDialogBinding) thirdArg;

                tempActive.set (true);
                callBinding.progressView.setVisibility (View.VISIBLE);
                callBinding.callButton.setVisibility (View.GONE);
                callBinding.cancelButton.setVisibility (View.VISIBLE);
                callingActivity.chatRef.setValue (new CallBean (callingActivity.currentUser.getuId (),
                                callingActivity.friend.getuId (),
                                0
                        ))
                        .addOnSuccessListener (new app.callbacks.ActionSuccessListener (callingActivity, 4));
                break;
            }
            default:
            {
                MainActivity callingActivity = (MainActivity) firstArg;
                DatabaseReference dbReference = (DatabaseReference) secondArg;
                Dialog cancelDialog = (Dialog) thirdArg;

                ValueEventListener listener = callingActivity.callListener;
                if (listener != null)
                {
                    dbReference.removeEventListener (listener);
                }
                // The removal is not awaited: onCallEnded runs right after the request is issued,
                // before the success listener receives cancelDialog.
                dbReference.removeValue ()
                        .addOnSuccessListener (new app.callbacks.ActionSuccessListener (cancelDialog, 1));
                callingActivity.onCallEnded ();
                break;
            }
        }
    }
}
