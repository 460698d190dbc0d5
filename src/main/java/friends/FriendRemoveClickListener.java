package friends;

import android.view.View;

import com.galbevia.pansare.ui.feeds.old_friend.OldFriendUserListener;
import com.galbevia.pansare.ui.feeds.old_friend.OldFriendsAdapter;
import com.galbevia.pansare.ui.feeds.old_friend.OldFriendsFragment;

/**
 * Remove button of an old-friend row whose user no longer exists: deletes the id at position.
 */
public final class FriendRemoveClickListener implements View.OnClickListener {
    public final OldFriendUserListener listener;
    public final int position;

    public FriendRemoveClickListener(OldFriendUserListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Position is fixed at bind time, and the host must be an OldFriendsFragment or the cast
        // throws.
        OldFriendsAdapter adapter = listener.adapter;
        ((OldFriendsFragment) adapter.host).removeFriend(adapter.items.get(position));
    }
}
