package d0;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/** ContextCompat under the minified name the older screens call, handing on to it. */
public class a_2 {
    /** checkSelfPermission */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** startForegroundService */
    public static void e(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }
}
