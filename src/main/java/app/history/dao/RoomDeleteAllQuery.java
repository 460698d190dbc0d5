package app.history.dao;

import com.galbevia.pansare.history.HistoryDatabaseClass;

import j1.t_2;

/**
 * Statement that empties the room table.
 */
public final class RoomDeleteAllQuery extends t_2 {
    public RoomDeleteAllQuery(HistoryDatabaseClass historyDatabaseClass) {
        super(historyDatabaseClass);
    }

    @Override
    public final String b() {
        return "delete from room";
    }
}
