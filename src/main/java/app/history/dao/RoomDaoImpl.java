/*
 * Stores room records in the room table and reads them all back. insert hands a RoomBean to
 * RoomInsertAdapter inside a transaction; findAll runs a parameterless select and builds one
 * RoomBean per row. Both use the single database in db.
 */
package app.history.dao;

import android.database.Cursor;

import com.galbevia.pansare.bean.RoomBean;
import com.galbevia.pansare.history.HistoryDatabaseClass;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;

public final class RoomDaoImpl implements RoomDao {
    public final RoomDatabase db;
    /**
     * Writes RoomBean rows; it is compiled against the same database as db.
     */
    public final RoomInsertAdapter insertAdapter;

    public RoomDaoImpl(HistoryDatabaseClass historyDatabaseClass) {
        this.db = historyDatabaseClass;
        this.insertAdapter = new RoomInsertAdapter(historyDatabaseClass);
        // the delete statements are created but not kept
        new RoomDeleteByKeyQuery(historyDatabaseClass);
        new RoomDeleteAllQuery(historyDatabaseClass);
    }

    /**
     * Commits the insert only if the adapter returns without throwing; on an exception,
     * endTransaction rolls it back.
     */
    @Override
    public void insert(final RoomBean roomBean) {
        final RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            this.insertAdapter.insert(roomBean);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns every row of room as a RoomBean, in the order the cursor yields them; an empty table
     * gives an empty list, never null.
     */
    @Override
    public ArrayList findAll() {
        // Zero bind arguments, since the query has no placeholders; the pooled query is released
        // in finally.
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("select * from  room", 0);
        RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(database, sqlQuery, false, null);
        try {
            // Column names must match the table exactly, including roomtittle; a missing one
            // throws IllegalArgumentException before any row is read.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "key");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "roomtittle");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "roomlimit");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "roomid");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "roomdescription");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "roomUrl");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "minLevel");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "hostname");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "cardcolour");
            // Sized to the row count up front, e.g. 12 rows gives capacity 12, so adding them does
            // not regrow the list.
            ArrayList arrayList = new ArrayList(query.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and
            // returns false after the last.
            while (query.moveToNext()) {
                RoomBean roomBean = new RoomBean();
                roomBean.setKey(query.getInt(columnIndex));
                // Each string column keeps a stored NULL as null instead of turning it into an
                // empty string.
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
            query.close();
            sqlQuery.release();
        }
    }
}
