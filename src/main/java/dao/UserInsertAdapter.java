/*
 * Turns a UserModel into one inserted row: createQuery gives a statement with four places, and
 * bind fills place 1 with the key and places 2 to 4 through UserUpdateAdapter.bindColumns.
 */
package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galbevia.pansare.addfriend.DatabaseClass;

import model.UserModel;

/**
 * Inserts a UserModel into the user table; a key of 0 gets a generated key.
 */
public final class UserInsertAdapter extends EntityInsertionAdapter {
    public UserInsertAdapter(DatabaseClass databaseClass) {
        super(databaseClass);
    }

    @Override
    public final String createQuery() {
        // With OR ABORT a duplicate key fails the statement and throws.
        return "INSERT OR ABORT INTO `user` (`key`,`name`,`phoneno`,`address`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        UserModel userModel = (UserModel) obj;
        statement.bindLong(1, userModel.getKey());
        UserUpdateAdapter.bindColumns(statement, userModel);
    }
}
