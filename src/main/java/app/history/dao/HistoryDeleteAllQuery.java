/*
 * Supplies the SQL that HistoryDaoImpl.deleteAll runs through a shared statement, compiled once
 * and reused between calls.
 */
package app.history.dao;

import androidx.room.SharedSQLiteStatement;

import com.galbevia.pansare.history.HistoryDatabaseClass;

/**
 * Statement that empties the user2 table.
 */
public final class HistoryDeleteAllQuery extends SharedSQLiteStatement {
    public HistoryDeleteAllQuery(HistoryDatabaseClass historyDatabaseClass) {
        super(historyDatabaseClass);
    }

    @Override
    public final String createQuery() {
        return "delete from user2";
    }
}
