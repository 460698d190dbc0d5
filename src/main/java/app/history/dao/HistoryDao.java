package app.history.dao;

import com.galbevia.pansare.bean.HistoryModel;

import java.util.List;

/**
 * Data access for the call history rows of the user2 table.
 */
public interface HistoryDao {
    /**
     * A row with the same key is replaced. A key of 0 gets a new key.
     */
    void insert(HistoryModel historyModel);

    /**
     * Rows come back in no set order, since the query has no ORDER BY.
     */
    List<HistoryModel> getAll();

    void deleteAll();
}
