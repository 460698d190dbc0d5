package personalchat;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import databinding.CallDialogBinding;
import com.galbevia.pansare.ui.feeds.personal_chat.PrivateChatFragment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One listener type for two buttons: action 0 opens an image picker, and any other value opens the
 * video call dialog.
 */
public final class ChatActionClickListener implements View.OnClickListener
{
    public final int action;
    public final PrivateChatFragment fragment;

    public ChatActionClickListener (PrivateChatFragment fragment, int localAction)
    {
        action = localAction;
        this.fragment = fragment;
    }

    @Override
    public void onClick (View v)
    {
        switch (action)
        {
            case 0:
            {
                Intent intent = new Intent ();
                intent.setType ("image/*");
                intent.setAction ("android.intent.action.GET_CONTENT");
                // The result comes back under the fragment's pickImageRequestCode, so the result
                // handler must check that same code.
                fragment.R (Intent.createChooser (intent, "Select Picture"), fragment.pickImageRequestCode, null);
                break;
            }
            default:
            {
                // Shared by the call, cancel and status listeners created below, so all three see
                // the same call state.
                AtomicBoolean callActive = new AtomicBoolean (false);
                // The call node is keyed by videoCallKey; the cancel and status listeners read and
                // remove this same chatRef.
                fragment.chatRef = androidx.activity.e_2.c ("Friend Video")
                        .child (fragment.videoCallKey);
                CallDialogBinding callBinding = CallDialogBinding.inflate (LayoutInflater.from (fragment.M ()));
                Dialog dialog = new Dialog (fragment.i ());
                dialog.setContentView (callBinding.root);
                Window window = dialog.getWindow ();
                // 17 is Gravity.CENTER; the layout is match_parent wide and wrap_content tall.
                window.setGravity (17);
                window.setLayout (-1, -2);
                dialog.getWindow ()
                        .setBackgroundDrawable (new ColorDrawable (0));
                Context context = fragment.M ();
                com.bumptech.glide.b_2.c (context)
                        .b (context)
                        .m (fragment.friend.getProfile ())
                        .v (callBinding.profileImage);
                callBinding.nameText.setText (fragment.friend.getName ());
                Button callButton = callBinding.callButton;
                callButton.setText ("Video Call");
                dialog.show ();
                // Stored on the fragment so the cancel and status handlers can detach it from
                // chatRef later.
                fragment.chatListener = new CallStatusBeanListener (fragment, callActive, callBinding, dialog);
                callButton.setOnClickListener (new CallDialogClickListener (fragment, callActive, callBinding, 0));
                callBinding.cancelButton.setOnClickListener (new CallCancelClickListener (fragment, callActive, dialog, 0));
                break;
            }
        }
    }
}
