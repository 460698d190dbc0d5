/*
 * Shows a room's members as a scrolling list with one name per row. Each row inflates
 * item_room_user, and binding copies the user name of the model at that position into the row's
 * text view. The adapter reads the list it was given for every bind and for the row count, so a
 * change to that list appears only after the caller notifies the adapter.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevia.pansare.R;

import java.util.List;

import com.galbevia.pansare.bean.RoomCallModel;

/** A room's members (speakers or listeners), one name a row. */
public class RoomUserAdapter extends RecyclerView.Adapter<RoomUserAdapter.ViewHolder> {
    /**
     * The caller's list, stored as given, so the caller and the adapter share it; the row count is
     * always its current size.
     */
    public final List<RoomCallModel> users;

    public RoomUserAdapter(List<RoomCallModel> users) {
        this.users = users;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rows are recycled, so the name is set on every bind rather than only when the holder is
        // created.
        holder.userName.setText(users.get(position).getUserName());
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView userName;

        public ViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.userName);
        }
    }
}
