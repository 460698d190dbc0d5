package app.history.dao;

import com.galbevia.pansare.history.HistoryDatabaseClass;

import j1.t_2;

/**
 * Statement that deletes one room by key.
 */
public final class RoomDeleteByKeyQuery extends t_2 {
    public RoomDeleteByKeyQuery(HistoryDatabaseClass historyDatabaseClass) {
        super(historyDatabaseClass);
    }

    @Override
    public final String b() {
        return "delete from room where `key`= ?";
    }
}
