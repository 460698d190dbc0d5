// Stand-in for Firebase Realtime Database under the minified name the older screens call: Query,
// handing on to the in-memory stand-in (com.google.firebase.database.Query).
package n9;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public class n_2 {
    public final Query query;

    public n_2(Query query) {
        this.query = query;
    }

    /** addListenerForSingleValueEvent */
    public void b(q listener) {
        query.addListenerForSingleValueEvent(new Forward(listener));
    }

    /** addValueEventListener; returns the listener. */
    public q c(q listener) {
        query.addValueEventListener(new Forward(listener));
        return listener;
    }

    /** removeEventListener */
    public void j(q listener) {
        query.removeEventListener(new Forward(listener));
    }

    /** orderByChild */
    public n_2 i(String childPath) {
        return new n_2(query.orderByChild(childPath));
    }

    /** equalTo(String) */
    public n_2 f(String value) {
        return new n_2(query.equalTo(value));
    }

    /** equalTo(double) */
    public n_2 e(double value) {
        return new n_2(query.equalTo(value));
    }

    /** limitToFirst */
    public n_2 g(int limit) {
        return new n_2(query.limitToFirst(limit));
    }

    /** Hands the stand-in's calls on to a q; equal for the same q, so removing finds it. */
    static final class Forward implements ValueEventListener {
        final q target;

        Forward(q target) {
            this.target = target;
        }

        @Override
        public void onDataChange(DataSnapshot snapshot) {
            target.h(new c_2(snapshot));
        }

        @Override
        public void onCancelled(DatabaseError error) {
            target.g(new d_2(error));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Forward && ((Forward) o).target == target;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(target);
        }
    }
}
