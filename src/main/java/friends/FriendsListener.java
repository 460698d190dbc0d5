package friends;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

/**
 * Collects the child keys of Friends/<uid> (the friend ids) into the view model; an absent node
 * gives an empty list.
 */
public final class FriendsListener implements ValueEventListener {
    public final OldFriendsViewModel viewModel;

    public FriendsListener(OldFriendsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onDataChange(@NonNull DataSnapshot snapshot) {
        ArrayList<String> friendIds = new ArrayList<>();
        // Only keys are read; each child's value is ignored.
        for (DataSnapshot child : snapshot.getChildren()) {
            friendIds.add(child.getKey());
        }
        // Replaces the whole list on every change.
        viewModel.friendsData.setValue(friendIds);
    }

    /**
     * A cancelled read changes nothing, so the last list stays.
     */
    @Override
    public final void onCancelled(@NonNull DatabaseError error) {
    }
}
