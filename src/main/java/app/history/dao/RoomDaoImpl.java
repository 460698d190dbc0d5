package app.history.dao;

import android.database.Cursor;

import com.galbevia.pansare.bean.RoomBean;
import com.galbevia.pansare.history.HistoryDatabaseClass;

import j1.o;
import j1.q_2;

import java.util.ArrayList;

/**
 * Reads and writes rooms through the shared history database.
 */
public final class RoomDaoImpl implements RoomDao {
    public final o db;
    public final RoomInsertAdapter insertAdapter;

    public RoomDaoImpl(HistoryDatabaseClass historyDatabaseClass) {
        this.db = historyDatabaseClass;
        this.insertAdapter = new RoomInsertAdapter(historyDatabaseClass);
        // the delete statements are created but not kept
        new RoomDeleteByKeyQuery(historyDatabaseClass);
        new RoomDeleteAllQuery(historyDatabaseClass);
    }

    @Override
    public void insert(final RoomBean roomBean) {
        final o database = this.db;
        database.b();
        database.a();
        database.a();
        n1.b_2 writableDb = database.g().v0();
        database.d.d(writableDb);
        if (writableDb.b0()) {
            writableDb.j0();
        } else {
            writableDb.beginTransaction();
        }
        try {
            this.insertAdapter.d(roomBean);
            database.l();
        } finally {
            database.j();
        }
    }

    @Override
    public ArrayList findAll() {
        final q_2 sqlQuery = q_2.e(0, "select * from  room");
        o database = this.db;
        database.b();
        Cursor query = y4.a_2.E(database, sqlQuery);
        try {
            int columnIndex = c0.b_2.x(query, "key");
            int columnIndex2 = c0.b_2.x(query, "roomtittle");
            int columnIndex3 = c0.b_2.x(query, "roomlimit");
            int columnIndex4 = c0.b_2.x(query, "roomid");
            int columnIndex5 = c0.b_2.x(query, "roomdescription");
            int columnIndex6 = c0.b_2.x(query, "roomUrl");
            int columnIndex7 = c0.b_2.x(query, "minLevel");
            int columnIndex8 = c0.b_2.x(query, "hostname");
            int columnIndex9 = c0.b_2.x(query, "cardcolour");
            // Sized from the row count to avoid regrowing while filling.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                RoomBean roomBean = new RoomBean();
                // The key is read with getInt, so a NULL key reads as 0.
                roomBean.setKey(query.getInt(columnIndex));
                roomBean.setRoomtittle(query.isNull(columnIndex2) ? null : query.getString(columnIndex2));
                roomBean.setRoomlimit(query.isNull(columnIndex3) ? null : query.getString(columnIndex3));
                roomBean.setRoomid(query.isNull(columnIndex4) ? null : query.getString(columnIndex4));
                roomBean.setRoomdescription(query.isNull(columnIndex5) ? null : query.getString(columnIndex5));
                roomBean.setRoomUrl(query.isNull(columnIndex6) ? null : query.getString(columnIndex6));
                roomBean.setMinLevel(query.isNull(columnIndex7) ? null : query.getString(columnIndex7));
                roomBean.setHostname(query.isNull(columnIndex8) ? null : query.getString(columnIndex8));
                roomBean.setCardcolour(query.isNull(columnIndex9) ? null : query.getString(columnIndex9));
                arrayList.add(roomBean);
            }
            return arrayList;
        } finally {
            // Releases the cursor and query even when mapping a row throws.
            query.close();
            sqlQuery.i();
        }
    }
}
