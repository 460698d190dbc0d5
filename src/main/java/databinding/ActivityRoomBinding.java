// View binding of layout/activity_room.xml, shaped like generated ViewBinding code
// (RoomActivity looks its views up itself and hands them to the constructor).
package databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * There is no bind method, so null views are stored as given. emptyRooms and recview are only as
 * valid as RoomActivity's own lookups.
 */
public final class ActivityRoomBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final LinearLayout emptyRooms;

    public final RecyclerView recview;

    public ActivityRoomBinding(ConstraintLayout rootView, LinearLayout emptyRooms, RecyclerView recview) {
        this.rootView = rootView;
        this.emptyRooms = emptyRooms;
        this.recview = recview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
