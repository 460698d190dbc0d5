/*
 * The activity is held only as the Toast context; HistoryAdapter calls onItemClick with the tapped
 * row's model.
 */
package historylisteners;

import android.widget.Toast;

import com.galbevia.pansare.bean.HistoryModel;
import com.galbevia.pansare.history.HistoryGetData;

/** A tapped history row shows its name and talking time. */
public final class HistoryItemListener {
    public final HistoryGetData activity;

    public HistoryItemListener(HistoryGetData activity) {
        this.activity = activity;
    }

    public void onItemClick(HistoryModel item) {
        // The name and talking time are joined by one space, in that order.
        Toast.makeText(activity, item.getName() + " " + item.getTalkingtime(), Toast.LENGTH_SHORT).show();
    }
}
