package callsupport;

import n9.c_2;
import n9.d_2;
import n9.j_2;
import n9.q;

/** Reads a call partner's name and picture once from "profiles/<uid>" ("name", "profile"; "" when absent). */
public final class PartnerProfile implements q {

    public interface Receiver {
        void receive(String name, String picture);
    }

    public final Receiver receiver;

    public PartnerProfile(Receiver receiver) {
        this.receiver = receiver;
    }

    public static void read(String uid, Receiver receiver) {
        j_2.a().b().p("profiles").p(uid).b(new PartnerProfile(receiver));
    }

    @Override
    public void h(c_2 snapshot) {
        receiver.receive(text(snapshot, "name"), text(snapshot, "profile"));
    }

    @Override
    public void g(d_2 error) {
    }

    private static String text(c_2 snapshot, String key) {
        Object value = snapshot.snapshot.child(key).getValue();
        return value == null ? "" : value.toString();
    }
}
