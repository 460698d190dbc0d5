package c0;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** ActivityCompat under the minified name the older screens call, handing on to it. */
public class b_2 {
    /** requestPermissions */
    public static void f(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /** shouldShowRequestPermissionRationale */
    public static boolean g(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
