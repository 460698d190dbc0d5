package dao;

import java.util.List;

import model.UserModel;

/**
 * Data access for the contacts of the user table.
 */
public interface UserDao {
    /**
     * Key 0 means a new row with a generated key.
     */
    void insertUser(UserModel userModel);

    void updateUser(UserModel userModel);

    /**
     * Returns every row, or an empty list when the table is empty.
     */
    List<UserModel> getAllUsers();
}
