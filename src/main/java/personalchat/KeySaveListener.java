/*
 * Watches one database node and saves its value under the preference name "key", which
 * SendMessageClickListener reads back for each chat notification.
 */
package personalchat;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.galbevia.pansare.ui.feeds.personal_chat.PrivateChatFragment;

import app.messaging.PrefsHelper;

public final class KeySaveListener implements ValueEventListener
{
    public final PrivateChatFragment fragment;

    public KeySaveListener (PrivateChatFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange (DataSnapshot dataSnapshot)
    {
        // Missing or null data leaves the stored preference untouched.
        if (dataSnapshot.exists () && dataSnapshot.getValue () != null)
        {
            // requireContext throws IllegalStateException if the fragment is detached when the
            // update arrives.
            PrefsHelper.getInstance (fragment.requireContext ()).putString ("key",
                    dataSnapshot.getValue ()
                            .toString ()
            );
        }
    }

    @Override
    public void onCancelled (@NonNull DatabaseError error)
    {
        //Nothing
    }
}
