package app.history.dao;

import com.galbevia.pansare.history.HistoryDatabaseClass;

import j1.t_2;

/**
 * Statement that deletes one favorite row by uId.
 */
public final class FavoriteDeleteByIdQuery extends t_2 {
    public FavoriteDeleteByIdQuery(HistoryDatabaseClass historyDatabaseClass) {
        super(historyDatabaseClass);
    }

    @Override
    public final String b() {
        return "delete from favorite where `uId`= ?";
    }
}
