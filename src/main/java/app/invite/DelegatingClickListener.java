/*
 * Routes a click by kind. Kind 0 handles the cancel button of an invite row, and every other kind
 * removes an old friend through the host of OldFriendsAdapter. owner and item are cast to the
 * types each branch expects, so a mismatched pairing throws ClassCastException on click.
 */
package app.invite;

import android.view.View;

import app.home.listeners.UserSelectionListener;

import com.google.firebase.database.DataSnapshot;
import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.feeds.old_friend.OldFriendUserListener;
import com.galbevia.pansare.ui.feeds.old_friend.OldFriendsAdapter;
import com.galbevia.pansare.ui.feeds.old_friend.OldFriendsFragment;

import java.util.Objects;

public final class DelegatingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;
    public final int index;

    public DelegatingClickListener(final int index, final int kind, final Object owner, final Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        final int kind = this.kind;
        final int index = this.index;
        final Object item = this.item;
        final Object owner = this.owner;
        switch (kind) {
            default: {
                // The snapshot's value must be non-null, or NullPointerException is thrown before
                // anything is removed. The friend removed is the adapter item at the bound index,
                // not the snapshot itself.
                final OldFriendUserListener oldFriendUserListener = (OldFriendUserListener)owner;
                final DataSnapshot dataSnapshot = (DataSnapshot)item;
                final OldFriendsAdapter adapter = oldFriendUserListener.adapter;
                final OldFriendsAdapter.ChatListHost host = adapter.host;
                final Object value = dataSnapshot.getValue();
                Objects.requireNonNull(value);
                value.toString();
                ((OldFriendsFragment) host).removeFriend(adapter.items.get(index));
                return;
            }
            case 0: {
                final InviteRequestAdapter inviteRequestAdapter = (InviteRequestAdapter)owner;
                final TopPikUserBean topPikUserBean = (TopPikUserBean)item;
                // The row's current position, not the one captured at bind time; a row already
                // removed is not removed again.
                final int position = inviteRequestAdapter.users.indexOf(topPikUserBean);
                if (position < 0) {
                    return;
                }
                // Same removal order as the decline and accept listeners. Here the user is handed
                // to onUserSelected, and the dialog is not closed.
                inviteRequestAdapter.stopTimer(topPikUserBean);
                inviteRequestAdapter.users.remove(topPikUserBean);
                inviteRequestAdapter.notifyItemRangeRemoved(position, 1);
                ((UserSelectionListener)inviteRequestAdapter.listener).onUserSelected(topPikUserBean);
                return;
            }
        }
    }
}
