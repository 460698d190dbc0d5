// View binding of layout/user_info_bottom_sheet_invite_call_user_info.xml, shaped like generated ViewBinding code.
package app.binding;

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

public final class UserInfoBottomSheetInviteCallUserInfoBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts the view it is given to NestedScrollView, so a
     * layout whose root is another type fails there with ClassCastException.
     */
    public final NestedScrollView rootView;

    public final TextView btnAddFriend;

    public final TextView btnAddFriendAccept;

    public final TextView btnAddFriendCancel;

    public final TextView btnReconnect;

    public final TextView btnUnfriend;

    public final ImageView ivHeart;

    /**
     * CircularImageView comes from the circularimageview library; if a view of another class sits
     * under iv_invite_user_profile, the assignment in bind fails with ClassCastException.
     */
    public final CircularImageView ivInviteUserProfile;

    public final ImageView ivVerification;

    public final TextView lblFriendRequest;

    public final LinearLayout linearLayout5;

    public final LinearLayout linearLayout8;

    public final TextView tvInviteUserDescription;

    public final TextView tvInviteUserDisplayName;

    public final TextView tvInviteUserUsername;

    public final TextView tvUserCalls;

    public final TextView tvUserMinutes;

    public final TextView tvUserRatings;

    /**
     * Stores the views as given with no checks; bind is the path that makes every argument
     * non-null and found under its matching id.
     */
    public UserInfoBottomSheetInviteCallUserInfoBinding(NestedScrollView rootView, TextView btnAddFriend,
            TextView btnAddFriendAccept, TextView btnAddFriendCancel, TextView btnReconnect,
            TextView btnUnfriend, ImageView ivHeart, CircularImageView ivInviteUserProfile,
            ImageView ivVerification, TextView lblFriendRequest, LinearLayout linearLayout5,
            LinearLayout linearLayout8, TextView tvInviteUserDescription, TextView tvInviteUserDisplayName,
            TextView tvInviteUserUsername, TextView tvUserCalls, TextView tvUserMinutes,
            TextView tvUserRatings) {
        this.rootView = rootView;
        this.btnAddFriend = btnAddFriend;
        this.btnAddFriendAccept = btnAddFriendAccept;
        this.btnAddFriendCancel = btnAddFriendCancel;
        this.btnReconnect = btnReconnect;
        this.btnUnfriend = btnUnfriend;
        this.ivHeart = ivHeart;
        this.ivInviteUserProfile = ivInviteUserProfile;
        this.ivVerification = ivVerification;
        this.lblFriendRequest = lblFriendRequest;
        this.linearLayout5 = linearLayout5;
        this.linearLayout8 = linearLayout8;
        this.tvInviteUserDescription = tvInviteUserDescription;
        this.tvInviteUserDisplayName = tvInviteUserDisplayName;
        this.tvInviteUserUsername = tvInviteUserUsername;
        this.tvUserCalls = tvUserCalls;
        this.tvUserMinutes = tvUserMinutes;
        this.tvUserRatings = tvUserRatings;
    }

    /**
     * The root is the view to put into a window, dialog or parent; through the ViewBinding
     * interface callers can use it without knowing the root type.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container until someone
     * adds it.
     */
    @NonNull
    public static UserInfoBottomSheetInviteCallUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent so the root's layout attributes become params of the parent's type,
     * but always with attachToRoot false, because inflate would otherwise return the parent and
     * bind needs the layout root; when attachToParent is true the root is added afterwards with
     * addView.
     */
    @NonNull
    public static UserInfoBottomSheetInviteCallUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.user_info_bottom_sheet_invite_call_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so the binding holds the same view objects that now sit in
        // parent.
        return bind(root);
    }

    /**
     * Children are looked up in a fixed order among the descendants of rootView; a missing one
     * sends control out of the labeled block with id still holding its id, and later lookups are
     * skipped.
     */
    @NonNull
    public static UserInfoBottomSheetInviteCallUserInfoBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // The label lets each failed lookup jump to the error path with break, so no view is
        // passed on while null.
        missingId: {
            // id is set before each lookup so that after a break it names the absent view, e.g.
            // with btn_add_friend and btn_add_friend_accept present but btn_add_friend_cancel
            // absent, the message names btn_add_friend_cancel.
            id = R.id.btn_add_friend;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, so an id placed on the root does not satisfy this check.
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
            id = R.id.btn_reconnect;
            TextView btnReconnect = ViewBindings.findChildViewById(rootView, id);
            if (btnReconnect == null) {
                break missingId;
            }
            id = R.id.btn_unfriend;
            TextView btnUnfriend = ViewBindings.findChildViewById(rootView, id);
            if (btnUnfriend == null) {
                break missingId;
            }
            id = R.id.iv_heart;
            ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
            if (ivHeart == null) {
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
            id = R.id.linearLayout5;
            LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout5 == null) {
                break missingId;
            }
            id = R.id.linearLayout8;
            LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout8 == null) {
                break missingId;
            }
            id = R.id.tv_invite_user_description;
            TextView tvInviteUserDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteUserDescription == null) {
                break missingId;
            }
            id = R.id.tv_invite_user_display_name;
            TextView tvInviteUserDisplayName = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteUserDisplayName == null) {
                break missingId;
            }
            id = R.id.tv_invite_user_username;
            TextView tvInviteUserUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteUserUsername == null) {
                break missingId;
            }
            id = R.id.tv_user_calls;
            TextView tvUserCalls = ViewBindings.findChildViewById(rootView, id);
            if (tvUserCalls == null) {
                break missingId;
            }
            id = R.id.tv_user_minutes;
            TextView tvUserMinutes = ViewBindings.findChildViewById(rootView, id);
            if (tvUserMinutes == null) {
                break missingId;
            }
            id = R.id.tv_user_ratings;
            TextView tvUserRatings = ViewBindings.findChildViewById(rootView, id);
            if (tvUserRatings == null) {
                break missingId;
            }
            // Reached only when all 17 lookups succeeded.
            return new UserInfoBottomSheetInviteCallUserInfoBinding((NestedScrollView) rootView, btnAddFriend,
                    btnAddFriendAccept, btnAddFriendCancel, btnReconnect, btnUnfriend, ivHeart,
                    ivInviteUserProfile, ivVerification, lblFriendRequest, linearLayout5, linearLayout8,
                    tvInviteUserDescription, tvInviteUserDisplayName, tvInviteUserUsername, tvUserCalls,
                    tvUserMinutes, tvUserRatings);
        }
        // getResourceName turns the int id into its full package:type/entry name for the message,
        // and throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception replaces a null result, so callers never get a binding with a missing
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
