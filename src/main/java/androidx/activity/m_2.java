/*
 * Consumer that picks its action from the kind fixed at construction and casts the stored object
 * to match. Kind 0 calls c() only when VersionCheck.isRecent() is true, and kind 1 hands the
 * received Intent with the target to u_2.f. Any other kind passes the WindowModeInfo's active
 * flag, with false, to m, but only when K() returns true.
 */
package androidx.activity;

import android.content.Intent;

import androidx.fragment.app.e0_2;
import androidx.fragment.app.u_2;

import callbacks.Consumer;
import compat.VersionCheck;
import core.WindowModeInfo;

public final class m_2 implements Consumer {
    public final int a;
    public final Object b;

    public m_2(Object obj, int kind) {
        this.a = kind;
        this.b = obj;
    }

    @Override
    public final void accept(Object obj) {
        Object target = this.b;
        switch (a) {
            case 0:
                if (VersionCheck.isRecent()) {
                    ((OnBackPressedDispatcher) target).c();
                }
                return;
            case 1:
                u_2.f((u_2) target, (Intent) obj);
                return;
            default:
                if (((e0_2) target).K()) {
                    ((e0_2) target).m(((WindowModeInfo) obj).active, false);
                    return;
                }
                return;
        }
    }
}
