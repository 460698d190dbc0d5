// Stand-in for the lucky-wheel library's LuckyWheelView (vendored in this package): a wheel that reports where it stops.
package com.galbevia.pansare.SpinWheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

import model.LuckyItem;

public class LuckyWheelView extends FrameLayout {

    public PielView pielView;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pielView = new PielView(context);
        pielView.rotateDone = index -> {
            if (listener != null) {
                listener.LuckyRoundItemSelected(index);
            }
        };
        addView(pielView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setData(List<LuckyItem> data) {
        pielView.setData(data);
    }

    /** Whole turns before a spin stops. */
    public void setRound(int rounds) {
        pielView.rounds = rounds;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface LuckyRoundItemSelectedListener {
        /** Told the index of the slice the wheel stopped on. */
        void LuckyRoundItemSelected(int index);
    }
}
