/*
 * Declares saving one room record and reading all stored rooms.
 */
package app.history.dao;

import com.galbevia.pansare.bean.RoomBean;

import java.util.ArrayList;

public interface RoomDao {
    void insert(RoomBean message);

    ArrayList findAll();
}
