package listener;

import com.galbevia.pansare.user.FriendListActivity;
import com.galbevia.pansare.user.UserProfileActivity;

import adapter.UserAdapter;
import n9.c_2;
import n9.d_2;
import n9.q;

/** FriendListActivity's read of "Friends/<uid>": lists the friends (a tap opens the profile), or shows the empty layout. */
public class FriendsListener implements q {
    public final FriendListActivity activity;

    public FriendsListener(FriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void h(c_2 snapshot) {
        activity.friends.clear();
        activity.friends.addAll(UserAdapter.people(snapshot));
        activity.adapter = new UserAdapter(activity.friends, UserProfileActivity.class, false);
        activity.friendsList.setAdapter(activity.adapter);
        UserAdapter.showList(activity.emptyLayout, activity.friendsLayout, !activity.friends.isEmpty());
    }

    @Override
    public void g(d_2 error) {
    }
}
