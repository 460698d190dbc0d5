/*
 * Binds each HistoryModel in a caller-supplied list into an item_call_history row and forwards row
 * taps to a HistoryItemListener. The list is kept by reference, so whoever changes it must call a
 * notify method for the screen to follow.
 */
package historyadapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.HistoryModel;

import java.util.List;

import historylisteners.HistoryItemListener;

/** The saved call history rows (name, talking time, date), one row each; a tap goes to the item listener. */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    public final List<HistoryModel> items;
    public final HistoryItemListener listener;

    public HistoryAdapter(List<HistoryModel> items, HistoryItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds rows itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HistoryModel item = items.get(position);
        holder.name.setText(item.getName());
        holder.time.setText(item.getTalkingtime());
        holder.date.setText(item.getCurrentDateandTime());
        // Each bind replaces the listener on a recycled row, and the lambda captures the item
        // itself, not the position.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the three text views once per inflated row, so each bind only sets text.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name, time, date;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            date = itemView.findViewById(R.id.date);
        }
    }
}
