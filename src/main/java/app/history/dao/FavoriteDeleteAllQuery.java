package app.history.dao;

import com.galbevia.pansare.history.HistoryDatabaseClass;

import j1.t_2;

/**
 * Statement that empties the favorite table.
 */
public final class FavoriteDeleteAllQuery extends t_2 {
    public FavoriteDeleteAllQuery(HistoryDatabaseClass historyDatabaseClass) {
        super(historyDatabaseClass);
    }

    @Override
    public final String b() {
        return "delete from favorite";
    }
}
