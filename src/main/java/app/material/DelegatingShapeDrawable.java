/*
 * Drawable that forwards bounds, state, alpha, color filter, tint and shape changes to a wrapped
 * MaterialShapeDrawable held in a ShapeState. It draws that drawable only while the state is
 * active. Active is recomputed on every state change and is true only when the state set has
 * enabled plus focused, pressed or hovered. ShapeState serves as the ConstantState, so newDrawable
 * and mutate each copy both the wrapped drawable and the active flag.
 */
package app.material;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import drawable.Tintable;
import shape.MaterialShapeDrawable;
import shape.ShapeAppearanceModel;
import shape.Shapeable;

public final class DelegatingShapeDrawable extends Drawable implements Shapeable, Tintable {
    public ShapeState state;
    public DelegatingShapeDrawable(ShapeState state) {
        this.state = state;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Inactive states draw nothing, so the shape shows only during interaction.
        if (state.active) {
            state.drawable.draw(canvas);
        }
    }

    @Override
    public int getOpacity() {
        return state.drawable.getOpacity();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        state.drawable.setBounds(bounds);
    }

    @Override
    public boolean onStateChange(int[] state) {
        boolean changed = super.onStateChange(state);
        // Always forwarded, even when super reports no change, so the wrapped drawable's state
        // matches this one's.
        boolean updatedShapeDrawableState = this.state.drawable.setState(state);
        changed = updatedShapeDrawableState || changed;
        boolean newActive = RippleUtils.isEnabledAndInteractive(state);
        // A change in active alone counts as a change, so the caller redraws. For example,
        // {enabled, pressed} makes it true and {enabled} alone makes it false.
        if (this.state.active != newActive) {
            this.state.active = newActive;
            changed = true;
        }
        return changed;
    }

    @Override
    public boolean isStateful() {
        // Always stateful, so state changes keep arriving to drive the active flag.
        return true;
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        return state;
    }

    @Override
    public Drawable mutate() {
        // A fresh ShapeState replaces the current one, so later tint, shape or active changes no
        // longer affect other drawables made from the old state.
        ShapeState newState = new ShapeState(state);
        state = newState;
        return this;
    }

    @Override
    public void setAlpha(int alpha) {
        state.drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        state.drawable.setColorFilter(colorFilter);
    }

    @Override
    public void setShapeAppearanceModel(@NonNull ShapeAppearanceModel shapeAppearanceModel) {
        state.drawable.setShapeAppearanceModel(shapeAppearanceModel);
    }

    @Override
    public void setTint(int tintColor) {
        state.drawable.setTint(tintColor);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        state.drawable.setTintList(tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        state.drawable.setTintMode(tintMode);
    }

    public static final class ShapeState extends Drawable.ConstantState {
        @NonNull
        public final MaterialShapeDrawable drawable;
        /**
         * Starts false, so nothing is drawn until a state change makes it true.
         */
        public boolean active;

        public ShapeState(@NonNull MaterialShapeDrawable drawable) {
            this.drawable = drawable;
            this.active = false;
        }

        public ShapeState(@NonNull ShapeState copy) {
            drawable =
                    (MaterialShapeDrawable) copy.drawable.drawableState.newDrawable();
            active = copy.active;
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }

        @NonNull
        @Override
        public Drawable newDrawable() {
            // Each new drawable gets a copy of this state, so drawables made from it are
            // independent of one another.
            return new DelegatingShapeDrawable(new ShapeState(this));
        }
    }
}
