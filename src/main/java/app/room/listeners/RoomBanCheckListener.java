/*
 * Decides from a ban-list read whether the current user may enter the room. When the entry exists,
 * the room UI is hidden and a dialog that cannot be dismissed leads back out; otherwise the call
 * web view is set up.
 */
package app.room.listeners;

import android.app.AlertDialog;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.galbevia.pansare.ui.group.room.RoomCallFragment;

public final class RoomBanCheckListener implements ValueEventListener {
    public final RoomCallFragment fragment;

    public RoomBanCheckListener(RoomCallFragment roomFragment) {
        fragment = roomFragment;
    }

    @Override
    public final void onDataChange(@NonNull DataSnapshot snapshot) {
        if (snapshot.exists()) {
            //The current user is on the room's ban list
            fragment.binding.mainLayout.setVisibility(View.GONE);
            fragment.binding.progressBar.setVisibility(View.GONE);
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
            builder.setTitle("Attention !");
            builder.setCancelable(false);
            builder.setMessage("Host ban your account for this Room ?");
            // Acknowledging leaves the room screen.
            builder.setPositiveButton("okay", (dialog, which) -> fragment.navController.popBackStack());
            builder.create().show();
        } else {
            // Only a snapshot with no ban entry reaches the web view setup.
            RoomCallFragment.setupWebView(fragment);
        }
    }

    @Override
    public final void onCancelled(@NonNull DatabaseError error) {

    }
}
