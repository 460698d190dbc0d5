package app.history.dao;

import android.database.Cursor;

import com.galbevia.pansare.bean.model.FavoriteBean;
import com.galbevia.pansare.history.HistoryDatabaseClass;

import j1.o;
import j1.q_2;

/**
 * Reads and writes favorites through the shared history database.
 */
public final class FavoriteDaoImpl implements FavoriteDao {
    public final o db;
    public final FavoriteInsertAdapter insertAdapter;

    public FavoriteDaoImpl(HistoryDatabaseClass historyDatabaseClass) {
        this.db = historyDatabaseClass;
        this.insertAdapter = new FavoriteInsertAdapter(historyDatabaseClass);
        // the delete statements are created but not kept
        new FavoriteDeleteByIdQuery(historyDatabaseClass);
        new FavoriteDeleteAllQuery(historyDatabaseClass);
    }

    @Override
    public void insert(final FavoriteBean favoriteBean) {
        final o database = this.db;
        // Each write runs inside its own transaction on the writable database.
        database.b();
        database.a();
        database.a();
        n1.b_2 writableDb = database.g().v0();
        database.d.d(writableDb);
        // Takes the first branch when the writable database reports true from b0, otherwise opens
        // a standard transaction.
        if (writableDb.b0()) {
            writableDb.j0();
        } else {
            writableDb.beginTransaction();
        }
        // l marks success; j in finally ends the transaction, so an exception skips l and the
        // insert is not committed.
        try {
            this.insertAdapter.d(favoriteBean);
            database.l();
        } finally {
            database.j();
        }
    }

    @Override
    public FavoriteBean findById(String str) {
        FavoriteBean favoriteBean;
        boolean isFavorite = true;
        final q_2 sqlQuery = q_2.e(1, "SELECT * FROM favorite WHERE uId = ?");
        // A null id is bound as SQL NULL; "uId = NULL" never matches, so null always yields null.
        if (str == null) {
            sqlQuery.C(1);
        } else {
            sqlQuery.p(1, str);
        }
        o database = this.db;
        database.b();
        Cursor query = y4.a_2.E(database, sqlQuery);
        try {
            int columnIndex = c0.b_2.x(query, "uId");
            int columnIndex2 = c0.b_2.x(query, "name");
            int columnIndex3 = c0.b_2.x(query, "profile");
            int columnIndex4 = c0.b_2.x(query, "gender");
            int columnIndex5 = c0.b_2.x(query, "username");
            int columnIndex6 = c0.b_2.x(query, "isFavorite");
            if (query.moveToFirst()) {
                favoriteBean = new FavoriteBean();
                favoriteBean.setUId(query.isNull(columnIndex) ? null : query.getString(columnIndex));
                favoriteBean.setName(query.isNull(columnIndex2) ? null : query.getString(columnIndex2));
                favoriteBean.setProfile(query.isNull(columnIndex3) ? null : query.getString(columnIndex3));
                favoriteBean.setGender(query.isNull(columnIndex4) ? null : query.getString(columnIndex4));
                favoriteBean.setUsername(query.isNull(columnIndex5) ? null : query.getString(columnIndex5));
                // Any nonzero stored value reads back as true.
                if (query.getInt(columnIndex6) == 0) {
                    isFavorite = false;
                }
                favoriteBean.setFavorite(isFavorite);
            } else {
                favoriteBean = null;
            }
            return favoriteBean;
        } finally {
            // Closes the cursor and calls i on the query even when reading throws.
            query.close();
            sqlQuery.i();
        }
    }
}
