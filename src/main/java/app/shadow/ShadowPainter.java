/*
 * Holds the paints and path for drawing a shadow and derives three colour variants from one base
 * colour in setShadowColor. The constructor calls it before the other paints are set up, so
 * shadowPaint already carries the glow variant when construction finishes.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPainter {

    public static final int[] shadowColors = new int[3];
    public static final float[] shadowStops = {0.0f, 0.5f, 1.0f};
    public static final int[] glowColors = new int[4];
    public static final float[] glowStops = {0.0f, 0.0f, 0.5f, 1.0f};
    public final Paint blurPaint;
    public int shadowColor;
    public int glowColor;
    public int solidColor;
    public final Paint shadowPaint = new Paint();
    public final Paint clearPaint = new Paint();
    public final Paint innerPaint;
    public final Path path = new Path();

    public ShadowPainter() {
        setShadowColor(-16777216);
        this.clearPaint.setColor(0);
        Paint paint = new Paint(4);
        this.blurPaint = paint;
        this.blurPaint.setStyle(Paint.Style.FILL);
        // innerPaint is copied from blurPaint after the fill style is set, so it starts with the
        // same flag value 4 and FILL style.
        this.innerPaint = new Paint(this.blurPaint);
    }


    public final void setShadowColor(int color) {
        this.glowColor = d0.a_2.e(color, 68);
        this.solidColor = d0.a_2.e(color, 20);
        this.shadowColor = d0.a_2.e(color, 0);
        this.shadowPaint.setColor(this.glowColor);
    }
}
