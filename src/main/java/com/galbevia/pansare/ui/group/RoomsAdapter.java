/*
 * Displays Room_Model entries as item_list_rooms cards, with one view type for every row.
 * onCreateViewHolder inflates and binds the layout into a RoomViewHolder. onBindViewHolder fills
 * in title, description and host, an optional card tint, a visibility icon and label, a
 * start-to-end time range, and a click handler carrying the room. The constructor stores its
 * RoomFragment in a static field, so the most recently built adapter sets it for all instances.
 */
package com.galbevia.pansare.ui.group;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.Room_Model;

import databinding.ItemListRoomsBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import clicks.ClickHandler;

public final class RoomsAdapter extends RecyclerView.Adapter {

    public interface RoomsListener {
    }
    public static RoomsListener roomListener;
    public final ArrayList<Room_Model> rooms;
    public RoomsAdapter(ArrayList<Room_Model> list, RoomFragment listener) {
        roomListener = listener;
        this.rooms = list;
    }
    @Override
    public int getItemCount() {
        return rooms.size();
    }

    @SuppressLint({"SetTextI18n", "IntentWithNullActionLaunch"})
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        RoomViewHolder holder1 = (RoomViewHolder) holder;
        // holder1 and holder3 are the same object cast twice.
        RoomViewHolder holder3 = (RoomViewHolder) holder;
        Room_Model room_ = rooms.get(position);
        holder3.binding.title.setText(room_.getRoomTittle());
        holder3.binding.description.setText(room_.getRoomDescription());
        holder3.binding.hostName.setText(room_.getHost());
        // A colour of 0 leaves the tint untouched. The stored colour is cast to int, keeping its
        // low 32 bits as ARGB: 0xFF2196F3 held as 4280391411 becomes -14575885, the same opaque
        // colour.
        if (room_.getCardColour()!=0) {
            ColorStateList colorStateList = ColorStateList.valueOf((int) room_.getCardColour());
            ViewCompat.setBackgroundTintList(holder1.binding.card, colorStateList);
        }
        // Cases compare strings with equals; any value other than the three leaves visibilityText
        // as it was.
        switch (room_.getVisibility()) {
            case "PRIVATE_PASSWORD":
                holder3.binding.visibilityText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(holder3.binding.getRoot().getContext(), R.drawable.ic_secure_password), null, null, null);
                holder3.binding.visibilityText.setText("Password");
                break;
            case "PRIVATE":
                holder3.binding.visibilityText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(holder3.binding.getRoot().getContext(), R.drawable.ic_secure), null, null, null);
                holder3.binding.visibilityText.setText("Private");
                break;
            case "GLOBAL":
                holder3.binding.visibilityText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(holder3.binding.getRoot().getContext(), R.drawable.ic_global), null, null, null);
                holder3.binding.visibilityText.setText("Global");
                break;
        }
        // Start and end are epoch milliseconds shown in the device time zone with a 12-hour hh:mm
        // a pattern. For example, 14:05 and 15:30 give From 02:05 PM To 03:30 PM, with AM/PM
        // markers from the default locale.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(room_.getStartTime());
        DateFormat startFormat = new SimpleDateFormat("hh:mm a");
        startFormat.setTimeZone(TimeZone.getDefault());
        String startTime = startFormat.format(startCalendar.getTime());
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(room_.getEndTime());
        DateFormat endFormat = new SimpleDateFormat("hh:mm a");
        endFormat.setTimeZone(TimeZone.getDefault());
        String endTime = endFormat.format(endCalendar.getTime());
        String time = "From " + startTime + " To " + endTime;
        holder3.binding.roomTime.setText(time);

        // Each bind replaces the card's listener, so a click on a recycled card carries the room
        // now bound to it.
        holder1.binding.card.setOnClickListener(new ClickHandler(room_, 12));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters but not attached; bind then wraps the
        // finished view.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_rooms, parent, false);
        ItemListRoomsBinding binding = ItemListRoomsBinding.bind(v);
        return new RoomViewHolder(binding);
    }

    public static final class RoomViewHolder extends RecyclerView.ViewHolder {

        public final ItemListRoomsBinding binding;

        public RoomViewHolder(ItemListRoomsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
