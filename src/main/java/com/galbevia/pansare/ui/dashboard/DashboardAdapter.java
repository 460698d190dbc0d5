/*
 * Feeds a RecyclerView with dashboard cards: each DashboardBean in the list becomes one news_row
 * card whose title, description and sub-description are shown only when present and whose image
 * Glide loads. onCreateViewHolder checks the row's views once per holder, and onBindViewHolder
 * refills every view and click handler for each position because holders are reused.
 * DashboardDiffCallback compares two bean lists for DiffUtil, matching items by equals and
 * contents by id.
 */
package com.galbevia.pansare.ui.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import databinding.NewsRowBinding;
import com.google.android.material.card.MaterialCardView;
import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.DashboardBean;

import app.callbacks2.ActionClickListener;
import clicks.ClickHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.DashboardViewHolder> {
    /**
     * The caller's list itself, not a copy; getItemCount and onBindViewHolder read it live, so
     * changes to it must be followed by a notify call before the RecyclerView redraws.
     */
    public final ArrayList<DashboardBean> items;
    /**
     * Static, so each new adapter replaces the listener seen by every instance; the constructor
     * writes it.
     */
    public static DashboardListener listener;

    /**
     * Declares no methods; it only types the object handed to the constructor, which the dashboard
     * fragment implements.
     */
    public interface DashboardListener {
    }

    public DashboardAdapter(ArrayList<DashboardBean> items, DashboardListener listener) {
        DashboardAdapter.listener = listener;
        this.items = items;

    }

    @NonNull
    @Override
    public DashboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_row, parent, false);
        // The cast requires news_row's top-level view to be a MaterialCardView; any other root
        // throws ClassCastException.
        MaterialCardView card = (MaterialCardView) root;
        // id always holds the view about to be looked up, so when a lookup returns null the
        // exception below names that view; e.g. a layout lacking tvSubDescription fails with id
        // set to R.id.tvSubDescription.
        int id = R.id.ivDashboard;
        ImageView ivDashboard = ViewBindings.findChildViewById(root, R.id.ivDashboard);
        if (ivDashboard != null) {
            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(root, R.id.tvDescription);
            if (tvDescription != null) {
                id = R.id.tvSubDescription;
                TextView tvSubDescription = ViewBindings.findChildViewById(root, R.id.tvSubDescription);
                if (tvSubDescription != null) {
                    id = R.id.tvTittle;
                    TextView tvTittle = ViewBindings.findChildViewById(root, R.id.tvTittle);
                    if (tvTittle != null) {
                        // The inflated card fills two argument slots; the binding exposes
                        // rootView, used as the holder's itemView, and newsCard, which receives
                        // the click listener.
                        NewsRowBinding binding = new NewsRowBinding(card, ivDashboard, card, tvDescription, tvSubDescription, tvTittle);
                        return new DashboardViewHolder(binding);
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the id into its full resource
        // name for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull DashboardViewHolder holder, int position) {
        // Each branch sets visibility both ways because holders are recycled; only hiding null
        // fields would leave a reused row with text hidden for an item that has it.
        DashboardBean item = items.get(position);
        if (item.getTittle() != null) {
            holder.binding.tvTittle.setText(item.getTittle());
            holder.binding.tvTittle.setVisibility(View.VISIBLE);
        } else {
            holder.binding.tvTittle.setVisibility(View.GONE);
        }

        if (item.getDescription() != null) {
            holder.binding.tvDescription.setText(item.getDescription());
            holder.binding.tvDescription.setVisibility(View.VISIBLE);
        } else {
            holder.binding.tvDescription.setVisibility(View.GONE);
        }

        if (item.getSubDescription() != null) {
            holder.binding.tvSubDescription.setText(item.getSubDescription());
            holder.binding.tvSubDescription.setVisibility(View.VISIBLE);
        } else {
            holder.binding.tvSubDescription.setVisibility(View.GONE);
        }


        // The load runs on every bind, so a recycled ImageView is pointed at this item's URL
        // instead of keeping the previous row's picture.
        Glide.with(holder.binding.rootView.getContext()).load(item.getImageUrl()).into(holder.binding.ivDashboard);
        // Clearing the listener alone is not enough: setOnClickListener marks a view clickable
        // even for null, so clickable is reset next to leave rows without a web URL inert.
        holder.binding.newsCard.setOnClickListener(null);
        holder.binding.newsCard.setClickable(false);
        // The tab branch wins when an item has tab, web URL and fragment; one with web URL and
        // fragment but no tab gets the second handler, and one without a web URL gets none.
        if (item.getTab() != null && item.getWebUrl() != null) {
            holder.binding.newsCard.setOnClickListener(new ActionClickListener(holder, 0, item));
        } else if (item.getWebUrl() != null && item.getFragment() != null) {
            holder.binding.newsCard.setOnClickListener(new ClickHandler(item, 9));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public static final class DashboardViewHolder extends RecyclerView.ViewHolder {
        public final NewsRowBinding binding;

        public DashboardViewHolder(NewsRowBinding binding) {
            super(binding.rootView);
            this.binding = binding;

        }
    }

    public static final class DashboardDiffCallback extends DiffUtil.Callback {

        public final List<DashboardBean> oldList;
        public final List<DashboardBean> newList;

        /**
         * Both lists are stored as given and must not change while DiffUtil runs, since positions
         * index straight into them.
         */
        public DashboardDiffCallback(ArrayList<DashboardBean> oldItems, ArrayList<DashboardBean> newItems) {
            this.oldList = oldItems;
            this.newList = newItems;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Identity comes from DashboardBean.equals, so that class's equality decides which
            // rows DiffUtil treats as kept or moved.
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

            // Objects.equals treats two null ids as equal, so items that both lack an id count as
            // unchanged in content.
            return Objects.equals(oldList.get(oldItemPosition).getId(), newList.get(newItemPosition).getId());
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }
    }
}
