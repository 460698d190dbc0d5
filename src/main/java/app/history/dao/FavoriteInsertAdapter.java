/*
 * Maps a FavoriteBean onto an INSERT OR REPLACE into favorite; EntityInsertionAdapter compiles
 * createQuery's SQL and calls bind before each execution.
 */
package app.history.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galbevia.pansare.bean.model.FavoriteBean;
import com.galbevia.pansare.history.HistoryDatabaseClass;

public final class FavoriteInsertAdapter extends EntityInsertionAdapter {
    public FavoriteInsertAdapter(HistoryDatabaseClass historyDatabaseClass) {
        super(historyDatabaseClass);
    }

    @Override
    public final String createQuery() {
        // A new row that breaks a unique or primary key constraint deletes the old row first, so
        // writing an existing favorite overwrites it.
        return "INSERT OR REPLACE INTO `favorite` (`uId`,`name`,`profile`,`gender`,`username`,`isFavorite`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // The raw adapter type accepts any Object; anything but a FavoriteBean throws
        // ClassCastException here.
        FavoriteBean favoriteBean = (FavoriteBean) obj;
        // Indexes 1 to 6 follow the column order in createQuery; null strings are bound as SQL
        // NULL.
        if (favoriteBean.getUId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, favoriteBean.getUId());
        }
        if (favoriteBean.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, favoriteBean.getName());
        }
        if (favoriteBean.getProfile() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, favoriteBean.getProfile());
        }
        if (favoriteBean.getGender() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, favoriteBean.getGender());
        }
        if (favoriteBean.getUsername() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, favoriteBean.getUsername());
        }
        // The boolean is stored as an integer, true as 1 and false as 0, which findById reads
        // back.
        statement.bindLong(6, favoriteBean.isFavorite() ? 1L : 0L);
    }
}
