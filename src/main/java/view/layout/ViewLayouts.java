package view.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

@SuppressWarnings("unused")
public abstract class ViewLayouts {
    public interface LayoutCallback {
        void onLayout();
    }

    /**
     * Margin layout parameters that also carry a gravity value.
     *
     * @see android.view.Gravity
     */
    public static class GravityLayoutParams extends ViewGroup.MarginLayoutParams {
        /**
         * Location of the child within the parent.
         *
         * @see android.view.Gravity
         */
        public int gravity = 0;

        /**
         * Creates a new set of layout parameters. The values are extracted from
         * the supplied attributes set and context.
         *
         * @param c the application environment
         * @param attrs the set of attributes from which to extract the layout
         *              parameters' values
         */
        public GravityLayoutParams(Context c, AttributeSet attrs) {
            // Width, height and margins are read from the same attributes.
            super(c, attrs);

            TypedArray a = c.obtainStyledAttributes(attrs, androidx.activity.q_2.u);
            // the gravity is the first attribute of the styleable
            gravity = a.getInt(0, Gravity.NO_GRAVITY);
            // The TypedArray must be recycled once read.
            a.recycle();
        }

        public GravityLayoutParams() {
            // By default the view wraps its content in both directions and is placed at the start,
            // centred vertically.
            super(WRAP_CONTENT, WRAP_CONTENT);
            gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        }

        public GravityLayoutParams(GravityLayoutParams source) {
            super(source);
            // Keeps the source gravity along with its size and margins.
            this.gravity = source.gravity;
        }

        public GravityLayoutParams(ViewGroup.LayoutParams source) {
            // Generic params carry no gravity, so it stays 0, which is Gravity.NO_GRAVITY.
            super(source);
        }
    }
}
