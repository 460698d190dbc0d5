package listener;

import com.galbevia.pansare.R;
import com.galbevia.pansare.user.RequestActivity;
import com.galbevia.pansare.user.UserProfileActivity;

import java.util.ArrayList;

import adapter.UserAdapter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * RequestActivity's loader: watches the received friend requests ("Request/<uid>/req_received") and lists
 * them, each with an accept button (a tap opens the sender's profile), or shows the empty layout. Once the
 * screen is destroyed, the listener takes itself off.
 */
public class RequestsLoader implements Runnable {
    public final RequestActivity activity;

    public RequestsLoader(RequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Kept on the activity so it can remove the listener later.
        activity.listener = activity.databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Attached after the screen was destroyed: it takes itself off.
                if (activity.isDestroyed()) {
                    activity.databaseReference.removeEventListener(this);
                    return;
                }
                // A new list on each change, so any reference taken to the earlier requests list
                // goes stale.
                activity.requests = new ArrayList<>(UserAdapter.people(snapshot));
                // true adds the accept button to each row.
                activity.adapter = new UserAdapter(activity.requests, UserProfileActivity.class, true);
                activity.friendsList.setAdapter(activity.adapter);
                // No requests shows the empty layout instead of the list.
                UserAdapter.showList(activity.findViewById(R.id.empty), activity.findViewById(R.id.mfriends),
                        !activity.requests.isEmpty());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }
}
