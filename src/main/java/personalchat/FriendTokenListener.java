/*
 * Watches one database node and copies its value into the fragment's peerId, which
 * SendMessageClickListener passes to sendChatNotification.
 */
package personalchat;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.galbevia.pansare.ui.feeds.personal_chat.PrivateChatFragment;

/**
 * Stores the friend's push token as the fragment's peerId, the notification target for sent
 * messages.
 */
public final class FriendTokenListener implements ValueEventListener
{
    public final PrivateChatFragment fragment;

    public FriendTokenListener (PrivateChatFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange (DataSnapshot dataSnapshot)
    {
        // A missing or null node leaves peerId as it was, and read errors are ignored as well.
        if (dataSnapshot.exists () && dataSnapshot.getValue () != null)
        {
            // toString accepts any value type; a numeric node becomes its decimal text.
            fragment.peerId = dataSnapshot.getValue ()
                    .toString ();

        }
    }

    @Override
    public void onCancelled (@NonNull DatabaseError error)
    {
        //Nothing
    }
}
