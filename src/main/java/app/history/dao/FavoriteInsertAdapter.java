package app.history.dao;

import com.galbevia.pansare.bean.model.FavoriteBean;
import com.galbevia.pansare.history.HistoryDatabaseClass;

/**
 * Binds a FavoriteBean to an upsert on the favorite table; a row with the same key is replaced,
 * not duplicated.
 */
public final class FavoriteInsertAdapter extends j1.d {
    public FavoriteInsertAdapter(HistoryDatabaseClass historyDatabaseClass) {
        super(historyDatabaseClass);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `favorite` (`uId`,`name`,`profile`,`gender`,`username`,`isFavorite`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void c(n1.f_2 statement, Object obj) {
        FavoriteBean favoriteBean = (FavoriteBean) obj;
        // Each null string field is bound as SQL NULL, so a placeholder is never left unbound.
        if (favoriteBean.getUId() == null) {
            statement.C(1);
        } else {
            statement.p(1, favoriteBean.getUId());
        }
        if (favoriteBean.getName() == null) {
            statement.C(2);
        } else {
            statement.p(2, favoriteBean.getName());
        }
        if (favoriteBean.getProfile() == null) {
            statement.C(3);
        } else {
            statement.p(3, favoriteBean.getProfile());
        }
        if (favoriteBean.getGender() == null) {
            statement.C(4);
        } else {
            statement.p(4, favoriteBean.getGender());
        }
        if (favoriteBean.getUsername() == null) {
            statement.C(5);
        } else {
            statement.p(5, favoriteBean.getUsername());
        }
        // SQLite has no boolean type, so isFavorite is stored as 1 or 0.
        statement.e0(6, favoriteBean.isFavorite() ? 1L : 0L);
    }
}
