package chat;

import android.os.AsyncTask;

import com.galbevia.pansare.user.SupportChatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.function.Function;

/**
 * Pushes a sent chat message to the receiver's tokens, as the data push FCMService reads: "title_message"
 * = the sender's id (the chat it opens), "message" = the kind ("support message" here), "name" = the
 * sender's name, "chat" = the text, "image" = the sender's picture. The screen's own send posts it.
 */
public class SendNotificationTask extends AsyncTask<String, Void, String> {
    private final Function<String, String> send;
    public final String kind;
    public final String senderName;
    public final String senderId;
    public final String text;
    public final String picture;
    public final JSONArray tokens;

    public SendNotificationTask(SupportChatActivity activity, String senderId, String text, String picture, JSONArray tokens) {
        // Fixes the kind to "support message" and the sender name to activity.myName; other kinds
        // go through the protected constructor.
        this(activity::sendNotification, "support message", activity.myName, senderId, text, picture, tokens);
    }

    protected SendNotificationTask(Function<String, String> send, String kind, String senderName, String senderId,
            String text, String picture, JSONArray tokens) {
        this.send = send;
        this.kind = kind;
        this.senderName = senderName;
        this.senderId = senderId;
        this.text = text;
        this.picture = picture;
        this.tokens = tokens;
    }

    /** The send's answer, or null when there was no token to send to or the send failed. */
    @Override
    protected String doInBackground(String... params) {
        // With no receiver tokens the send function is never called.
        if (tokens.length() == 0) {
            return null;
        }
        try {
            JSONObject data = new JSONObject().put("title_message", senderId).put("message", kind)
                    .put("name", senderName).put("chat", text);
            // A null or empty picture leaves the "image" key out of the payload entirely.
            if (picture != null && !picture.isEmpty()) {
                data.put("image", picture);
            }
            // Only a "data" object is sent, with no "notification" block, so the receiver's
            // FCMService builds whatever is shown.
            return send.apply(new JSONObject().put("registration_ids", tokens).put("data", data).toString());
        } catch (JSONException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
