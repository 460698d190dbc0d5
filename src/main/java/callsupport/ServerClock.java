/*
 * Gets the server's current time in milliseconds. now() registers a one-shot read of the server
 * time offset, and onDataChange then adds that offset to the local clock and passes the sum to the
 * receiver given at construction.
 */
package callsupport;

import java.util.function.DoubleConsumer;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * The server's clock, on which the call screens measure talking time: local time plus
 * ".info/serverTimeOffset", read once.
 */
public final class ServerClock implements ValueEventListener {
    public final DoubleConsumer receiver;

    public ServerClock(DoubleConsumer receiver) {
        this.receiver = receiver;
    }

    public static void now(DoubleConsumer receiver) {
        FirebaseDatabase.getInstance().getReference(".info/serverTimeOffset").addListenerForSingleValueEvent(new ServerClock(receiver));
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        Double offset = snapshot.getValue(Double.class);
        // A missing offset counts as zero, so the receiver gets plain local time. For example,
        // local 1000 with offset -250 gives 750.
        receiver.accept(System.currentTimeMillis() + (offset == null ? 0 : offset));
    }

    /**
     * A cancelled read never calls the receiver.
     */
    @Override
    public void onCancelled(DatabaseError error) {
    }
}
