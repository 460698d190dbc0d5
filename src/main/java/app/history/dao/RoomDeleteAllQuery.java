/*
 * Shared statement that deletes every row of the room table, compiled from createQuery the first
 * time it is acquired.
 */
package app.history.dao;

import com.galbevia.pansare.history.HistoryDatabaseClass;

import androidx.room.SharedSQLiteStatement;

public final class RoomDeleteAllQuery extends SharedSQLiteStatement {
    public RoomDeleteAllQuery(HistoryDatabaseClass historyDatabaseClass) {
        super(historyDatabaseClass);
    }

    @Override
    public final String createQuery() {
        return "delete from room";
    }
}
