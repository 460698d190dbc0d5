package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** ContextCompat.getColor under the name TabView imports. */
public class SelfPermissionChecker {

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
