// Stand-in for Firebase Realtime Database (in-memory, for this build): reads, listeners and queries.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Objects;

/** A location plus the ordering/filter the code asks for; immutable, each call returns a new one. */
public class Query {
    final String path;
    final String orderBy; // child path to order by; null orders by key
    final boolean hasEqual;
    final Object equal;
    final int limit; // limitToFirst; 0 = no limit

    Query(String path, String orderBy, boolean hasEqual, Object equal, int limit) {
        this.path = path;
        this.orderBy = orderBy;
        this.hasEqual = hasEqual;
        this.equal = equal;
        this.limit = limit;
    }

    public Query orderByChild(String childPath) {
        // A second call replaces the ordering; Firebase throws when orderBy is called twice.
        return new Query(path, Repo.join("", childPath), hasEqual, equal, limit);
    }

    public Query equalTo(String value) {
        return new Query(path, orderBy, true, value, limit);
    }

    public Query equalTo(double value) {
        return new Query(path, orderBy, true, value, limit);
    }

    public Query limitToFirst(int limit) {
        if (limit <= 0) throw new IllegalArgumentException("Limit must be a positive integer!");
        return new Query(path, orderBy, hasEqual, equal, limit);
    }

    /** Called now (posted to the main looper) with the current data, then after every change. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Repo.listen(this, listener, false);
        return listener;
    }

    /** Called once (posted to the main looper) with the current data. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Repo.listen(this, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        Repo.unlisten(this, listener);
    }

    /** The current data, as an already completed Task. */
    public Task<DataSnapshot> get() {
        // The Task is already complete; Firebase's get() completes only after trying the server.
        return Tasks.forResult(Repo.snapshot(this));
    }

    boolean isPlain() {
        return orderBy == null && !hasEqual && limit == 0;
    }

    boolean sameSpec(Query other) {
        return path.equals(other.path) && Objects.equals(orderBy, other.orderBy)
                && hasEqual == other.hasEqual && Objects.equals(equal, other.equal) && limit == other.limit;
    }
}
