/*
 * RecyclerView that lays items out in a vertical list with overlapping, parallax-style scrolling.
 * Its constructor installs a vertical LinearLayoutManager, an item decoration giving items a
 * negative 10 dp bottom offset so the next one overlaps, and a scroll listener. On each scroll the
 * listener gives CardViews rising elevation, resets translation on views after index first, and
 * shifts the first view by half its top offset.
 */
package com.quabefen.parallaxrecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ParallaxRecyclerView extends RecyclerView {

    public static final int DEFAULT_ZERO = 0;

    public ParallaxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout preview setup stops here, so no manager, decoration or listener is
        // attached.
        if (isInEditMode()) return;

        //Set a vertical LinearLayoutManager
        setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));

        //Decorate list with offsets
        g(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.ViewHolder viewHolder = RecyclerView.I(view);
                int viewPosition = viewHolder != null ? viewHolder.d() : RecyclerView.NO_POSITION;
                if (viewPosition != state.b() - 1) {
                    // At density 3.0 the offset is -(int)(10 * 3 + 0.5) = -30 px; the view whose
                    // d() value equals state.b() - 1 gets none.
                    outRect.bottom = -getPixelFromDips(context,10);
                }
            }
        });

        //Add scroll listener
        h(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recycler, int dx, int dy) {
                LinearLayoutManager lm = (LinearLayoutManager) recycler.getLayoutManager();
                if (lm == null) return;
                int first = lm.F0();
                int visibleCount = lm.G0() - first;
                int elevation = 1;
                // Indices run from first - 1 to first + visibleCount + 1, which equals G0() + 1,
                // one slot past each end; null views are skipped.
                for (int i = first - 1; i <= first + visibleCount + 1; i++) {
                    View v = lm.q(i);
                    if (v != null) {
                        if (v instanceof CardView) {
                            ((CardView) v).setCardElevation(getPixelFromDips(context,elevation));
                            // Elevation climbs 1, 6, 11 dp per CardView found; at density 2.0 that
                            // is 2, 12 and 22 px, so later cards sit above earlier ones.
                            elevation = elevation + 5;
                        }
                        //Move all elements between top and first to initial position
                        float translationY = v.getTranslationY();
                        if (i > first && translationY != DEFAULT_ZERO) {
                            v.setTranslationY(DEFAULT_ZERO);
                        }
                    }
                }
                //Move first element to half of the scroll value
                View firstView = lm.q(first);
                if (firstView != null) {
                    // Once the view is partly scrolled off, getTop() is negative, so top -80 gives
                    // translation +40 and the view moves at half the scroll speed.
                    firstView.setTranslationY(-firstView.getTop() / 2f);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }

    //Convert dips to pixels, rounded
    private int getPixelFromDips(Context context, float dips) {
        // Adding 0.5 before the int cast rounds to nearest for positive input: 10 dips at density
        // 2.625 is 26.25, becoming 26.
        return (int) (dips * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
