package tasks;

import com.galbevia.pansare.user.ChatActivity;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

import chat.SendNotificationTask;

/**
 * ChatActivity's send: unless a block stands between the two users, adds the message to
 * "Main Chat/<chatId>" ({sender, receiver, msg, isSeen, timestamp, type}, as the support chat writes
 * them), then pushes it to the receiver as a "message" push.
 */
public class SendMessageTask extends SendNotificationTask {
    public final ChatActivity activity;

    public SendMessageTask(ChatActivity activity, String myId, String text, String picture, JSONArray tokens) {
        // The push is sent through activity.sendPushMessage by the parent task, after the database
        // write below.
        super(activity::sendPushMessage, "message", activity.userName, myId, text, picture, tokens);
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        // A blocked chat, or one with no chatId yet, writes nothing and sends no push; null is
        // returned.
        if (activity.isBlocked || activity.chatId == null) {
            return null;
        }
        Map<String, Object> message = new HashMap<>();
        message.put("sender", senderId);
        message.put("receiver", ChatActivity.hisId);
        message.put("msg", text);
        message.put("isSeen", false);
        // Stored as a string of epoch milliseconds, for example "1234567890123", not as a number,
        // to match the other writers of this node.
        message.put("timestamp", "" + System.currentTimeMillis());
        message.put("type", "text");
        // push() makes a new key that sorts in creation order, so messages list in send order. The
        // write is not awaited before the push is sent.
        FirebaseDatabase.getInstance().getReference("Main Chat").child(activity.chatId).push().setValue(message);
        return super.doInBackground(params);
    }
}
