package tasks;

import com.galbevia.pansare.user.ChatUserListActivity;

import java.util.ArrayList;

import adapter.UserAdapter;
import adapters.FriendsAdapter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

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
        // The returned listener is kept in friendsListener so the activity can remove it.
        activity.friendsListener = activity.friendsRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Attached after the screen was destroyed: it takes itself off.
                if (activity.isDestroyed()) {
                    activity.friendsRef.removeEventListener(this);
                    return;
                }
                // Each change replaces both the list and the adapter, so references to the earlier
                // friendsItems or friendsAdapter go stale.
                activity.friendsItems = new ArrayList<>(UserAdapter.people(snapshot));
                activity.friendsAdapter = new FriendsAdapter(activity.friendsItems);
                activity.friendsList.setAdapter(activity.friendsAdapter);
            }

            // Errors are ignored, and the last shown list stays.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }
}
