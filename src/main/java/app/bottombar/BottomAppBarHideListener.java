/*
 * Animator listener for a bottom app bar that does nothing when the animation starts and, when it
 * ends, sets the bar's k0_3 field back to null.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarHideListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomAppBarHideListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        bar.k0_3 = null;
    }
}
