/*
 * Backs the old-friends list with a RecyclerView adapter over a list of friend ids. Each bind
 * reads that id's Users/<id>/name once and lets an OldFriendUserListener fill the row
 * asynchronously. Until that read returns, the row keeps the text it was inflated with. The host
 * fragment is held only through the empty ChatListHost interface.
 */
package com.galbevia.pansare.ui.feeds.old_friend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.galbevia.pansare.R;

import java.util.ArrayList;

public final class OldFriendsAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<String> items;

    public final ChatListHost host;

    public OldFriendsAdapter(Context context, ArrayList<String> items, OldFriendsFragment oldFriendsFragment) {
        this.host = oldFriendsFragment;
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_old_friends, parent, false);
        return new OldFriendViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        OldFriendViewHolder holder = (OldFriendViewHolder) viewHolder;

        String friendId = items.get(position);
        // A new single-value read starts on every bind, so a row scrolled back into view queries
        // again instead of reusing an earlier name.
        DatabaseReference friendsRef = FirebaseDatabase.getInstance().getReference("Users").child(friendId).child("name");

        friendsRef.addListenerForSingleValueEvent(new OldFriendUserListener(this, holder, position));

    }

    @Override
    public final int getItemCount() {
        // Counts ids, not loaded names; rows whose reads have not returned still count.
        return items.size();
    }

    public static final class OldFriendViewHolder extends RecyclerView.ViewHolder {

        public final TextView removeButton;
        public final TextView addButton;
        public final TextView usernameText;

        public OldFriendViewHolder(@NonNull View itemView) {
            super(itemView);

            removeButton = itemView.findViewById(R.id.btn_remove);
            addButton = itemView.findViewById(R.id.btn_add_friend);
            usernameText = itemView.findViewById(R.id.tv_username);

            // The looked-up view is discarded; only the three TextViews are kept.
            itemView.findViewById(R.id.view2);
        }
    }

    public interface ChatListHost {
    }
}
