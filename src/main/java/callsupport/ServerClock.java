package callsupport;

import java.util.function.DoubleConsumer;

import n9.c_2;
import n9.d_2;
import n9.j_2;
import n9.q;

/**
 * The server's clock, on which the call screens measure talking time: local time plus
 * ".info/serverTimeOffset", read once.
 */
public final class ServerClock implements q {
    public final DoubleConsumer receiver;

    public ServerClock(DoubleConsumer receiver) {
        this.receiver = receiver;
    }

    public static void now(DoubleConsumer receiver) {
        j_2.a().c(".info/serverTimeOffset").b(new ServerClock(receiver));
    }

    @Override
    public void h(c_2 snapshot) {
        Double offset = snapshot.g(Double.class);
        receiver.accept(System.currentTimeMillis() + (offset == null ? 0 : offset));
    }

    @Override
    public void g(d_2 error) {
    }
}
