/*
 * Supplies the upsert SQL and binds one HistoryModel into its six placeholders in column order,
 * for HistoryDaoImpl.insert to run inside a transaction.
 */
package app.history.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galbevia.pansare.bean.HistoryModel;
import com.galbevia.pansare.history.HistoryDatabaseClass;

/**
 * Upserts a HistoryModel into the user2 table; a key of 0 gets a generated key.
 */
public final class HistoryInsertAdapter extends EntityInsertionAdapter {
    public HistoryInsertAdapter(HistoryDatabaseClass historyDatabaseClass) {
        super(historyDatabaseClass);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns key 0 into NULL while any other key is written as given, and OR
        // REPLACE then overwrites an existing row with that key, e.g. a model with key 5 replaces
        // row 5 entirely.
        return "INSERT OR REPLACE INTO `user2` (`key`,`name`,`talkingtime`,`profile`,`userID`,`currentDateandTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        HistoryModel historyModel = (HistoryModel) obj;
        // Index 1 is the key placeholder; each string field binds NULL when its getter returns
        // null, because bindString does not accept null.
        statement.bindLong(1, historyModel.getKey());
        if (historyModel.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, historyModel.getName());
        }
        if (historyModel.getTalkingtime() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, historyModel.getTalkingtime());
        }
        if (historyModel.getProfile() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, historyModel.getProfile());
        }
        if (historyModel.getUserID() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, historyModel.getUserID());
        }
        if (historyModel.getCurrentDateandTime() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, historyModel.getCurrentDateandTime());
        }
    }
}
