/*
 * Shows the friend's presence from a database node in the chat header's status text. The value
 * "Online" is shown as it is, a value longer than ten characters is parsed as a long and shown
 * through formatTimestamp, and a missing node shows "Offline". The text view is made visible in
 * every handled case.
 */
package personalchat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.galbevia.pansare.ui.feeds.personal_chat.PrivateChatFragment;

import java.util.Objects;

import app.messaging.CallNotifications;

public final class OnlineStatusListener implements ValueEventListener
{
    public final PrivateChatFragment fragment;

    public OnlineStatusListener (PrivateChatFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange (DataSnapshot dataSnapshot)
    {
        if (dataSnapshot.exists ())
        {
            // requireNonNull throws NullPointerException if the node exists but holds a null
            // value.
            if (
                    Objects.requireNonNull (dataSnapshot.getValue ())
                            .toString ()
                            .equals ("Online")
            )
            {
                TextView statusText = fragment.binding.tvFriendOnlineStatus;
                statusText.setText (Objects.requireNonNull (dataSnapshot.getValue ())
                                            .toString ()
                );
            }
            else if (dataSnapshot.getValue ()
                    .toString ()
                    .length () > 10)
            {
                // For example, "1234567890123" has 13 characters, so it is parsed and formatted. A
                // value of ten characters or fewer, other than "Online", leaves the previous text
                // shown. A longer value that is not numeric makes parseLong throw
                // NumberFormatException.
                TextView statusText = fragment.binding.tvFriendOnlineStatus;
                statusText.setText (
                        CallNotifications.formatTimestamp (Long.parseLong (
                                Objects.requireNonNull (dataSnapshot.getValue ())
                                        .toString ()
                        ))
                );
            }
            fragment.binding.tvFriendOnlineStatus.setVisibility (View.VISIBLE);
        }
        else
        {
            fragment.binding.tvFriendOnlineStatus.setText ("Offline");
            fragment.binding.tvFriendOnlineStatus.setVisibility (View.VISIBLE);
        }
    }

    @Override
    public void onCancelled (@NonNull DatabaseError error)
    {
        //Nothing
    }
}
