package app.handler;

import android.os.Build;

/**
 * <p>Packages up the logic for setting the PendingIntent immutable flag for multiple API levels.</p>
 *
 */
public final class PendingIntentFlags {

    /**
     * On API levels below M the flag is 0, so OR-ing it into PendingIntent flags changes nothing
     * there.
     */
    public static final int FLAG_IMMUTABLE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 67108864 : 0;
}
