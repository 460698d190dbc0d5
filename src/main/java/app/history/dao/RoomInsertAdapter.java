/*
 * Binds a RoomBean's key and eight string fields into an INSERT OR REPLACE on the room table,
 * which EntityInsertionAdapter compiles once and runs for each insert.
 */
package app.history.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galbevia.pansare.bean.RoomBean;
import com.galbevia.pansare.history.HistoryDatabaseClass;

public final class RoomInsertAdapter extends EntityInsertionAdapter {
    public RoomInsertAdapter(HistoryDatabaseClass historyDatabaseClass) {
        super(historyDatabaseClass);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) makes a key of 0 arrive as NULL. If key is the table's integer primary key,
        // SQLite then assigns a new rowid, while a nonzero key replaces the row holding it.
        return "INSERT OR REPLACE INTO `room` (`key`,`roomtittle`,`roomlimit`,`roomid`,`roomdescription`,`roomUrl`,`minLevel`,`hostname`,`cardcolour`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Anything other than a RoomBean fails the cast with ClassCastException.
        RoomBean roomBean = (RoomBean) obj;
        // Example: key 0 and roomtittle "Lobby" bind 0 to slot 1 and "Lobby" to slot 2; the
        // remaining slots follow the column order in createQuery, up to cardcolour at 9.
        statement.bindLong(1, roomBean.getKey());
        // A null field is bound as SQL NULL, which findAll reads back as null.
        if (roomBean.getRoomtittle() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, roomBean.getRoomtittle());
        }
        if (roomBean.getRoomlimit() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, roomBean.getRoomlimit());
        }
        if (roomBean.getRoomid() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, roomBean.getRoomid());
        }
        if (roomBean.getRoomdescription() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, roomBean.getRoomdescription());
        }
        if (roomBean.getRoomUrl() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, roomBean.getRoomUrl());
        }
        if (roomBean.getMinLevel() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, roomBean.getMinLevel());
        }
        if (roomBean.getHostname() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, roomBean.getHostname());
        }
        if (roomBean.getCardcolour() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, roomBean.getCardcolour());
        }
    }
}
