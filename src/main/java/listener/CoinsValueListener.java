package listener;

import com.galbevia.pansare.SpinWheel.SpinnerActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/** Shows the user's coins (profiles/<uid>/coins) on the spin screen as they change; no entry shows 0. */
public final class CoinsValueListener implements ValueEventListener {
    public final SpinnerActivity activity;

    public CoinsValueListener(SpinnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        Object coins = snapshot.getValue();
        // Any stored type is shown via String.valueOf, so 150 reads "150". A cancelled read keeps
        // the last shown value.
        activity.binding.coins.setText(coins == null ? "0" : String.valueOf(coins));
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
