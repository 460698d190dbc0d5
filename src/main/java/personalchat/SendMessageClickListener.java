/*
 * Handles the chat screen's send and profile buttons by action code. Code 0 sends the typed text,
 * trimmed, both as a "message" event on the fragment's socket and as a chat notification, then
 * clears the input. Any other code opens an OpponentBottomSheet showing the friend.
 */
package personalchat;

import android.view.View;

import com.galbevia.pansare.ui.feeds.FeedsFragment;
import com.galbevia.pansare.ui.feeds.personal_chat.PrivateChatFragment;

import app.messaging.CallNotifications;
import app.messaging.PrefsHelper;

public final class SendMessageClickListener implements View.OnClickListener
{
    public final int action;
    public final PrivateChatFragment fragment;

    public SendMessageClickListener (PrivateChatFragment fragment, int action)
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
                // Whitespace-only input such as "   " trims to length 0, so nothing is sent and
                // the field keeps its text.
                if (fragment.binding.etMessage.getText ()
                        .toString ()
                        .trim ()
                        .length () > 0)
                {
                    // The text is read and trimmed again for each use, so the socket event and the
                    // notification carry the same string.
                    fragment.socket.emit ("message",
                            fragment.binding.etMessage.getText ()
                                    .toString ()
                                    .trim ()
                    );
                    // Uses peerId and the stored "key" preference, which FriendTokenListener and
                    // KeySaveListener fill in; before they arrive these may be unset.
                    CallNotifications.sendChatNotification (
                            fragment.peerId,
                            fragment.currentUser.getUsername (),
                            fragment.binding.etMessage.getText ()
                                    .toString ()
                                    .trim (),
                            fragment.currentUser.getProfile (),
                            fragment.currentUser.getuId (),
                            fragment.friend.getuId (),
                            PrefsHelper.getInstance (fragment.requireContext ())
                                    .getString ("key")
                    );
                    // The field is cleared only after both sends, since each one reads its text
                    // from this field.
                    fragment.binding.etMessage.setText ("");
                }
                break;
            default:
            {
                FeedsFragment.OpponentBottomSheet bottomSheet = new FeedsFragment.OpponentBottomSheet ();
                // Set before show so the sheet already has the friend when it is created.
                bottomSheet.opponent = fragment.friend;
                bottomSheet.show (fragment.getChildFragmentManager (), bottomSheet.getTag ());
                break;
            }
        }
    }
}
