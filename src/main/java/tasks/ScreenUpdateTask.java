package tasks;

import android.media.MediaPlayer;

import com.galbevia.pansare.bean.ChatMessage;
import com.galbevia.pansare.ui.calls.incoming_call.IncomingAudioCallFragment;
import com.galbevia.pansare.ui.chat.ChatGroupFragment;
import com.galbevia.pansare.ui.feeds.personal_chat.PrivateChatFragment;

/**
 * Runs one of several screen updates (an incoming audio call page's script, the group chat's typing
 * line, a private chat's new message), chosen by the kind given at construction, against the target
 * and the extra value stored with it; the target must be the type that kind expects.
 */
public final class ScreenUpdateTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ScreenUpdateTask(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5:
                // Incoming audio call: the script (e.g. toggleAudio("true")) runs in the call page.
                ((IncomingAudioCallFragment) target).webView.loadUrl((String) extra);
                return;
            case 6:
                // Group chat "is-typing": the status line names who is typing.
                ((ChatGroupFragment) target).binding.tvOnline.setText(extra + " is typing...");
                return;
            case 7: {
                // Private chat: the message joins the list, the list scrolls to it, and the send or
                // receive sound plays by sender.
                PrivateChatFragment fragment = (PrivateChatFragment) target;
                ChatMessage message = (ChatMessage) extra;
                // Added before notifyItemInserted, so the adapter's count already includes it.
                fragment.adapter.messages.add(message);
                // With 4 messages after the add, the new one is at index 3.
                fragment.adapter.notifyItemInserted(fragment.adapter.messages.size() - 1);
                fragment.binding.recyclerView.scrollToPosition(fragment.adapter.getItemCount() - 1);
                // A message whose user id is null never equals this user's id, so it plays the
                // receive sound.
                MediaPlayer sound = fragment.currentUser.getuId().equals(message.getUserId())
                        ? fragment.sendSound : fragment.receiveSound;
                // Players are null once released on destroy.
                if (sound != null) {
                    sound.start();
                }
                return;
            }
            default:
                return;
        }
    }
}
