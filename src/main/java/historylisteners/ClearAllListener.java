/*
 * On a click, deletes the rows through HistoryDatabaseClass's DAO, then empties the activity's
 * in-memory list and refreshes its adapter, so the database and the screen both end up empty.
 */
package historylisteners;

import android.view.View;
import android.widget.Toast;

import com.galbevia.pansare.history.HistoryDatabaseClass;
import com.galbevia.pansare.history.HistoryGetData;

/** "Clear all": deletes every saved history row and empties the list on screen. */
public final class ClearAllListener implements View.OnClickListener {
    public final HistoryGetData activity;

    public ClearAllListener(HistoryGetData activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HistoryDatabaseClass.getInstance(activity.getApplicationContext()).historyDao().deleteAll();
        activity.historyItems.clear();
        // The whole data set is invalidated at once, because every row was removed in a single
        // step.
        activity.historyList.getAdapter().notifyDataSetChanged();
        Toast.makeText(activity, "History Cleared", Toast.LENGTH_SHORT).show();
    }
}
