// View binding of layout/item_list_friends.xml, shaped like generated ViewBinding code.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.R;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * References for one friends-list row; an instance built through bind always has its three child
 * views. The fields are final, so a binding stays tied to the row it was built for.
 */
public final class ItemListFriendsBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final CircularImageView civProfile;

    public final TextView tvFriendName;

    public final TextView tvFriendStatus;

    /**
     * Assigns without checks; the non-null guarantee comes from bind alone.
     */
    public ItemListFriendsBinding(LinearLayout rootView, CircularImageView civProfile, TextView tvFriendName,
            TextView tvFriendStatus) {
        this.rootView = rootView;
        this.civProfile = civProfile;
        this.tvFriendName = tvFriendName;
        this.tvFriendStatus = tvFriendStatus;
    }

    /**
     * Returns the row root as its concrete LinearLayout type.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent gives the row layout params matching that parent; false keeps the
        // inflater from attaching it.
        View root = inflater.inflate(R.layout.item_list_friends, parent, false);
        // With true, parent must be non-null or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListFriendsBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // Checks run in declaration order, and id is updated before each search, so a break
        // reports the first missing view.
        missingId: {
            id = R.id.civ_profile;
            // The generic lookup result is cast to CircularImageView on assignment; a view of
            // another class under this id throws ClassCastException.
            CircularImageView civProfile = ViewBindings.findChildViewById(rootView, id);
            if (civProfile == null) {
                break missingId;
            }
            id = R.id.tv_friend_name;
            TextView tvFriendName = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendName == null) {
                break missingId;
            }
            id = R.id.tv_friend_status;
            TextView tvFriendStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendStatus == null) {
                break missingId;
            }
            // Reached only when all three children exist; a root that is not a LinearLayout throws
            // ClassCastException here.
            return new ItemListFriendsBinding((LinearLayout) rootView, civProfile, tvFriendName, tvFriendStatus);
        }
        // Example: if civ_profile is absent, the first check breaks, the later two never run, and
        // the message names civ_profile.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
