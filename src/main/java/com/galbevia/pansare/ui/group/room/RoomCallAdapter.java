/*
 * Shows the members of a room call as a RecyclerView list, with one row for each RoomCallModel in
 * the list it is given. onCreateViewHolder inflates a row and builds its binding by looking up
 * each child view, throwing if one is missing. onBindViewHolder then fills the name, avatar,
 * co-host badge, mic state, crown and verified icon. It also wires the click listeners according
 * to whether the signed-in user owns the row, is the host, or is a moderator. RoomCallDiffCallback
 * matches rows by uid and compares their contents with equals.
 */
package com.galbevia.pansare.ui.group.room;

import app.room.listeners.RoomMenuItemClickListener;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.RoomCallModel;

import app.binding.ItemListRoomsCallBinding;
import app.ui.listeners.ButtonClickListener;
import app.invite2.ActionClickListener;
import app.listeners.ClickActionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class RoomCallAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, so getItemCount and binding read the caller's live list, and
     * any change to it needs a notify call to show.
     */
    public final ArrayList<RoomCallModel> rooms;
    /**
     * Compared with the signed-in uid to grant host controls, and with each row's uid to mark the
     * host's row; equals is called on it, so it must not be null.
     */
    public final String hostUid;
    /**
     * Grants a moderator the same row controls as the host; it is only read during binding, so
     * changing it shows only after rows are rebound.
     */
    public boolean isModerator = false;
    /**
     * Static, so constructing any adapter replaces the callback for every instance; the fragment
     * passed in must implement RoomCallCallback for the assignment to compile.
     */
    public static RoomCallCallback listener;

    public RoomCallAdapter(ArrayList<RoomCallModel> rooms, String hostUid, RoomCallFragment listener) {
        RoomCallAdapter.listener = listener;
        this.rooms = rooms;
        this.hostUid = hostUid;
    }

    @Override
    public final int getItemCount() {
        return rooms.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RoomCallViewHolder holder = (RoomCallViewHolder) viewHolder;
        RoomCallModel data = rooms.get(position);
        // Copied once per bind, so every check in this row uses the same value.
        boolean isModerator = this.isModerator;
        Context context = holder.itemView.getContext();
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // A row whose model has no uid stays counted by getItemCount but is collapsed with GONE.
        if (data.getuId() != null) {
            // A recycled holder may come from a hidden row without a uid.
            holder.binding.itemLayout.setVisibility(View.VISIBLE);
            if (data.isCoHost()) {
                holder.binding.lvCoHost.setVisibility(View.VISIBLE);
            } else holder.binding.lvCoHost.setVisibility(View.GONE);
            holder.binding.tvUserName.setText(data.getUserName());
            // Load failures are swallowed here, and Glide shows the no-user drawable when the
            // image cannot load.
            try {
                Glide.with(context)
                    .load(data.getProfile())
                    .error(R.drawable.ic_room_no_user)
                    .into(holder.binding.cvUserImage);
            } catch (Exception ignored) {
            }
            // Settings starts hidden on every bind and is shown again below only for the host or a
            // moderator.
            holder.binding.btnSettings.setVisibility(View.GONE);
            holder.binding.cvUserImage.setOnClickListener(null);
            // Your own avatar gets no click action; any other member's avatar gets listener code
            // 9.
            if (!data.getuId().equals(auth.getUid())) {
                holder.binding.cvUserImage.setOnClickListener(new ButtonClickListener(data, 9));
            }
            // A recycled holder keeps no earlier row's mic action.
            holder.binding.microphone.setOnClickListener(null);
            // An active mic is visible to everyone, but only a non-host member watching their own
            // row gets the mic action from this branch.
            if (data.isMicrophone()) {
                holder.binding.microphone.setVisibility(View.VISIBLE);
                holder.binding.microphone.setBackgroundResource(R.drawable.ic_room_mic_on);
                holder.binding.lvMicrophone.setVisibility(View.VISIBLE);
                if (data.getuId().equals(auth.getUid())) {
                    if (!hostUid.equals(auth.getUid())) {
                        holder.binding.microphone.setOnClickListener(new ActionClickListener(data,
                                4, hostUid));
                    }
                }
            } else {
                // A muted mic is shown only to the host or a moderator, and not even to them for a
                // listen-only member; other viewers see nothing for muted users.
                if (hostUid.equals(auth.getUid()) || isModerator) {
                    if (data.isListenOnly()) {
                        holder.binding.microphone.setVisibility(View.GONE);
                        holder.binding.lvMicrophone.setVisibility(View.GONE);
                    } else {
                        holder.binding.microphone.setVisibility(View.VISIBLE);
                        holder.binding.microphone.setBackgroundResource(R.drawable.ic_room_mic_off);
                        holder.binding.lvMicrophone.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.binding.microphone.setVisibility(View.GONE);
                    holder.binding.lvMicrophone.setVisibility(View.GONE);
                }
            }
            // For the host or a moderator, this replaces any mic listener set above with a
            // ClickActionListener. It also builds a fresh PopupMenu on each bind, so a recycled
            // holder never keeps an earlier row's menu.
            if (hostUid.equals(auth.getUid()) || isModerator) {
                if (data.getuId() != null) {
                    holder.binding.btnSettings.setVisibility(View.VISIBLE);
                    holder.binding.microphone.setOnClickListener(new ClickActionListener(data, 4, hostUid));
                    PopupMenu popupMenu = new PopupMenu(context, holder.binding.btnSettings);
                    // Menu ids 0 and 2 are what RoomMenuItemClickListener receives when the user
                    // picks an item.
                    popupMenu.getMenu().add(0, 0, 0, "Make Co-Host");
                    popupMenu.getMenu().add(0, 2, 2, "Block/Ban");
                    popupMenu.setOnMenuItemClickListener(new RoomMenuItemClickListener(context, data, hostUid));
                    holder.binding.btnSettings.setOnClickListener(new ButtonClickListener(popupMenu, 10));
                }
            }
            // Only the host's row tints the mic; a recycled holder drops that tint.
            holder.binding.microphone.clearColorFilter();
            // Runs after the settings block, so it wins: when the host views their own row, the
            // button shown above is hidden again here and the crown is shown.
            if (hostUid.equals(data.getuId())) {
                holder.binding.ivCrown.setVisibility(View.VISIBLE);
                // MULTIPLY tints the mic drawable with the status colour without replacing its
                // shape.
                holder.binding.microphone.setColorFilter(ContextCompat.getColor(context, R.color.status_fast), PorterDuff.Mode.MULTIPLY);
                holder.binding.btnSettings.setVisibility(View.GONE);
            } else {
                holder.binding.ivCrown.setVisibility(View.GONE);
            }
            // The icon is cleared in the else branch so a recycled row does not keep the badge.
            if (data.isVerified()) {
                holder.binding.tvUserName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(context, R.drawable.ic_verification_small),
                        null,
                        null,
                        null);
            } else holder.binding.tvUserName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null);
        } else holder.binding.itemLayout.setVisibility(View.GONE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_rooms_call, parent, false);
        // Each required child is looked up in turn; the last id tried names the missing view
        int missingId = R.id.btn_settings;
        LinearLayout btnSettings = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_settings);
        if (btnSettings != null) {
            missingId = R.id.cv_user_image;
            CircularImageView cvUserImage = (CircularImageView) ViewBindings.findChildViewById(view, R.id.cv_user_image);
            if (cvUserImage != null) {
                missingId = R.id.iv_co_host;
                ImageView ivCoHost = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_co_host);
                if (ivCoHost != null) {
                    missingId = R.id.iv_crown;
                    ImageView ivCrown = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_crown);
                    if (ivCrown != null) {
                        // The layout must still contain linearLayout17 or inflation fails here.
                        missingId = R.id.linearLayout17;
                        LinearLayout linearLayout17 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout17);
                        if (linearLayout17 != null) {
                            missingId = R.id.lv_co_host;
                            LinearLayout lvCoHost = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lv_co_host);
                            if (lvCoHost != null) {
                                missingId = R.id.lv_microphone;
                                LinearLayout lvMicrophone = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lv_microphone);
                                if (lvMicrophone != null) {
                                    missingId = R.id.microphone;
                                    ImageView microphone = (ImageView) ViewBindings.findChildViewById(view, R.id.microphone);
                                    if (microphone != null) {
                                        // The inflated root must be a ConstraintLayout, and it
                                        // fills two slots in the binding constructor.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        missingId = R.id.tv_user_name;
                                        TextView tvUserName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_user_name);
                                        if (tvUserName != null) {
                                            ItemListRoomsCallBinding binding = new ItemListRoomsCallBinding(root, btnSettings, cvUserImage,
                                                    root, ivCoHost, ivCrown, linearLayout17, lvCoHost, lvMicrophone, microphone, tvUserName);
                                            return new RoomCallViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if iv_crown is absent, missingId still holds R.id.iv_crown and the message
        // names that resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static final class RoomCallViewHolder extends RecyclerView.ViewHolder {
        public final static int viewType = 0;
        public final ItemListRoomsCallBinding binding;

        public RoomCallViewHolder(ItemListRoomsCallBinding binding) {
            // The binding's root becomes the holder's itemView.
            super(binding.rootView);
            this.binding = binding;
        }
    }

    public interface RoomCallCallback {
    }

    /**
     * Lets DiffUtil compute the row changes between an old and a new member list.
     */
    public static final class RoomCallDiffCallback extends DiffUtil.Callback {
        public final List<RoomCallModel> oldList;
        public final List<RoomCallModel> newList;

        public RoomCallDiffCallback(ArrayList<RoomCallModel> oldList, ArrayList<RoomCallModel> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Relies on RoomCallModel.equals; without an override this is reference equality, so a
            // rebuilt but identical model would count as changed.
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }

        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // A row keeps its identity across lists by uid; Objects.equals makes two null uids
            // count as the same item.
            return Objects.equals(oldList.get(oldItemPosition).getuId(), newList.get(newItemPosition).getuId());
        }

        @Override
        public final int getNewListSize() {
            return newList.size();
        }

        @Override
        public final int getOldListSize() {
            return oldList.size();
        }
    }
}
