/*
 * Shared statement deleting the room row whose key equals its one placeholder; the caller binds
 * the key before executing it.
 */
package app.history.dao;

import com.galbevia.pansare.history.HistoryDatabaseClass;

import androidx.room.SharedSQLiteStatement;

public final class RoomDeleteByKeyQuery extends SharedSQLiteStatement {
    public RoomDeleteByKeyQuery(HistoryDatabaseClass historyDatabaseClass) {
        super(historyDatabaseClass);
    }

    @Override
    public final String createQuery() {
        return "delete from room where `key`= ?";
    }
}
