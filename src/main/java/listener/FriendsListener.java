package listener;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevia.pansare.user.FriendListActivity;
import com.galbevia.pansare.user.UserProfileActivity;

import java.util.ArrayList;

import adapter.UserAdapter;
import n9.c_2;
import n9.d_2;
import n9.q;

/**
 * A read of "Friends/<uid>" (FriendListActivity's, and UserFriendListActivity's for another user): lists
 * the friends (a tap opens the profile), or shows the empty layout.
 */
public class FriendsListener implements q {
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
    public void h(c_2 snapshot) {
        friends.clear();
        friends.addAll(UserAdapter.people(snapshot));
        friendsList.setAdapter(new UserAdapter(friends, UserProfileActivity.class, false));
        UserAdapter.showList(emptyLayout, friendsLayout, !friends.isEmpty());
    }

    @Override
    public void g(d_2 error) {
    }
}
