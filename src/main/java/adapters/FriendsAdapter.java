package adapters;

import com.galbevia.pansare.bean.FriendsBean;
import com.galbevia.pansare.user.ChatActivity;

import java.util.List;

import adapter.UserAdapter;

/** ChatUserListActivity's friends, one row each; a tap opens the chat with that friend. */
public class FriendsAdapter extends UserAdapter {
    public FriendsAdapter(List<FriendsBean> friends) {
        // False, so friend rows hide the accept button.
        super(friends, ChatActivity.class, false);
    }
}
