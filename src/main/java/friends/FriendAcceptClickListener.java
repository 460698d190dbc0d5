/*
 * On a click, reads the row's friend id from the adapter and the current user from the hosting
 * fragment, then writes two FriendsBean entries under FRIENDS, one on each side. Only the second
 * write carries a success listener, so follow-up work waits on this user's own entry. All three
 * fields are fixed at construction.
 */
package friends;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import app.callbacks.TaskSuccessListener;
import com.galbevia.pansare.bean.FriendsBean;
import com.galbevia.pansare.bean.SelfUserBean;
import com.galbevia.pansare.ui.feeds.old_friend.OldFriendUserListener;
import com.galbevia.pansare.ui.feeds.old_friend.OldFriendsAdapter;
import com.galbevia.pansare.ui.feeds.old_friend.OldFriendsFragment;

/**
 * Add button of an old-friend row: sends a friend request in the FRIENDS tree (REQUESTED on this
 * side, RECEIVE on theirs) and, once written, drops the old Friends entry.
 */
public final class FriendAcceptClickListener implements View.OnClickListener {
    public final OldFriendUserListener listener;
    /**
     * Its value becomes the friend's display name on this user's side of the request.
     */
    public final DataSnapshot nameSnapshot;
    /**
     * Index into adapter.items, read against the list as it stands at click time.
     */
    public final int position;

    public FriendAcceptClickListener(OldFriendUserListener listener, DataSnapshot nameSnapshot, int position) {
        this.listener = listener;
        this.nameSnapshot = nameSnapshot;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        OldFriendsAdapter adapter = listener.adapter;
        // Assumes the adapter's host is an OldFriendsFragment; any other host throws
        // ClassCastException.
        SelfUserBean self = ((OldFriendsFragment) adapter.host).currentUser;
        String friendId = adapter.items.get(position);
        DatabaseReference friends = FirebaseDatabase.getInstance().getReference("FRIENDS");
        // The friend's side holds this user's id, name and profile, and has no listener attached.
        friends.child(friendId).child(self.getuId())
                .setValue(new FriendsBean(self.getuId(), self.getUsername(), "RECEIVE", self.getProfile()));
        // This user's side stores no profile for the friend; once this write succeeds,
        // TaskSuccessListener gets the friend id and the number 4.
        friends.child(self.getuId()).child(friendId)
                .setValue(new FriendsBean(friendId, String.valueOf(nameSnapshot.getValue()), "REQUESTED", null))
                .addOnSuccessListener(new TaskSuccessListener(friendId, 4));
    }
}
