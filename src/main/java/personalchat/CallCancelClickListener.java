/*
 * Handles the cancel button of a call dialog. When the shared callActive flag is set, it detaches
 * the fragment's call status listener from chatRef, deletes the call node, and hands the dialog to
 * a success listener that runs once the deletion succeeds. When no call is active, it simply
 * closes the dialog. The action code only picks which success listener is attached: 0 uses
 * DismissOnSuccessListener and any other value uses SearchSuccessListener, both given the dialog
 * and 2.
 */
package personalchat;

import android.app.Dialog;
import android.view.View;

import app.callbacks.DismissOnSuccessListener;
import app.call.listeners.SearchSuccessListener;
import com.google.firebase.database.ValueEventListener;
import com.galbevia.pansare.ui.feeds.personal_chat.PrivateChatFragment;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CallCancelClickListener implements View.OnClickListener
{
    /**
     * Shared with the call button and the status listener, and it decides whether there is a call
     * node to delete.
     */
    public final AtomicBoolean callActive;
    public final Dialog dialog;
    public final PrivateChatFragment fragment;
    public final int action;

    public CallCancelClickListener (
            PrivateChatFragment fragment,
            AtomicBoolean callActive,
            Dialog dialog,
            int action
    )
    {
        this.action = action;
        this.fragment = fragment;
        this.callActive = callActive;
        this.dialog = dialog;
    }

    @Override
    public void onClick (View v)
    {
        switch (action)
        {
            case 0:
            {
                if (callActive.get ())
                {
                    ValueEventListener listener = fragment.chatListener;
                    if (listener != null)
                    {
                        // The listener is detached before removeValue so that it does not react to
                        // the deletion it would otherwise receive.
                        fragment.chatRef.removeEventListener (listener);
                    }
                    fragment.chatRef.removeValue ()
                            .addOnSuccessListener (new DismissOnSuccessListener (dialog, 2));
                }
                else
                {
                    dialog.dismiss ();
                }
                break;
            }
            default:
            {
                if (callActive.get ())
                {
                    ValueEventListener listener = fragment.chatListener;
                    if (listener != null)
                    {
                        fragment.chatRef.removeEventListener (listener);
                    }
                    fragment.chatRef.removeValue ()
                            .addOnSuccessListener (new SearchSuccessListener (dialog, 2));
                }
                else
                {
                    dialog.dismiss ();
                }
                break;
            }
        }
    }
}
