package manager;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevia.pansare.R;
import com.galbevia.pansare.activities.rooms.activity.RoomActivity;
import com.galbevia.pansare.activities.rooms.activity.RoomUsersActivity;
import com.galbevia.pansare.bean.SettingsBean;

import java.util.List;

import app.messaging.PrefsHelper;
import models.Room;

/**
 * The room list of RoomActivity, one room a row (title, host); a tapped room opens RoomUsersActivity
 * with the extras it reads, the user's name and the room's call page (the settings' group call URL).
 */
public class RoomManager extends RecyclerView.Adapter<RoomManager.ViewHolder> {
    public final RoomActivity activity;
    public final List<Room> rooms;
    public final String name;

    public RoomManager(RoomActivity activity, List<Room> rooms, String name) {
        this.activity = activity;
        this.rooms = rooms;
        this.name = name;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Room room = rooms.get(position);
        holder.roomTittle.setText(room.getRoomTittle());
        holder.hostName.setText(room.getHost());
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, RoomUsersActivity.class);
            intent.putExtra("roomid", room.getRoomId());
            intent.putExtra("hostname", room.getHost());
            intent.putExtra("roomtittle", room.getRoomTittle());
            intent.putExtra("roomdescription", room.getRoomDescription());
            intent.putExtra("name", name);
            SettingsBean settings = (SettingsBean) PrefsHelper.getInstance(activity).read(SettingsBean.class, "app_data");
            if (settings != null) {
                intent.putExtra("url", settings.getGroupCallUrl() + room.getRoomId() + "?userName=" + name);
            }
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView roomTittle, hostName;

        public ViewHolder(View itemView) {
            super(itemView);
            roomTittle = itemView.findViewById(R.id.roomTittle);
            hostName = itemView.findViewById(R.id.hostName);
        }
    }
}
