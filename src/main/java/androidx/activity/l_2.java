/*
 * Keeps an enabled flag and an optional Boolean consumer; b stores the new flag first, then passes
 * it to the consumer if one is set.
 */
package androidx.activity;

import callbacks.Consumer;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class l_2 {
    public final CopyOnWriteArrayList<a_2> b = new CopyOnWriteArrayList<>();
    public boolean a;
    public Consumer<Boolean> c;

    public l_2(boolean enabled) {
        this.a = enabled;
    }

    public final void b(boolean enabled) {
        this.a = enabled;
        if (this.c != null) {
            this.c.accept(Boolean.valueOf(enabled));
        }
    }

    public abstract void a();
}
