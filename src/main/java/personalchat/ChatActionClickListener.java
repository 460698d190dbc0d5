/*
 * Handles two buttons of the private chat screen by action code. Code 0 opens a system chooser for
 * an image. Any other code points the fragment's chatRef at the room's call node, builds and shows
 * the call dialog with the friend's photo and name, and wires it up. The dialog, its binding and
 * one callActive flag are shared by a new status listener stored in fragment.chatListener and by
 * the call and cancel click listeners, so all three see the same call state.
 */
package personalchat;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.bumptech.glide.Glide;
import com.google.firebase.database.FirebaseDatabase;
import databinding.CallDialogBinding;
import com.galbevia.pansare.ui.feeds.personal_chat.PrivateChatFragment;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ChatActionClickListener implements View.OnClickListener
{
    public final int action;
    public final PrivateChatFragment fragment;

    public ChatActionClickListener (PrivateChatFragment fragment, int action)
    {
        this.action = action;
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
                // The result comes back under the fragment's REQUEST_PICK_IMAGE, so the result
                // handler must check that same code.
                fragment.startActivityForResult (Intent.createChooser (intent, "Select Picture"), fragment.REQUEST_PICK_IMAGE, null);
                break;
            }
            default:
            {
                // A fresh flag is created for each dialog, so a previous dialog's call state does
                // not carry over.
                AtomicBoolean callActive = new AtomicBoolean (false);
                // The call node is keyed by the room id; the cancel and status listeners read and
                // remove this same chatRef.
                fragment.chatRef = FirebaseDatabase.getInstance ().getReference ("Friend Video")
                        .child (fragment.roomId);
                CallDialogBinding callBinding = CallDialogBinding.inflate (LayoutInflater.from (fragment.requireContext ()));
                Dialog dialog = new Dialog (fragment.getContext ());
                dialog.setContentView (callBinding.getRoot ());
                Window window = dialog.getWindow ();
                // Centred; the layout is match_parent wide and wrap_content tall.
                window.setGravity (Gravity.CENTER);
                window.setLayout (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The window background is made transparent so only the layout's own background is
                // drawn.
                dialog.getWindow ()
                        .setBackgroundDrawable (new ColorDrawable (Color.TRANSPARENT));
                Context context = fragment.requireContext ();
                Glide.with (context)
                        .load (fragment.friend.getProfile ())
                        .into (callBinding.profileImage);
                callBinding.nameText.setText (fragment.friend.getName ());
                Button callButton = callBinding.callButton;
                callButton.setText ("Video Call");
                dialog.show ();
                // The listener is only stored here; this method does not register it on chatRef,
                // but the cancel and status listeners detach it from there.
                fragment.chatListener = new CallStatusBeanListener (fragment, callActive, callBinding, dialog);
                // Action 0 on both click listeners selects their chat-fragment branches.
                callButton.setOnClickListener (new CallDialogClickListener (fragment, callActive, callBinding, 0));
                callBinding.cancelButton.setOnClickListener (new CallCancelClickListener (fragment, callActive, dialog, 0));
                break;
            }
        }
    }
}
