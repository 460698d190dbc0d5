// View binding of layout/fragment_room.xml, shaped like generated ViewBinding code.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.R;

/**
 * Binds the room list fragment: a root ConstraintLayout with one Button and one RecyclerView. The
 * inflate overloads inflate the layout and pass its root to bind. Bind looks up both children and
 * returns a binding only if both exist; otherwise it throws naming the missing ID.
 */
public final class FragmentRoomBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Button btnCreateRoom;

    public final RecyclerView recyclerView;

    public FragmentRoomBinding(ConstraintLayout rootView, Button btnCreateRoom, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnCreateRoom = btnCreateRoom;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params. Attaching is left to addView below, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRoomBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // id is set before each lookup, so a break carries the ID that failed. If btn_create_room
        // is absent, id is R.id.btn_create_room and recyclerView is never searched.
        missingId: {
            id = R.id.btn_create_room;
            Button btnCreateRoom = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateRoom == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // Reached only with both views found. The cast throws ClassCastException if the
            // layout's root is not a ConstraintLayout.
            return new FragmentRoomBinding((ConstraintLayout) rootView, btnCreateRoom, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception message carries the full resource name of the failed ID rather than its
        // number.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
