package app.history.dao;

import com.galbevia.pansare.bean.RoomBean;
import com.galbevia.pansare.history.HistoryDatabaseClass;

/**
 * Upserts a RoomBean into the room table.
 */
public final class RoomInsertAdapter extends j1.d {
    public RoomInsertAdapter(HistoryDatabaseClass historyDatabaseClass) {
        super(historyDatabaseClass);
    }

    @Override
    public final String b() {
        // A key of 0 becomes NULL through nullif, so an unsaved room gets a generated key; a
        // nonzero key replaces that row.
        return "INSERT OR REPLACE INTO `room` (`key`,`roomtittle`,`roomlimit`,`roomid`,`roomdescription`,`roomUrl`,`minLevel`,`hostname`,`cardcolour`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void c(n1.f_2 statement, Object obj) {
        RoomBean roomBean = (RoomBean) obj;
        // The key is bound as a number and never as NULL; 0 stands for "no key yet".
        statement.e0(1, roomBean.getKey());
        // Null text fields become SQL NULL, one placeholder per column in order 2 to 9.
        if (roomBean.getRoomtittle() == null) {
            statement.C(2);
        } else {
            statement.p(2, roomBean.getRoomtittle());
        }
        if (roomBean.getRoomlimit() == null) {
            statement.C(3);
        } else {
            statement.p(3, roomBean.getRoomlimit());
        }
        if (roomBean.getRoomid() == null) {
            statement.C(4);
        } else {
            statement.p(4, roomBean.getRoomid());
        }
        if (roomBean.getRoomdescription() == null) {
            statement.C(5);
        } else {
            statement.p(5, roomBean.getRoomdescription());
        }
        if (roomBean.getRoomUrl() == null) {
            statement.C(6);
        } else {
            statement.p(6, roomBean.getRoomUrl());
        }
        if (roomBean.getMinLevel() == null) {
            statement.C(7);
        } else {
            statement.p(7, roomBean.getMinLevel());
        }
        if (roomBean.getHostname() == null) {
            statement.C(8);
        } else {
            statement.p(8, roomBean.getHostname());
        }
        if (roomBean.getCardcolour() == null) {
            statement.C(9);
        } else {
            statement.p(9, roomBean.getCardcolour());
        }
    }
}
