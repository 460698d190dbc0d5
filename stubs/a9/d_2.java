// Stand-in for androidx.viewbinding under the minified name the older screens call: ViewBindings,
// handing on to the stand-in (androidx.viewbinding.ViewBindings).
package a9;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public class d_2 {
    /** findChildViewById */
    public static <T extends View> T o(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
