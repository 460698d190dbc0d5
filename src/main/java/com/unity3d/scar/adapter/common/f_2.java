/*
 * Runnable that calls show with its Activity on the owner's c store when run, so owner.c must be
 * set by then.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;

public final class f_2 implements Runnable {
    public final g_2 q;
    public final Activity p;

    public f_2(g_2 owner, Activity activity) {
        this.q = owner;
        this.p = activity;
    }

    @Override
    public final void run() {
        q.c.show(p);
    }
}
