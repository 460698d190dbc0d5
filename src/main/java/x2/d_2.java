package x2;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** Volley under the minified name the older chat screens call. */
public class d_2 {
    /** Volley.newRequestQueue */
    public static RequestQueue a(Context context) {
        return Volley.newRequestQueue(context);
    }
}
