/*
 * Drives the button's shadow through its elevation and translationZ. On API 21, i() sets both
 * values directly from the view's state. On later levels, j() installs a StateListAnimator whose
 * entries come from createElevationAnimator. f() and isShadowDisabled() test the same two
 * conditions, so they must change together: the shadow delegate's outer flag, or b with a negative
 * size dimension.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;

public final class FabLollipopImpl extends FloatingActionButtonImpl {
    /**
     * Last animator installed by j(). It is compared by reference with the view's current animator
     * to decide whether to rebuild.
     */
    public StateListAnimator shadowAnimator;

    public FabLollipopImpl(FloatingActionButton floatingActionButton, FloatingActionButton.ShadowDelegateImpl shadowDelegate) {
        super(floatingActionButton, shadowDelegate);
    }

    @Override
    public final float e() {
        return this.q.getElevation();
    }

    @Override
    public final void f(Rect rect) {
        // The delegate's outer flag defers to the superclass. A negative size dimension with b set
        // gives an equal inset on every side: -40 gives (0 - -40) / 2 = 20, and -41 also gives 20
        // because integer division truncates.
        if (((FloatingActionButton.ShadowDelegateImpl) r).this$0.y) {
            super.f(rect);
        }
        else if (this.b && q.getSizeDimension() < 0) {
            int inset = (0 - q.getSizeDimension()) / 2;
            rect.set(inset, inset, inset, inset);
        }
        else {
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public final void g() {
    }

    @Override
    public final void h() {
        n();
        throw null;
    }

    @Override
    public final void i(int[] state) {
        // Only API 21 is handled here. Pressed wins over focused or hovered, and a disabled button
        // gets zero for both elevation and translationZ.
        if (Build.VERSION.SDK_INT == 21) {
            FloatingActionButton floatingActionButton = this.q;
            if (floatingActionButton.isEnabled()) {
                floatingActionButton.setElevation(d_3);
                if (floatingActionButton.isPressed()) {
                    floatingActionButton.setTranslationZ(f);
                } else if (!floatingActionButton.isFocused() && !floatingActionButton.isHovered()) {
                    floatingActionButton.setTranslationZ(0.0f);
                } else {
                    floatingActionButton.setTranslationZ(e);
                }
            } else {
                floatingActionButton.setElevation(0.0f);
                floatingActionButton.setTranslationZ(0.0f);
            }
        }
    }

    @Override
    public final void j(float elevation, float focusedTranslationZ, float pressedTranslationZ) {
        int sdkInt = Build.VERSION.SDK_INT;
        FloatingActionButton floatingActionButton = this.q;
        // On API 21 no animator is installed; only the drawable state is refreshed.
        if (sdkInt == 21) {
            floatingActionButton.refreshDrawableState();
        } else if (floatingActionButton.getStateListAnimator() == this.shadowAnimator) {
            // Only rebuild when the view still uses the animator created here
            StateListAnimator stateListAnimator = new StateListAnimator();
            // A StateListAnimator plays the first entry whose state set matches, so the order of
            // these addState calls sets the priority. C takes the pressed translation, and D to F
            // take the focused one.
            stateListAnimator.addState(FloatingActionButtonImpl.C, createElevationAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(FloatingActionButtonImpl.D, createElevationAnimator(elevation, focusedTranslationZ));
            stateListAnimator.addState(FloatingActionButtonImpl.E, createElevationAnimator(elevation, focusedTranslationZ));
            stateListAnimator.addState(FloatingActionButtonImpl.F, createElevationAnimator(elevation, focusedTranslationZ));
            AnimatorSet animatorSet = new AnimatorSet();
            ArrayList animatorList = new ArrayList();
            animatorList.add(ObjectAnimator.ofFloat(floatingActionButton, "elevation", new float[]{elevation}).setDuration(0L));
            // On API 22 to 24, an extra 100 ms step holds translationZ at its current value before
            // it drops to 0. That makes this set last 200 ms there and 100 ms on later levels.
            if (sdkInt >= 22 && sdkInt <= 24) {
                animatorList.add(ObjectAnimator.ofFloat(floatingActionButton, View.TRANSLATION_Z, new float[]{floatingActionButton.getTranslationZ()}).setDuration(100L));
            }
            animatorList.add(ObjectAnimator.ofFloat(floatingActionButton, View.TRANSLATION_Z, new float[]{0.0f}).setDuration(100L));
            animatorSet.playSequentially((Animator[]) animatorList.toArray(new Animator[0]));
            animatorSet.setInterpolator(FloatingActionButtonImpl.x);
            stateListAnimator.addState(FloatingActionButtonImpl.G, animatorSet);
            stateListAnimator.addState(FloatingActionButtonImpl.H, createElevationAnimator(0.0f, 0.0f));
            // Stored before installing so that the next call's reference check matches.
            this.shadowAnimator = stateListAnimator;
            floatingActionButton.setStateListAnimator(stateListAnimator);
        }
        if (isShadowDisabled()) {
            n();
            throw null;
        }
    }

    @Override
    public final void l() {
    }

    /**
     * Empty, so a rotation change reported by FabPreDrawListener has no effect for this class.
     */
    @Override
    public final void m() {
    }

    /**
     * Elevation jumps at 0 ms while translationZ animates over 100 ms alongside it. The
     * interpolator applies to both.
     */
    public final AnimatorSet createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(this.q, "elevation", new float[]{elevation}).setDuration(0L)).with(ObjectAnimator.ofFloat(this.q, View.TRANSLATION_Z, new float[]{translationZ}).setDuration(100L));
        animatorSet.setInterpolator(FloatingActionButtonImpl.x);
        return animatorSet;
    }

    /**
     * True exactly when f() would use the superclass or the size-based inset.
     */
    public final boolean isShadowDisabled() {
        return ((FloatingActionButton.ShadowDelegateImpl) r).this$0.y || (this.b && this.q.getSizeDimension() < 0);
    }
}
