package tasks;

import com.galbevia.pansare.user.ChatActivity;

import java.util.ArrayList;

import chat.ChatMessagesListener;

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
        activity.listenerRef = n9.j_2.a().c("Main Chat").p(chatId);
        activity.chatListener = activity.listenerRef.c(
                new ChatMessagesListener(activity.messagesList, new ArrayList<>(), ChatActivity.myId, ChatActivity.hisId));
    }
}
