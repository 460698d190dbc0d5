package utils;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.messaging.CallNotifications;
import app.messaging.PrefsHelper;

/**
 * The older screens' utility: reads from their "userData" preferences, sends a notification push
 * and formats times.
 */
public class IdGenerator {

    /** The value stored under key in the "userData" preferences, or "" when there is none. */
    public static String getPref(Context context, String key) {
        return context.getSharedPreferences("userData", Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * Sends a notification push (title, body, image) to token through the FCM legacy send, off the
     * main thread, with the server key the app keeps under "key".
     */
    public static void sendNotification(String token, String body, String title, String imageUrl) {
        // The key is read on the calling thread, before the pool task runs.
        String serverKey = PrefsHelper.preferences == null ? "" : PrefsHelper.getString("key");
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                // org.json drops a key put with a null value, so a null imageUrl sends no image
                // field.
                JSONObject notification = new JSONObject().put("title", title).put("body", body).put("image", imageUrl);
                CallNotifications.sendFcmMessage(new JSONObject().put("to", token)
                        .put("notification", notification).toString(), serverKey);
            } catch (JSONException | IOException e) {
                // Failures are only logged; the caller is not told.
                e.printStackTrace();
            }
        });
    }

    /** millis since the epoch in the given SimpleDateFormat pattern. */
    public static String formatDate(double millis, String pattern) {
        // Fractional millis are dropped, and the default locale and time zone apply.
        return new SimpleDateFormat(pattern).format(new Date((long) millis));
    }

    /** A notification id for an id string: the same id always gives the same number. */
    public static int generate(String id) {
        // Different ids can share a number: "Aa" and "BB" both hash to 2112.
        return id == null ? 0 : id.hashCode();
    }
}
