/*
 * Shared, reusable statement that removes every row from the favorite table; Room compiles
 * createQuery's SQL when it is first acquired.
 */
package app.history.dao;

import com.galbevia.pansare.history.HistoryDatabaseClass;

import androidx.room.SharedSQLiteStatement;

public final class FavoriteDeleteAllQuery extends SharedSQLiteStatement {
    public FavoriteDeleteAllQuery(HistoryDatabaseClass historyDatabaseClass) {
        super(historyDatabaseClass);
    }

    @Override
    public final String createQuery() {
        return "delete from favorite";
    }
}
