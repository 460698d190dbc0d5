/*
 * Fetches a profile once and hands its name and picture to a Receiver as strings that are never
 * null; read builds the listener and attaches it in one call. A cancelled read calls nothing, so
 * the receiver is then never invoked.
 */
package callsupport;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/** Reads a call partner's name and picture once from "profiles/<uid>" ("name", "profile"; "" when absent). */
public final class PartnerProfile implements ValueEventListener {

    public interface Receiver {
        void receive(String name, String picture);
    }

    public final Receiver receiver;

    public PartnerProfile(Receiver receiver) {
        this.receiver = receiver;
    }

    public static void read(String uid, Receiver receiver) {
        FirebaseDatabase.getInstance().getReference().child("profiles").child(uid).addListenerForSingleValueEvent(new PartnerProfile(receiver));
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        receiver.receive(text(snapshot, "name"), text(snapshot, "profile"));
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }

    private static String text(DataSnapshot snapshot, String key) {
        Object value = snapshot.child(key).getValue();
        // Values that are not strings come back through toString; for example, a stored number 5
        // gives "5".
        return value == null ? "" : value.toString();
    }
}
