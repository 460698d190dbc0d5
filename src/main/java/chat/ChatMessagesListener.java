/*
 * Keeps a chat list in step with a database node. On each change, the messages list is emptied and
 * refilled with the children whose sender is one of the two ids, and then the adapter is attached
 * or refreshed and the list scrolls to the last entry. The SupportChatActivity constructor wires
 * in that screen's list, messages and id, and gives the built adapter back to the screen.
 */
package chat;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevia.pansare.user.SupportChatActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.List;
import java.util.Map;

import adapters.MessageAdapter;

/**
 * Watches one chat's messages (children of "Support Chat/<chatId>" or "Main Chat/<chatId>", in push
 * order) and shows those between the two users in the chat's list, the newest in view.
 */
public class ChatMessagesListener implements ValueEventListener {
    public final RecyclerView list;
    public final List<Map<String, Object>> messages;
    public final String myId;
    public final String hisId;
    public final MessageAdapter adapter;

    /** SupportChatActivity's: its list, into its messages, with its adapter. */
    @SuppressWarnings("unchecked")
    public ChatMessagesListener(SupportChatActivity activity, String hisId) {
        this(activity.messagesList, activity.messages, SupportChatActivity.myId, hisId);
        // The adapter field is set by the delegated constructor, so this line must follow
        // this(...). The screen then holds the adapter this listener refreshes.
        activity.messageAdapter = adapter;
    }

    public ChatMessagesListener(RecyclerView list, List<Map<String, Object>> messages, String myId, String hisId) {
        this.list = list;
        this.messages = messages;
        this.myId = myId;
        this.hisId = hisId;
        this.adapter = new MessageAdapter(messages, myId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDataChange(DataSnapshot snapshot) {
        // Each snapshot carries the whole node, so the list is rebuilt rather than appended to, in
        // snapshot order.
        messages.clear();
        for (DataSnapshot child : snapshot.getChildren()) {
            Map<String, Object> message = child.getValue(Map.class);
            Object sender = message.get("sender");
            if (myId.equals(sender) || hisId.equals(sender)) {
                messages.add(message);
            }
        }
        // The first snapshot attaches the adapter; later ones only notify it.
        if (list.getAdapter() != adapter) {
            list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Skipping an empty list avoids scrolling to position -1.
        if (!messages.isEmpty()) {
            list.scrollToPosition(messages.size() - 1);
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
