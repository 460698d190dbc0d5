// Stand-in for com.google.firebase.messaging.RemoteMessage: a push as delivered, read from its extras.
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import androidx.collection.ArrayMap;

import java.util.Map;

public final class RemoteMessage {

    private final Bundle bundle;

    /** Extras: "from", the data pairs, and the notification under gcm.n.title / gcm.n.body / gcm.n.image. */
    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new ArrayMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Only "from" and keys starting "google." or "gcm." are left out here, while Firebase
            // also drops reserved keys such as collapse_key and message_type.
            if (value instanceof String && !key.equals("from") && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith("gcm.n.")) {
                return new Notification(bundle);
            }
        }
        return null;
    }

    public static class Notification {

        private final String title;
        private final String body;
        private final String imageUrl;

        private Notification(Bundle bundle) {
            title = bundle.getString("gcm.n.title");
            body = bundle.getString("gcm.n.body");
            imageUrl = bundle.getString("gcm.n.image");
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return imageUrl == null ? null : Uri.parse(imageUrl);
        }
    }
}
