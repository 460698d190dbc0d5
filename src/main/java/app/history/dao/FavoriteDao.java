/*
 * Declares inserting, looking up and deleting favorite records by uId.
 */
package app.history.dao;

import com.galbevia.pansare.bean.model.FavoriteBean;

public interface FavoriteDao {
    void insert(FavoriteBean favoriteBean);

    FavoriteBean findById(String uId);

    void deleteById(String uId);
}
