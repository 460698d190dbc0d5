// View binding of layout/bottom_sheet_search_user_info.xml, shaped like generated ViewBinding code.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.R;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Every field is non-null when the binding comes from bind, because bind throws before it reaches
 * the constructor if any lookup fails.
 */
public final class UserInfoBinding implements ViewBinding {
    /**
     * The layout's root, as cast in bind; getRoot hands back this same view.
     */
    public final NestedScrollView rootView;

    public final TextView btnAddFriend;

    public final TextView btnAddFriendAccept;

    public final TextView btnAddFriendCancel;

    public final TextView btnUnfriend;

    /**
     * The profile picture view, a CircularImageView rather than a plain ImageView, so the layout
     * must declare that type for the id.
     */
    public final CircularImageView ivInviteUserProfile;

    public final ImageView ivVerification;

    public final TextView lblFriendRequest;

    /**
     * Required like the others: if this container is missing, bind throws even though the text
     * views are present.
     */
    public final LinearLayout linearLayout8;

    public final TextView tvInviteUserDisplayName;

    public final TextView tvUserName;

    /**
     * Stores the views as given with no lookup or null check; bind is the path that checks them.
     */
    public UserInfoBinding(NestedScrollView rootView, TextView btnAddFriend, TextView btnAddFriendAccept,
            TextView btnAddFriendCancel, TextView btnUnfriend, CircularImageView ivInviteUserProfile,
            ImageView ivVerification, TextView lblFriendRequest, LinearLayout linearLayout8,
            TextView tvInviteUserDisplayName, TextView tvUserName) {
        this.rootView = rootView;
        this.btnAddFriend = btnAddFriend;
        this.btnAddFriendAccept = btnAddFriendAccept;
        this.btnAddFriendCancel = btnAddFriendCancel;
        this.btnUnfriend = btnUnfriend;
        this.ivInviteUserProfile = ivInviteUserProfile;
        this.ivVerification = ivVerification;
        this.lblFriendRequest = lblFriendRequest;
        this.linearLayout8 = linearLayout8;
        this.tvInviteUserDisplayName = tvInviteUserDisplayName;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, so the returned root has no parent until
     * the caller adds it.
     */
    @NonNull
    public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false, because LayoutInflater would otherwise return
        // the parent instead of the new root, and bind needs the root; attaching is then done by
        // hand, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.bottom_sheet_search_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView's subtree for each required child in a fixed order and stops at the first
     * one missing; rootView must be a NestedScrollView or the cast below throws
     * ClassCastException.
     */
    @NonNull
    public static UserInfoBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // A failed lookup breaks out of this labelled block with id still set to that lookup's id,
        // so the code after the block knows which view to name; the return inside the block is the
        // only normal exit.
        missingId: {
            id = R.id.btn_add_friend;
            TextView btnAddFriend = ViewBindings.findChildViewById(rootView, id);
            if (btnAddFriend == null) {
                break missingId;
            }
            id = R.id.btn_add_friend_accept;
            TextView btnAddFriendAccept = ViewBindings.findChildViewById(rootView, id);
            if (btnAddFriendAccept == null) {
                break missingId;
            }
            id = R.id.btn_add_friend_cancel;
            TextView btnAddFriendCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnAddFriendCancel == null) {
                break missingId;
            }
            id = R.id.btn_unfriend;
            TextView btnUnfriend = ViewBindings.findChildViewById(rootView, id);
            if (btnUnfriend == null) {
                break missingId;
            }
            id = R.id.iv_invite_user_profile;
            CircularImageView ivInviteUserProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivInviteUserProfile == null) {
                break missingId;
            }
            id = R.id.iv_verification;
            ImageView ivVerification = ViewBindings.findChildViewById(rootView, id);
            if (ivVerification == null) {
                break missingId;
            }
            id = R.id.lbl_friend_request;
            TextView lblFriendRequest = ViewBindings.findChildViewById(rootView, id);
            if (lblFriendRequest == null) {
                break missingId;
            }
            id = R.id.linearLayout8;
            LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout8 == null) {
                break missingId;
            }
            id = R.id.tv_invite_user_display_name;
            TextView tvInviteUserDisplayName = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteUserDisplayName == null) {
                break missingId;
            }
            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }
            // Reached only after all ten lookups succeed; the cast fixes the root type.
            return new UserInfoBinding((NestedScrollView) rootView, btnAddFriend, btnAddFriendAccept,
                    btnAddFriendCancel, btnUnfriend, ivInviteUserProfile, ivVerification, lblFriendRequest,
                    linearLayout8, tvInviteUserDisplayName, tvUserName);
        }
        // Turns the failed id into its full resource name, of the form package:id/entry: if
        // tv_user_name alone is missing, id holds R.id.tv_user_name and the message ends in
        // id/tv_user_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
