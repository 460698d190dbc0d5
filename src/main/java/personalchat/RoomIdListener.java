package personalchat;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.galbevia.pansare.ui.feeds.personal_chat.PrivateChatFragment;

/**
 * Stores the fetched value as the fragment's peerId, the notification target for sent messages.
 */
public final class RoomIdListener implements ValueEventListener
{
    public final PrivateChatFragment fragment;

    public RoomIdListener (PrivateChatFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange (DataSnapshot dataSnapshot)
    {
        // An absent node keeps the previous peerId.
        if (dataSnapshot.exists () && dataSnapshot.getValue () != null)
        {
            String peerId = dataSnapshot.getValue ()
                    .toString ();

            fragment.peerId = peerId;

        }
    }

    @Override
    public void onCancelled (@NonNull DatabaseError error)
    {
        //Nothing
    }
}
