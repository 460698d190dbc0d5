/*
 * Reads and writes rows of the favorite table keyed by uId. insert goes through
 * FavoriteInsertAdapter inside a transaction, findById maps the first matching row into a
 * FavoriteBean, and deleteById runs the shared delete statement with the id bound. All three use
 * the database in db, and each runs Room's check against blocking calls from a suspending
 * transaction first.
 */
package app.history.dao;

import android.database.Cursor;

import com.galbevia.pansare.bean.model.FavoriteBean;
import com.galbevia.pansare.history.HistoryDatabaseClass;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FavoriteDaoImpl implements FavoriteDao {
    public final RoomDatabase db;
    public final FavoriteInsertAdapter insertAdapter;
    /**
     * Compiled statement reused across deleteById calls; each acquire must be paired with a
     * release.
     */
    public final FavoriteDeleteByIdQuery deleteByIdQuery;

    public FavoriteDaoImpl(HistoryDatabaseClass historyDatabaseClass) {
        this.db = historyDatabaseClass;
        this.insertAdapter = new FavoriteInsertAdapter(historyDatabaseClass);
        this.deleteByIdQuery = new FavoriteDeleteByIdQuery(historyDatabaseClass);
        // the delete-all statement is created but not kept
        new FavoriteDeleteAllQuery(historyDatabaseClass);
    }

    /**
     * Writes one favorite with INSERT OR REPLACE, so saving the same uId again overwrites that row
     * if uId carries a unique or primary key constraint.
     */
    @Override
    public void insert(final FavoriteBean favoriteBean) {
        final RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        // setTransactionSuccessful marks success; endTransaction in finally ends it, so an exception
        // skips the former and the insert is not committed.
        try {
            this.insertAdapter.insert(favoriteBean);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the first row whose uId equals the argument, or null if none matches; a null
     * argument binds NULL, which matches no row.
     */
    @Override
    public FavoriteBean findById(String str) {
        FavoriteBean favoriteBean;
        // Starts true and is cleared only when the stored flag is 0.
        boolean isFavorite = true;
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM favorite WHERE uId = ?", 1);
        if (str == null) {
            sqlQuery.bindNull(1);
        } else {
            sqlQuery.bindString(1, str);
        }
        RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(database, sqlQuery, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "uId");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "profile");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "gender");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "username");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "isFavorite");
            if (query.moveToFirst()) {
                favoriteBean = new FavoriteBean();
                favoriteBean.setUId(query.isNull(columnIndex) ? null : query.getString(columnIndex));
                favoriteBean.setName(query.isNull(columnIndex2) ? null : query.getString(columnIndex2));
                favoriteBean.setProfile(query.isNull(columnIndex3) ? null : query.getString(columnIndex3));
                favoriteBean.setGender(query.isNull(columnIndex4) ? null : query.getString(columnIndex4));
                favoriteBean.setUsername(query.isNull(columnIndex5) ? null : query.getString(columnIndex5));
                // Any nonzero integer reads as favorite: a stored 1 or 2 gives true, and only 0
                // gives false.
                if (query.getInt(columnIndex6) == 0) {
                    isFavorite = false;
                }
                favoriteBean.setFavorite(isFavorite);
            } else {
                favoriteBean = null;
            }
            return favoriteBean;
        } finally {
            // Closes the cursor and releases the query even when reading throws.
            query.close();
            sqlQuery.release();
        }
    }

    /**
     * Deletes the row with the given uId; when nothing matches, including for a null id, nothing
     * is deleted and no exception is thrown.
     */
    @Override
    public void deleteById(final String uId) {
        final RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        // The outer finally releases the shared statement even if the transaction or the delete
        // throws, so the next caller can acquire it again.
        SupportSQLiteStatement statement = this.deleteByIdQuery.acquire();
        if (uId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uId);
        }
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            this.deleteByIdQuery.release(statement);
        }
    }
}
