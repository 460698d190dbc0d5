/*
 * Before each draw, compares the button's rotation with the value last stored in the
 * implementation's j field. On a change it stores the new value and calls m(); returning true lets
 * the draw go ahead.
 */
package app.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

public final class FabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final FloatingActionButtonImpl impl;

    public FabPreDrawListener(FloatingActionButtonImpl impl) {
        this.impl = impl;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        FloatingActionButtonImpl fabImpl = this.impl;
        float rotation = fabImpl.q.getRotation();
        if (fabImpl.j != rotation) {
            fabImpl.j = rotation;
            fabImpl.m();
        }
        return true;
    }
}
