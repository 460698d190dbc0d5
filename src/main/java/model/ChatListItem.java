package model;

/** models.ChatListItem under the name SupportChatActivity uses. */
public class ChatListItem extends models.ChatListItem {
    public ChatListItem() {
    }

    public ChatListItem(String uid, String chatId) {
        super(uid, chatId);
    }
}
