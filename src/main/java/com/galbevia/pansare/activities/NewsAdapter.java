/*
 * Binds ProfileItem records from a Firebase query to card rows inflated from news_row. Each text
 * field is shown only when its value is non-null. Each card's click target is chosen from which
 * link fields the item carries: tab plus web URL, or web URL plus activity. Otherwise the card is
 * left without a listener.
 */
package com.galbevia.pansare.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.galbevia.pansare.R;

import models.ProfileItem;

public class NewsAdapter extends FirebaseRecyclerAdapter<ProfileItem, NewsAdapter.NewsViewHolder> {
    public Context context;
    public String title;
    public NewsAdapter(FirebaseRecyclerOptions<ProfileItem> options,Context c,String t) {
      super(options);
      context=c;
      title=t;
    }

    // binds a profile item to its row
    @Override
    public final void r(RecyclerView.ViewHolder viewHolder, Object item) {
        NewsViewHolder holder = (NewsViewHolder) viewHolder;
        ProfileItem profileItem = (ProfileItem) item;
        holder.name.setText(profileItem.getName());
        // Hiding null fields lets a row without a course or email collapse instead of leaving
        // blank space; visibility is set both ways because holders are reused.
        if (profileItem.getName() != null) {
            holder.name.setVisibility(View.VISIBLE);
        } else {
            holder.name.setVisibility(View.GONE);
        }
        holder.course.setText(profileItem.getCourse());
        if (profileItem.getCourse() != null) {
            holder.course.setVisibility(View.VISIBLE);
        } else {
            holder.course.setVisibility(View.GONE);
        }
        holder.email.setText(profileItem.getEmail());
        if (profileItem.getEmail() != null) {
            holder.email.setVisibility(View.VISIBLE);
        } else {
            holder.email.setVisibility(View.GONE);
        }
        // Glide loads the picture URL into the row image, using the image view's own context.
        Glide.with(holder.image.getContext()).load(profileItem.getPurl()).into(holder.image);
        // The tab case is checked first: an item with a tab and a web URL gets the tab listener
        // even when an activity is also set.
        if (profileItem.getTab() != null && profileItem.getWeburl() != null) {
            holder.card.setOnClickListener(new NewsTabClickListener(this,profileItem));
        } else if (profileItem.getWeburl() != null && profileItem.getActivity() != null) {
            String pay;
            // A missing paid value is passed on as an empty string, never as null.
            if (profileItem.getPaid() != null) {
                pay = profileItem.getPaid();
            } else {
                pay = "";
            }
            holder.card.setOnClickListener(new NewsActivityClickListener(this,profileItem,pay));
        } else {
            // a recycled holder may still carry an earlier row's target
            holder.card.setOnClickListener(null);
        }
    }

    // inflates a news row and wraps it in a view holder
    @Override
    public final RecyclerView.ViewHolder q(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_row, parent, false);
        return new NewsViewHolder(view);
    }

    /**
     * Looks up the row's views once per inflated row, so each later bind reuses them without
     * searching again.
     */
    public static final class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView name,course,email;
        public ImageView image;
        public CardView card;

        public NewsViewHolder(View itemView) {
            super(itemView);
            image=(ImageView)itemView.findViewById(R.ViewIds.img1);
            name=(TextView)itemView.findViewById(R.ViewIds.nametext);
            course=(TextView)itemView.findViewById(R.ViewIds.coursetext);
            email=(TextView)itemView.findViewById(R.ViewIds.emailtext);
            card=(CardView) itemView.findViewById(R.ViewIds.card_root);
        }
    }
}
