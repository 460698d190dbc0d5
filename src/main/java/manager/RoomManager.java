/*
 * Binds each Room_Model of a caller-owned list into an item_room row, showing the title and host
 * name; rows have no click handling here.
 */
package manager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevia.pansare.R;

import java.util.List;

import com.galbevia.pansare.bean.Room_Model;

/**
 * The room list of RoomActivity, one room a row (title, host).
 */
public class RoomManager extends RecyclerView.Adapter<RoomManager.ViewHolder> {
    /**
     * Held by reference, so the owner must notify the adapter after changing the list.
     */
    public final List<Room_Model> rooms;

    public RoomManager(List<Room_Model> rooms) {
        this.rooms = rooms;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching; RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Room_Model room = rooms.get(position);
        holder.roomTittle.setText(room.getRoomTittle());
        holder.hostName.setText(room.getHost());
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    /**
     * Finds the two text views once per inflated row, so binding only sets their text.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView roomTittle, hostName;

        public ViewHolder(View itemView) {
            super(itemView);
            roomTittle = itemView.findViewById(R.id.roomTittle);
            hostName = itemView.findViewById(R.id.hostName);
        }
    }
}
