/*
 * Declares the chat history operations: look up a room's stored chat, append one message, and read
 * the latest message.
 */
package app.history.dao;

import com.galbevia.pansare.bean.ChatMessage;
import com.galbevia.pansare.bean.PrivateChatBean;

public interface ChatDao {

    PrivateChatBean findByRoomId(String roomId);

    void addMessage(String roomId, ChatMessage message);

    ChatMessage getLastMessage(String roomId);
}
