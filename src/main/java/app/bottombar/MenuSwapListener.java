/*
 * Listener for a bottom app bar menu animation. It acts only if the animation finished without
 * being cancelled: it swaps in any pending menu held in the bar's s0 field, then calls bar.B with
 * the stored menu view, offset and visibility flag.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class MenuSwapListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    /**
     * Set on cancel, because Android calls onAnimationEnd after onAnimationCancel too, so the end
     * handler checks this flag before doing any work.
     */
    public boolean cancelled;
    public final boolean animateVisibility;
    public final int offset;

    public MenuSwapListener(BottomAppBar bar, ActionMenuView menuView, int offset, boolean animateVisibility) {
        this.bar = bar;
        this.menuView = menuView;
        this.offset = offset;
        this.animateVisibility = animateVisibility;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            int primaryActionMenuId = bar.s0;
            boolean showFab = primaryActionMenuId != 0;
            if (primaryActionMenuId != 0) {
                // Cleared before inflating so the same pending value is not applied again by a
                // later animation end.
                bar.s0 = 0;
                bar.getMenu().clear();
                bar.k(primaryActionMenuId);
            }

            bar.B(menuView, offset, animateVisibility, showFab);

        }
    }
}
