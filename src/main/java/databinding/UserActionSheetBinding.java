// View binding of layout/user_action_sheet.xml, shaped like generated ViewBinding code.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.R;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Binds the user_action_sheet layout: a LinearLayout root with seven views found under it by id.
 * Every one is required, so the layout must keep all seven ids under the root even if some are
 * hidden.
 */
public final class UserActionSheetBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView acceptRequest;

    public final TextView addFriend;

    public final TextView messageFriend;

    public final TextView removeFriend;

    public final CircularImageView userImg;

    public final TextView userName;

    public final ImageView verifiedIcon;

    /**
     * Stores the views positionally without checks. Five parameters are TextView, so swapping any
     * two in bind would compile and misassign them.
     */
    public UserActionSheetBinding(LinearLayout rootView, TextView acceptRequest, TextView addFriend,
            TextView messageFriend, TextView removeFriend, CircularImageView userImg, TextView userName,
            ImageView verifiedIcon) {
        this.rootView = rootView;
        this.acceptRequest = acceptRequest;
        this.addFriend = addFriend;
        this.messageFriend = messageFriend;
        this.removeFriend = removeFriend;
        this.userImg = userImg;
        this.userName = userName;
        this.verifiedIcon = verifiedIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout root, typed narrowly for callers.
        return rootView;
    }

    @NonNull
    public static UserActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached and without container LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserActionSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the sheet's own root. A true
        // attachToParent then adds it by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.user_action_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the seven ids in order under rootView and builds the binding only if all are present.
     * The root must be a LinearLayout, or the cast fails after the lookups.
     */
    @NonNull
    public static UserActionSheetBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        missingId: {
            id = R.id.accept_request;
            TextView acceptRequest = ViewBindings.findChildViewById(rootView, id);
            if (acceptRequest == null) {
                break missingId;
            }
            id = R.id.add_friend;
            TextView addFriend = ViewBindings.findChildViewById(rootView, id);
            if (addFriend == null) {
                break missingId;
            }
            id = R.id.message_friend;
            TextView messageFriend = ViewBindings.findChildViewById(rootView, id);
            if (messageFriend == null) {
                break missingId;
            }
            id = R.id.remove_friend;
            TextView removeFriend = ViewBindings.findChildViewById(rootView, id);
            if (removeFriend == null) {
                break missingId;
            }
            id = R.id.user_img;
            CircularImageView userImg = ViewBindings.findChildViewById(rootView, id);
            // Example: if user_img is absent, the break leaves id as R.id.user_img, the user_name
            // and verified_icon lookups are skipped, and the message ends in package:id/user_img.
            if (userImg == null) {
                break missingId;
            }
            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }
            id = R.id.verified_icon;
            ImageView verifiedIcon = ViewBindings.findChildViewById(rootView, id);
            if (verifiedIcon == null) {
                break missingId;
            }
            return new UserActionSheetBinding((LinearLayout) rootView, acceptRequest, addFriend, messageFriend,
                    removeFriend, userImg, userName, verifiedIcon);
        }
        // Reached only through a break, with id holding the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
