// Stand-in for the lucky-wheel library's PielView (vendored in this package): the drawn pie that spins.
package com.galbevia.pansare.SpinWheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

import model.LuckyItem;

public class PielView extends View {

    int rounds = 4;
    IntConsumer rotateDone;
    private List<LuckyItem> items = new ArrayList<>();
    private boolean spinning;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    PielView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    void setData(List<LuckyItem> items) {
        this.items = items;
        invalidate();
    }

    /**
     * Spins whole rounds (counter-clockwise when rotation is 1, else clockwise) and stops with slice
     * index at the top, then reports it. A call while spinning is ignored.
     */
    public void rotateTo(int index, int rotation, boolean startSlow) {
        if (spinning || items.isEmpty()) {
            return;
        }
        spinning = true;
        float sweep = 360f / items.size();
        float from = getRotation() % 360;
        float stop = (360 - index * sweep) % 360;
        float to = rotation == 1
                ? from - rounds * 360 - ((from - stop) % 360 + 360) % 360
                : from + rounds * 360 + ((stop - from) % 360 + 360) % 360;
        ObjectAnimator spin = ObjectAnimator.ofFloat(this, View.ROTATION, from, to);
        spin.setDuration(rounds * 1000L + 900L);
        spin.setInterpolator(startSlow ? new AccelerateDecelerateInterpolator() : new DecelerateInterpolator());
        spin.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                spinning = false;
                if (rotateDone != null) {
                    rotateDone.accept(index);
                }
            }
        });
        spin.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float sweep = 360f / items.size();
        box.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Slice i is centred at the top when the view's rotation is -i * sweep.
        for (int i = 0; i < items.size(); i++) {
            LuckyItem item = items.get(i);
            paint.setColor(item.color);
            canvas.drawArc(box, -90 - sweep / 2 + i * sweep, sweep, true, paint);
            canvas.save();
            canvas.rotate(i * sweep, cx, cy);
            paint.setColor(item.textColor);
            paint.setTextSize(radius / 7);
            // Each slice gets only its colour and its two texts in this stub; the library's
            // PielView also draws each item's icon image.
            if (item.topText != null) {
                canvas.drawText(item.topText, cx, cy - radius * 0.7f, paint);
            }
            paint.setTextSize(radius / 11);
            if (item.secondaryText != null) {
                canvas.drawText(item.secondaryText, cx, cy - radius * 0.55f, paint);
            }
            canvas.restore();
        }
    }
}
