/*
 * Writes a PrivateChatBean into private_chat with INSERT OR REPLACE, storing its message list as
 * one JSON string made by Gson.
 */
package app.history.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.galbevia.pansare.bean.ChatMessage;
import com.galbevia.pansare.bean.PrivateChatBean;
import com.galbevia.pansare.history.HistoryDatabaseClass;

import java.util.List;

public final class PrivateChatInsertAdapter extends EntityInsertionAdapter {
    public PrivateChatInsertAdapter(HistoryDatabaseClass historyDatabaseClass) {
        super(historyDatabaseClass);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns a bound key of 0 into NULL, so a bean with key 0 is written with a
        // NULL key; a bean read from the table keeps its stored key.
        return "INSERT OR REPLACE INTO `private_chat` (`key`,`room_id`,`messages`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        PrivateChatBean privateChatBean = (PrivateChatBean) obj;
        statement.bindLong(1, privateChatBean.key);
        if (privateChatBean.roomId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, privateChatBean.roomId);
        }
        List<ChatMessage> messages = privateChatBean.messages;
        // Example: a list of two messages becomes a JSON array of two objects; a new Gson is built
        // on every bind.
        String json = new Gson().toJson(messages);
        if (json == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, json);
        }
    }
}
