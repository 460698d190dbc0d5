package tasks;

import com.galbevia.pansare.user.ChatUserListActivity;

import java.util.ArrayList;

import adapter.UserAdapter;
import adapters.FriendsAdapter;
import n9.c_2;
import n9.d_2;
import n9.q;

/**
 * ChatUserListActivity's loader: watches the user's friends ("Friends/<uid>") and lists them; a tap opens the chat.
 * Once the screen is destroyed, the listener takes itself off.
 */
public class LoadFriendsTask implements Runnable {
    public final ChatUserListActivity activity;

    public LoadFriendsTask(ChatUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.friendsListener = activity.friendsRef.c(new q() {
            @Override
            public void h(c_2 snapshot) {
                // Attached after the screen was destroyed: it takes itself off.
                if (activity.isDestroyed()) {
                    activity.friendsRef.j(this);
                    return;
                }
                activity.friendsItems = new ArrayList<>(UserAdapter.people(snapshot));
                activity.friendsAdapter = new FriendsAdapter(activity.friendsItems);
                activity.friendsList.setAdapter(activity.friendsAdapter);
            }

            @Override
            public void g(d_2 error) {
            }
        });
    }
}
