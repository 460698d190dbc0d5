package listener;

import com.galbevia.pansare.R;
import com.galbevia.pansare.user.RequestActivity;
import com.galbevia.pansare.user.UserProfileActivity;

import java.util.ArrayList;

import adapter.UserAdapter;
import n9.c_2;
import n9.d_2;
import n9.q;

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
        activity.listener = activity.databaseReference.c(new q() {
            @Override
            public void h(c_2 snapshot) {
                // Attached after the screen was destroyed: it takes itself off.
                if (activity.isDestroyed()) {
                    activity.databaseReference.j(this);
                    return;
                }
                activity.requests = new ArrayList<>(UserAdapter.people(snapshot));
                activity.adapter = new UserAdapter(activity.requests, UserProfileActivity.class, true);
                activity.friendsList.setAdapter(activity.adapter);
                UserAdapter.showList(activity.findViewById(R.id.empty), activity.findViewById(R.id.mfriends),
                        !activity.requests.isEmpty());
            }

            @Override
            public void g(d_2 error) {
            }
        });
    }
}
