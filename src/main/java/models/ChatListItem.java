package models;

/**
 * An entry of a user's chat list ("Main ChatList/<me>/<him>", "Support ChatList/<me>/<him>"): the other
 * user's id and the id of the chat both entries share.
 */
public class ChatListItem {
    private String uid;
    private String chatId;

    /**
     * Firebase's getValue(Class) needs this no-argument constructor and the setters to build
     * entries.
     */
    public ChatListItem() {
    }

    public ChatListItem(String uid, String chatId) {
        this.uid = uid;
        this.chatId = chatId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }
}
