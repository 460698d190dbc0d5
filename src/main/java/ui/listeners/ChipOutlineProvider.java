/*
 * Outline provider for a Chip. It has the chip's t field fill the outline when t is set, and
 * otherwise sets the outline's alpha to 0.
 */
package ui.listeners;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @TargetApi(21)
    @Override
    public final void getOutline(View view, Outline outline) {

        com.google.android.material.chip.a_2 drawable = this.chip.t;

        if (drawable != null) {
            drawable.getOutline(outline);
        } else {
            // Alpha 0 makes the outline fully transparent, so the view casts no shadow from it.
            outline.setAlpha(0.0f);
        }
    }
}
