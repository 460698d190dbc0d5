/*
 * RecyclerView adapter that shows each RoomBean in the given list as a row with a name, the room
 * id text, a time of day and a remote profile image. onCreateViewHolder inflates the row layout
 * for each new holder, and RoomViewHolder caches its four views, which onBindViewHolder fills for
 * a position. The list is kept by reference, not copied, so callers that change it must notify the
 * adapter, as ChatGroupTask does.
 */
package app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.RoomBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public final class RoomListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<RoomBean> rooms;

    public RoomListAdapter(Context context, ArrayList<RoomBean> roomList) {
        this.context = context;
        this.rooms = roomList;
    }

    @Override
    public final int getItemCount() {
        return this.rooms.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RoomViewHolder roomViewHolder = (RoomViewHolder) viewHolder;
        ArrayList<RoomBean> arrayList = this.rooms;
        String hostname = arrayList.get(i).getHostname();

        if(arrayList.get(i).getHostname()!=null) {
            // Names longer than 28 characters lose their last 28. A 35-character hostname shows
            // only its first 7, while one of exactly 28 is shown whole.
            if (hostname.length() > 28)
                roomViewHolder.username.setText(hostname.substring(0, hostname.length() - 28));
            else
                roomViewHolder.username.setText(hostname);
        }

        roomViewHolder.message.setText(arrayList.get(i).getRoomid());

        // Cardcolour holds epoch milliseconds as a string, so a non-numeric or null value throws
        // NumberFormatException here.
        long j = Long.parseLong(arrayList.get(i).getCardcolour());

        // Twelve-hour clock with an AM/PM marker in the device's default time zone, so 14:05 local
        // time shows as 02:05 PM.
        DateFormat dateFormat = new SimpleDateFormat("hh:mm a");
        dateFormat.setTimeZone(TimeZone.getDefault());
        String format = dateFormat.format(new Date(j));

        roomViewHolder.time.setText(format);

        // The adapter position is used as the image signature, so different row positions request
        // different random pictures.
        Glide.with(this.context).load("https://source.unsplash.com/random/200x200?sig="+i).into(roomViewHolder.profileImage);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        return new RoomViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_list_chat,recyclerView,false));
    }

    public static final class RoomViewHolder extends RecyclerView.ViewHolder {
        public final CircularImageView profileImage;
        public final TextView username;
        public final TextView time;
        public final TextView message;


        public RoomViewHolder( View view) {
            super(view);
            profileImage = view.findViewById(R.id.civ_profile);
            username = view.findViewById(R.id.tv_username);
            time = view.findViewById(R.id.tv_time);
            message = view.findViewById(R.id.tv_message);

        }
    }
}
