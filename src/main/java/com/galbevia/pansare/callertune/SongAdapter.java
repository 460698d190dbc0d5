/*
 * Lists song file names in a RecyclerView, one item_song row each with ".mp3" removed. A tap calls
 * the listener with the row's current position, so the caller looks the song up in its own titles
 * list by that index.
 */
package com.galbevia.pansare.callertune;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevia.pansare.R;

import java.util.ArrayList;

/** The served song titles, one row each without the ".mp3"; a tap reports the row's position. */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.ViewHolder> {

    /** Told which row was tapped. */
    public interface SongAdapterListener {
        void onSongClick(int pos);
    }

    public final Context context;
    public final SongAdapterListener listener;
    public final ArrayList<String> titles;

    public SongAdapter(Context context, SongAdapterListener listener, ArrayList<String> titles) {
        this.context = context;
        this.listener = listener;
        this.titles = titles;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_song, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // replace removes every ".mp3" in the name, not just a trailing one; for example,
        // "a.mp3.mp3" shows as "a".
        holder.title.setText(titles.get(position).replace(".mp3", ""));
        // The position is read when the tap happens, not captured at bind time, so it stays right
        // after rows move. During a pending layout change it can be RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener(v -> listener.onSongClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // The row count follows titles, so whoever changes that list must notify the adapter.
        return titles.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.songname);
        }
    }
}
