/*
 * Keeps each room's private chat as one private_chat row whose messages column holds the whole
 * message list as JSON. The three read methods bind the room id into a pooled query, map the first
 * matching row to a PrivateChatBean and parse the JSON back into a list. addMessage reads the row
 * and rewrites it with the message appended, inside one transaction, through insertChat and the
 * insert adapter. getLastMessage takes the tail of the parsed list.
 */
package app.history.dao;

import android.database.Cursor;

import com.galbevia.pansare.bean.ChatMessage;
import com.galbevia.pansare.bean.PrivateChatBean;
import com.galbevia.pansare.history.HistoryDatabaseClass;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import personalchat.ChatMessageParser;

import java.util.ArrayList;
import java.util.List;

public final class ChatDaoImpl implements ChatDao {
    public final RoomDatabase db;
    public final PrivateChatInsertAdapter insertAdapter;

    public ChatDaoImpl(HistoryDatabaseClass historyDatabaseClass) {
        this.db = historyDatabaseClass;
        this.insertAdapter = new PrivateChatInsertAdapter(historyDatabaseClass);
    }

    /**
     * The read and the write share one transaction, so if either throws, setTransactionSuccessful
     * is skipped and the stored chat is left unchanged.
     */
    @Override
    public void addMessage(final String roomId, final ChatMessage message) {
        final RoomDatabase database = this.db;
        database.beginTransaction();
        try {
            PrivateChatBean queryChatByRoomId = queryChatByRoomId(roomId);
            // There is no row yet, or the roomId is null, which binds NULL and so matches no row;
            // in both cases start a fresh bean with an empty list.
            if (queryChatByRoomId == null) {
                queryChatByRoomId = new PrivateChatBean();
                queryChatByRoomId.roomId = roomId;
                queryChatByRoomId.messages = new ArrayList<>();
            }
            // Example: 3 stored messages become 4, and all 4 are serialised again; an existing
            // bean keeps its read key for the replace.
            queryChatByRoomId.messages.add(message);
            insertChat(queryChatByRoomId);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public ChatMessage getLastMessage(final String roomId) {
        PrivateChatBean readChatByRoomId = readChatByRoomId(roomId);
        ChatMessage chatMessage = null;
        if (readChatByRoomId != null && !readChatByRoomId.messages.isEmpty()) {
            List<ChatMessage> messages = readChatByRoomId.messages;
            chatMessage = messages.get(messages.size() - 1);
        }
        return chatMessage;
    }

    /**
     * Returns the first row whose room_id equals the argument, or null when none matches.
     */
    @Override
    public PrivateChatBean findByRoomId(String str) {
        // Pooled query with one bind slot; the finally block releases it, so it must not be
        // touched after return.
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM private_chat WHERE room_id = ?", 1);
        if (str == null) {
            sqlQuery.bindNull(1);
        } else {
            sqlQuery.bindString(1, str);
        }
        RoomDatabase database = this.db;
        // Room's guard against running this blocking query from a suspending coroutine
        // transaction.
        database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(database, sqlQuery, false, null);
        try {
            // Throws IllegalArgumentException if the result lacks the column, so a schema mismatch
            // fails here.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "key");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "room_id");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "messages");
            PrivateChatBean privateChatBean = null;
            // Only the first row is mapped; further rows with the same room id are ignored.
            if (query.moveToFirst()) {
                PrivateChatBean privateChatBean2 = new PrivateChatBean();
                privateChatBean2.key = query.getInt(columnIndex);
                privateChatBean2.roomId = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                // A NULL column reaches the parser as null; the resulting list comes from
                // ChatMessageParser.
                privateChatBean2.messages = ChatMessageParser.parseMessages(query.isNull(columnIndex3) ? null : query.getString(columnIndex3));
                privateChatBean = privateChatBean2;
            }
            return privateChatBean;
        } finally {
            query.close();
            sqlQuery.release();
        }
    }

    /**
     * Same query and mapping as findByRoomId; addMessage does its read through it.
     */
    public PrivateChatBean queryChatByRoomId(final String str) {
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM private_chat WHERE room_id = ?", 1);
        if (str == null) {
            sqlQuery.bindNull(1);
        } else {
            sqlQuery.bindString(1, str);
        }
        RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(database, sqlQuery, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "key");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "room_id");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "messages");
            PrivateChatBean privateChatBean = null;
            if (query.moveToFirst()) {
                PrivateChatBean privateChatBean2 = new PrivateChatBean();
                privateChatBean2.key = query.getInt(columnIndex);
                privateChatBean2.roomId = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                privateChatBean2.messages = ChatMessageParser.parseMessages(query.isNull(columnIndex3) ? null : query.getString(columnIndex3));
                privateChatBean = privateChatBean2;
            }
            return privateChatBean;
        } finally {
            query.close();
            sqlQuery.release();
        }
    }

    /**
     * Same query and mapping as findByRoomId; getLastMessage reads through it.
     */
    public PrivateChatBean readChatByRoomId(final String str) {
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM private_chat WHERE room_id = ?", 1);
        if (str == null) {
            sqlQuery.bindNull(1);
        } else {
            sqlQuery.bindString(1, str);
        }
        RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(database, sqlQuery, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "key");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "room_id");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "messages");
            PrivateChatBean privateChatBean = null;
            if (query.moveToFirst()) {
                PrivateChatBean privateChatBean2 = new PrivateChatBean();
                privateChatBean2.key = query.getInt(columnIndex);
                privateChatBean2.roomId = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                privateChatBean2.messages = ChatMessageParser.parseMessages(query.isNull(columnIndex3) ? null : query.getString(columnIndex3));
                privateChatBean = privateChatBean2;
            }
            return privateChatBean;
        } finally {
            query.close();
            sqlQuery.release();
        }
    }

    /**
     * Commits only if insert returns normally; when nested in addMessage's transaction, its write
     * becomes final only when that outer transaction ends successfully.
     */
    public void insertChat(final PrivateChatBean privateChatBean) {
        final RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            this.insertAdapter.insert(privateChatBean);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
