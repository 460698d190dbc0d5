/*
 * Attaches a message listener to one chat's node and keeps both that reference and the returned
 * listener on the activity, the pair a later removeEventListener needs.
 */
package tasks;

import com.galbevia.pansare.user.ChatActivity;

import java.util.ArrayList;

import chat.ChatMessagesListener;
import com.google.firebase.database.FirebaseDatabase;

/** ChatActivity's message loader: watches "Main Chat/<chatId>" into the chat's list. */
public class LoadMessagesTask implements Runnable {
    public final ChatActivity activity;
    public final String chatId;

    public LoadMessagesTask(ChatActivity activity, String chatId) {
        this.activity = activity;
        this.chatId = chatId;
    }

    @Override
    public void run() {
        activity.listenerRef = FirebaseDatabase.getInstance().getReference("Main Chat").child(chatId);
        // Each run starts the listener with a new empty list, and the two ids are read from
        // ChatActivity's static fields when the task runs.
        activity.chatListener = activity.listenerRef.addValueEventListener(
                new ChatMessagesListener(activity.messagesList, new ArrayList<>(), ChatActivity.myId, ChatActivity.hisId));
    }
}
