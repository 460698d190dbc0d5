/*
 * Writes a UserModel's fields over the row with the same key: createQuery gives an UPDATE with
 * five places and bind fills them, putting the key in place 1 as the new value and in place 5 as
 * the WHERE match, so the key itself never changes. bindColumns is shared with UserInsertAdapter
 * because both statements hold name, phoneno and address at places 2 to 4.
 */
package dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galbevia.pansare.addfriend.DatabaseClass;

import model.UserModel;

/**
 * Updates the user row that has the UserModel's key.
 */
public final class UserUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public UserUpdateAdapter(DatabaseClass databaseClass) {
        super(databaseClass);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `user` SET `key` = ?,`name` = ?,`phoneno` = ?,`address` = ? WHERE `key` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        UserModel userModel = (UserModel) obj;
        statement.bindLong(1, userModel.getKey());
        bindColumns(statement, userModel);
        statement.bindLong(5, userModel.getKey());
    }

    /** Binds name, phoneno and address to places 2 to 4; a null field becomes SQL NULL. */
    static void bindColumns(SupportSQLiteStatement statement, UserModel userModel) {
        if (userModel.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, userModel.getName());
        }
        if (userModel.getPhoneno() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, userModel.getPhoneno());
        }
        if (userModel.getAddress() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, userModel.getAddress());
        }
    }
}
