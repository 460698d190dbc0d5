package app.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galbevia.pansare.R;

import content.ForegroundServiceHelper;
import graphics.ColorUtils;
import theme.ThemeUtils;

public final class RippleUtils {

    /**
     * Log tag for the warning in validateRippleColor.
     */
    public static final String TAG = RippleUtils.class.getSimpleName();
    // Used to define a pressed state of a stateful Drawable.
    public static final int[] STATE_PRESSED = new int[] {android.R.attr.state_pressed};
    // Used to define a focused state of a stateful Drawable.
    public static final int[] STATE_FOCUSED = new int[] {android.R.attr.state_focused};
    // Used to define a pressed and selected state of a stateful Drawable.
    public static final int[] STATE_SELECTED_PRESSED =
            new int[] {android.R.attr.state_selected, android.R.attr.state_pressed};
    // Used to define a selected state of a stateful Drawable.
    public static final int[] STATE_SELECTED = new int[] {android.R.attr.state_selected};
    // Used to define an enabled and pressed state of a stateful Drawable.
    public static final int[] STATE_ENABLED_PRESSED =
            new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed};

    /**
     * Return ripple color for a color state list: the color for <code>state</code> (or the
     * list's default color) with its alpha doubled, capped at 255.
     *
     * @param colorStateList the color state list to generate ripple color from; null gives a
     *     transparent color.
     * @param state the drawable state to look up in <code>colorStateList</code>.
     */
    public static int getRippleColor(
            @Nullable ColorStateList colorStateList, int[] state) {
        int color;
        if (colorStateList != null) {
            color = colorStateList.getColorForState(state, colorStateList.getDefaultColor());
        } else {
            color = 0;
        }
        // Example: alpha 64 becomes 128; alpha 144 would be 288 and is capped at 255. A null list
        // gives color 0, whose alpha stays 0.
        return ColorUtils.setAlphaComponent(
                color, Math.min(Color.alpha(color) * 2, 255));
    }

    /*
    Returns the given ripple color, or a transparent ColorStateList if it is null. On SDK 22-27 a
    warning is logged when the default color is transparent but the enabled and pressed color is not.
     */
    public static ColorStateList validateRippleColor(@Nullable ColorStateList rippleColor) {
        if (rippleColor != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 // API 22
                    && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 // API 27
                    && Color.alpha(rippleColor.getDefaultColor()) == 0
                    && Color.alpha(rippleColor.getColorForState(STATE_ENABLED_PRESSED, 0)) != 0) {
                Log.w(
                        TAG,
                        "Use a non-transparent color for the default color as it will be used to"
                                + " finish ripple animations.");
            }

            return rippleColor;
        } else {
            return ColorStateList.valueOf(Color.TRANSPARENT);
        }
    }

    /**
     * Return whether the drawable state includes a value from enabledState and at least one from
     * focusedState, pressedState or hoveredState.
     *
     * @param stateSet The int drawable states to check.
     * @return true if enabled and one of focused, pressed or hovered.
     */
    public static boolean isEnabledAndInteractive(@NonNull int[] stateSet) {
        boolean enabledFound = false;
        boolean interactiveFound = false;
        // Order and duplicates in the set do not matter; an empty set returns false.
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                enabledFound = true;
            } else if (state == android.R.attr.state_focused
                    || state == android.R.attr.state_pressed
                    || state == android.R.attr.state_hovered) {
                interactiveFound = true;
            }
        }
        return enabledFound && interactiveFound;
    }

    /**
     * Creates ripple drawables masked by an inset white oval, colored from the theme's
     * colorControlHighlight attribute.
     */
    public static final class RippleDrawableFactory {

        /**
         * Return a ripple drawable whose mask is a white oval inset on every side.
         *
         * @param size inset applied on every side of the oval mask.
         */
        public static Drawable create(Context c, int size) {
            return createRippleDrawable(
                    c, size);
        }

        @NonNull
        private static Drawable createRippleDrawable(
                Context c, int size) {
            // The mask's color does not show; RippleDrawable only uses the mask to limit where the
            // ripple is drawn.
            GradientDrawable radialGradientDrawable = new GradientDrawable();
            radialGradientDrawable.setColor(Color.WHITE);
            radialGradientDrawable.setShape(GradientDrawable.OVAL);

            // The inset applies to all four sides, so 48-pixel bounds with size 8 leave a 32-pixel
            // oval.
            Drawable maskDrawable =
                    new InsetDrawable(radialGradientDrawable, size, size, size, size);
            // Stays transparent when the theme attribute cannot be resolved.
            ColorStateList rippleColor = ColorStateList.valueOf(Color.TRANSPARENT);
            TypedValue rippleDrawable = ThemeUtils.resolve(c, R.attr.colorControlHighlight);
            ColorStateList colorStateList = null;
            if (rippleDrawable != null) {
                // A resource id means the attribute points to a color resource, which may be a
                // selector; otherwise data holds the color value itself.
                if (rippleDrawable.resourceId != Resources.ID_NULL) {
                    colorStateList = ForegroundServiceHelper.getColorStateList(c, rippleDrawable.resourceId);
                } else {
                    colorStateList = ColorStateList.valueOf(rippleDrawable.data);
                }
            }
            if (colorStateList != null) {
                rippleColor = colorStateList;
            }

            // No content layer, so only the ripple is drawn, clipped by the mask.
            return new RippleDrawable(rippleColor, null, maskDrawable);
        }
    }
}
