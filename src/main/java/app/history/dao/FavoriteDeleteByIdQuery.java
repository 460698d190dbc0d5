/*
 * Shared statement deleting favorite rows whose uId equals its one placeholder; callers bind it,
 * execute it, then release it.
 */
package app.history.dao;

import com.galbevia.pansare.history.HistoryDatabaseClass;

import androidx.room.SharedSQLiteStatement;

public final class FavoriteDeleteByIdQuery extends SharedSQLiteStatement {
    public FavoriteDeleteByIdQuery(HistoryDatabaseClass historyDatabaseClass) {
        super(historyDatabaseClass);
    }

    @Override
    public final String createQuery() {
        return "delete from favorite where `uId`= ?";
    }
}
