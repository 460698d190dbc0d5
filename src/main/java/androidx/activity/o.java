/*
 * Adapts a Runnable to the platform's back-invocation callback, running it on every onBackInvoked
 * call.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

public final class o implements OnBackInvokedCallback {
    public final Runnable b;
    public final int a;

    public o(Runnable runnable, int kind) {
        this.a = kind;
        this.b = runnable;
    }

    @Override
    public final void onBackInvoked() {
        Runnable runnable = this.b;
        runnable.run();
    }
}
