/*
 * Implements UserDao on a Room database: insertUser and updateUser each run one adapter call
 * inside a transaction of their own, and getAllUsers reads every row of the user table into new
 * UserModel objects. Both adapters are built once in the constructor on the same database as the
 * transactions and are reused for every call.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.galbevia.pansare.addfriend.DatabaseClass;

import java.util.ArrayList;
import java.util.List;

import model.UserModel;

/**
 * Reads and writes contacts through the CHAT_LIST database.
 */
public final class UserDaoImpl implements UserDao {
    public final RoomDatabase db;
    public final UserInsertAdapter insertAdapter;
    public final UserUpdateAdapter updateAdapter;

    public UserDaoImpl(DatabaseClass databaseClass) {
        this.db = databaseClass;
        this.insertAdapter = new UserInsertAdapter(databaseClass);
        this.updateAdapter = new UserUpdateAdapter(databaseClass);
    }

    @Override
    public void insertUser(final UserModel userModel) {
        final RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            this.insertAdapter.insert(userModel);
            // Marked successful only after the adapter returns; if it throws, for example on a
            // duplicate key under INSERT OR ABORT, endTransaction in finally rolls the work back
            // and the exception reaches the caller.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateUser(final UserModel userModel) {
        final RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            this.updateAdapter.handle(userModel);
            // An update that matches no key changes zero rows and still commits without error.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<UserModel> getAllUsers() {
        // The query takes no bind arguments, hence 0; the pooled query object must be released,
        // which the finally block does.
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM `user`", 0);
        RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(database, sqlQuery, false, null);
        try {
            // Column indexes are found by name once, before the loop; a missing column throws
            // instead of reading the wrong field.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "key");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "phoneno");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "address");
            // Sized to the row count; an empty table gives an empty list, never null.
            List<UserModel> list = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                UserModel userModel = new UserModel();
                userModel.setKey(query.getInt(columnIndex));
                // Each text column maps SQL NULL back to a Java null, the same way bindColumns
                // writes null fields.
                userModel.setName(query.isNull(columnIndex2) ? null : query.getString(columnIndex2));
                userModel.setPhoneno(query.isNull(columnIndex3) ? null : query.getString(columnIndex3));
                userModel.setAddress(query.isNull(columnIndex4) ? null : query.getString(columnIndex4));
                list.add(userModel);
            }
            return list;
        } finally {
            // The cursor is closed before the query goes back to the pool, whether the loop
            // finished or threw.
            query.close();
            sqlQuery.release();
        }
    }
}
