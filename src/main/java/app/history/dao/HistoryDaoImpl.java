/*
 * Wraps Room's database around the user2 table: writes go through the insert adapter and the
 * shared delete statement, each inside a transaction marked successful only after its statement
 * ran, and reads map each cursor row into a new HistoryModel. All three methods assert that the
 * calling thread is not inside a suspending transaction before touching the database.
 */
package app.history.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galbevia.pansare.bean.HistoryModel;
import com.galbevia.pansare.history.HistoryDatabaseClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the call history through the shared history database.
 */
public final class HistoryDaoImpl implements HistoryDao {
    /**
     * The constructor hands the same HistoryDatabaseClass to both helpers, so this class and its
     * statements act on one database.
     */
    public final RoomDatabase db;
    public final HistoryInsertAdapter insertAdapter;
    public final HistoryDeleteAllQuery deleteAllQuery;

    public HistoryDaoImpl(HistoryDatabaseClass historyDatabaseClass) {
        this.db = historyDatabaseClass;
        this.insertAdapter = new HistoryInsertAdapter(historyDatabaseClass);
        this.deleteAllQuery = new HistoryDeleteAllQuery(historyDatabaseClass);
    }

    @Override
    public void insert(final HistoryModel historyModel) {
        final RoomDatabase database = this.db;
        // If insertAdapter.insert throws, setTransactionSuccessful is skipped and endTransaction
        // in finally rolls the row back.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            this.insertAdapter.insert(historyModel);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<HistoryModel> getAll() {
        // Pooled query with zero bind arguments; the finally block releases it so the pool can
        // reuse it.
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM user2", 0);
        RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(database, sqlQuery, false, null);
        try {
            // Columns are found by name, so their order in the table does not matter; a missing
            // column throws IllegalArgumentException before any row is read.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "key");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "talkingtime");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "profile");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "userID");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "currentDateandTime");
            // Sized from getCount; an empty table gives an empty list, not null.
            List<HistoryModel> list = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                HistoryModel historyModel = new HistoryModel();
                // key is read with getInt, so a NULL key would come back as 0; the text columns
                // keep SQL NULL as Java null.
                historyModel.setKey(query.getInt(columnIndex));
                historyModel.setName(query.isNull(columnIndex2) ? null : query.getString(columnIndex2));
                historyModel.setTalkingtime(query.isNull(columnIndex3) ? null : query.getString(columnIndex3));
                historyModel.setProfile(query.isNull(columnIndex4) ? null : query.getString(columnIndex4));
                historyModel.setUserID(query.isNull(columnIndex5) ? null : query.getString(columnIndex5));
                historyModel.setCurrentDateandTime(query.isNull(columnIndex6) ? null : query.getString(columnIndex6));
                list.add(historyModel);
            }
            return list;
        } finally {
            query.close();
            sqlQuery.release();
        }
    }

    @Override
    public void deleteAll() {
        final RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        // Acquired outside the transaction and released in the outer finally, so the shared
        // statement goes back even when the delete or the commit throws.
        SupportSQLiteStatement statement = this.deleteAllQuery.acquire();
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            this.deleteAllQuery.release(statement);
        }
    }
}
