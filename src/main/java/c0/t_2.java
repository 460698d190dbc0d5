package c0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

/**
 * NotificationCompat.Builder under the minified name FCMService calls. Its notification's fields
 * (the small icon, the flags) and the content intent are set directly, as fields u and g; a()
 * applies them and builds.
 */
public class t_2 extends NotificationCompat.Builder {
    /** The notification the builder fills: its icon and flags go into the one a() builds. */
    public final Notification u = new Notification();
    /** contentIntent */
    public PendingIntent g;

    public t_2(Context context, String channelId) {
        super(context, channelId);
    }

    /** setContentTitle */
    public t_2 d(CharSequence title) {
        setContentTitle(title);
        return this;
    }

    /** setContentText */
    public t_2 c(CharSequence text) {
        setContentText(text);
        return this;
    }

    /** setFlag */
    public t_2 e(int mask, boolean value) {
        u.flags = value ? u.flags | mask : u.flags & ~mask;
        return this;
    }

    /** setLargeIcon */
    public t_2 f(Bitmap icon) {
        setLargeIcon(icon);
        return this;
    }

    /** setSound */
    public t_2 g(Uri sound) {
        setSound(sound);
        return this;
    }

    /** build */
    public Notification a() {
        setSmallIcon(u.icon);
        setContentIntent(g);
        Notification notification = build();
        notification.flags |= u.flags;
        return notification;
    }
}
