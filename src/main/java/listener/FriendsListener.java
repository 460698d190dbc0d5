/*
 * Each value event clears the shared friends list, refills it from the snapshot through
 * UserAdapter.people, sets a fresh UserAdapter on the list and switches between the empty and list
 * layouts. The one-argument constructor takes all four targets from FriendListActivity, and the
 * four-argument one takes them directly, so other screens can use the same logic.
 */
package listener;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevia.pansare.user.FriendListActivity;
import com.galbevia.pansare.user.UserProfileActivity;

import java.util.ArrayList;

import adapter.UserAdapter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * A read of "Friends/<uid>" (FriendListActivity's, and UserFriendListActivity's for another user): lists
 * the friends (a tap opens the profile), or shows the empty layout.
 */
public class FriendsListener implements ValueEventListener {
    /**
     * A raw ArrayList, which is why onDataChange suppresses unchecked warnings.
     */
    public final ArrayList friends;
    public final RecyclerView friendsList;
    public final RelativeLayout emptyLayout, friendsLayout;

    public FriendsListener(FriendListActivity activity) {
        this(activity.friends, activity.friendsList, activity.emptyLayout, activity.friendsLayout);
    }

    public FriendsListener(ArrayList friends, RecyclerView friendsList, RelativeLayout emptyLayout, RelativeLayout friendsLayout) {
        this.friends = friends;
        this.friendsList = friendsList;
        this.emptyLayout = emptyLayout;
        this.friendsLayout = friendsLayout;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDataChange(DataSnapshot snapshot) {
        // Cleared first so that repeated events replace the list instead of adding to it.
        friends.clear();
        friends.addAll(UserAdapter.people(snapshot));
        friendsList.setAdapter(new UserAdapter(friends, UserProfileActivity.class, false));
        // Passes true only when at least one friend was read.
        UserAdapter.showList(emptyLayout, friendsLayout, !friends.isEmpty());
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
