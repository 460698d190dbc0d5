/*
 * Fills one old-friend row once that friend's name node arrives from the Realtime Database. The
 * adapter starts a single-value read for each bound row and hands this listener the holder and the
 * position it was bound at. When the node exists, the row shows the name and both buttons, and
 * each button gets a handler that receives the snapshot. When it does not exist, only the remove
 * button stays, with a fixed notice in place of the name.
 */
package com.galbevia.pansare.ui.feeds.old_friend;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.invite.DelegatingClickListener;

import friends.FriendAcceptClickListener;
import friends.FriendRemoveClickListener;

import java.util.Objects;

public final class OldFriendUserListener implements ValueEventListener {
    public final OldFriendsAdapter.OldFriendViewHolder holder;

    public final OldFriendsAdapter adapter;

    public final int position;

    public OldFriendUserListener(OldFriendsAdapter adapter, OldFriendsAdapter.OldFriendViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onDataChange(@NonNull DataSnapshot snapshot) {
        // A late result for a holder since bound to another row is dropped.
        if (holder.getBindingAdapterPosition() != position) return;
        if (snapshot.exists()) {
            holder.addButton.setVisibility(View.VISIBLE);
            holder.removeButton.setVisibility(View.VISIBLE);
            // exists() already implies a non-null value, so the string form of that value,
            // whatever its type, becomes the shown name.
            holder.usernameText.setText(Objects.requireNonNull(snapshot.getValue()).toString());

            holder.addButton.setOnClickListener(new FriendAcceptClickListener(this, snapshot, position));
            holder.removeButton.setOnClickListener(new DelegatingClickListener(position, 1, this, snapshot));
        } else {
            holder.usernameText.setText("User not found(not install new version)");
            holder.removeButton.setVisibility(View.VISIBLE);
            holder.addButton.setVisibility(View.GONE);

            holder.removeButton.setOnClickListener(new FriendRemoveClickListener(this, position));
        }
    }

    @Override
    public final void onCancelled(@NonNull DatabaseError error) {
    }
}
