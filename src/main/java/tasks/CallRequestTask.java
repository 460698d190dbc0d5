package tasks;

import app.call.listeners.CreatorNameListener;
import app.call.listeners.SearchCountListener;
import app.home.listeners.UserSelectionListener;

import com.galbevia.pansare.bean.TopPikUserBean;
import com.google.firebase.database.DataSnapshot;

/**
 * Runs one of several app actions, chosen by the kind given at construction, against the target
 * and the extra value stored with it.
 */
public final class CallRequestTask implements Runnable {
    public final int p;
    public final Object q;
    public final Object r;

    public CallRequestTask(Object target, int kind, Object extra) {
        p = kind;
        q = target;
        r = extra;
    }

    @Override
    public final void run() {
        Object target = this.q;
        switch (p) {
            case 3: {
                // Random audio search: the joined entry is read once more, then the call screen
                // opens with the entry's creator.
                DataSnapshot snapshot = (DataSnapshot) r;
                SearchCountListener listener = (SearchCountListener) target;
                listener.search.callRef.child(snapshot.getKey()).addListenerForSingleValueEvent(new CreatorNameListener(listener, snapshot));
                return;
            }
            case 5:
                // Home invite dialog: an incoming request was declined, so the requester is told.
                ((UserSelectionListener) target).fragment.sendInviteEvent("private-btnRequestCancel", (TopPikUserBean) r);
                return;
            default:
                return;
        }
    }
}
