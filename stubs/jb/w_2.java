// Stand-in for Firebase Messaging's RemoteMessage under the minified name the older FCMService takes,
// handing on to the push stand-in (com.google.firebase.messaging.RemoteMessage).
package jb;

import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import s.h_2;

public class w_2 {
    /** The push as delivered: its extras. */
    public final Bundle y;
    private final RemoteMessage message;

    public w_2(Bundle y) {
        this.y = y;
        message = new RemoteMessage(y);
    }

    /** getData(), as an ArrayMap (s.h_2) */
    public Map<String, String> O() {
        return new h_2<>(message.getData());
    }

    /** getNotification(); null when the push has none */
    public Notification c0() {
        RemoteMessage.Notification notification = message.getNotification();
        return notification == null ? null : new Notification(notification);
    }

    /** RemoteMessage.Notification: a = title, b = body, c = image URL. */
    public static final class Notification {
        public final String a;
        public final String b;
        public final String c;

        Notification(RemoteMessage.Notification notification) {
            a = notification.getTitle();
            b = notification.getBody();
            Uri image = notification.getImageUrl();
            c = image == null ? null : image.toString();
        }
    }
}
