// View binding of layout/fragment_feeds.xml, shaped like generated ViewBinding code.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.R;

/**
 * Typed handle on the three required children of the feeds layout and its ConstraintLayout root;
 * an instance built through bind holds only non-null views.
 */
public final class FragmentFeedsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView btnOldFriends;

    public final RecyclerView recyclerView;

    public final TextView tvNoFriends;

    /**
     * Assigns without checks; bind is the path that guarantees all three views exist.
     */
    public FragmentFeedsBinding(ConstraintLayout rootView, TextView btnOldFriends, RecyclerView recyclerView,
            TextView tvNoFriends) {
        this.rootView = rootView;
        this.btnOldFriends = btnOldFriends;
        this.recyclerView = recyclerView;
        this.tvNoFriends = tvNoFriends;
    }

    /**
     * Returns the ConstraintLayout itself rather than a plain View, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeedsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false creates the root detached, without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_feeds, parent, false);
        // true needs a non-null parent, or addView throws NullPointerException; the view stays
        // attached even if bind then fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFeedsBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // id is reassigned before each search, so when a break leaves the block it still names the
        // lookup that failed.
        missingId: {
            id = R.id.btn_old_friends;
            TextView btnOldFriends = ViewBindings.findChildViewById(rootView, id);
            if (btnOldFriends == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tv_no_friends;
            TextView tvNoFriends = ViewBindings.findChildViewById(rootView, id);
            if (tvNoFriends == null) {
                break missingId;
            }
            // The root is cast only after all three children are found; a root of another type
            // throws ClassCastException here instead.
            return new FragmentFeedsBinding((ConstraintLayout) rootView, btnOldFriends, recyclerView,
                    tvNoFriends);
        }
        // Example: with tv_no_friends absent and the other two present, two checks pass and the
        // message names tv_no_friends.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
