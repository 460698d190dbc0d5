package tasks;

import app.call.listeners.CreatorNameListener;
import app.call.listeners.SearchCountListener;
import app.home.listeners.UserSelectionListener;

import com.galbevia.pansare.bean.TopPikUserBean;
import com.google.firebase.database.DataSnapshot;

/**
 * Runs one of several steps that answer a call request (a random search's waiting entry, a home
 * invite), chosen by the kind given at construction, against the target and the extra value stored
 * with it.
 */
public final class CallRequestTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;

    public CallRequestTask(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                // Random audio search: the joined entry is read once more, then the call screen
                // opens with the entry's creator.
                DataSnapshot snapshot = (DataSnapshot) extra;
                SearchCountListener listener = (SearchCountListener) target;
                // The entry is read again under callRef by its own key; the listener also gets the
                // earlier snapshot, so both reads reach it.
                listener.search.callRef.child(snapshot.getKey()).addListenerForSingleValueEvent(new CreatorNameListener(listener, snapshot));
                return;
            }
            case 5:
                // Home invite dialog: an incoming request was declined, so the requester is told.
                ((UserSelectionListener) target).fragment.sendInviteEvent("private-btnRequestCancel", (TopPikUserBean) extra);
                return;
            // Any other kind does nothing.
            default:
                return;
        }
    }
}
