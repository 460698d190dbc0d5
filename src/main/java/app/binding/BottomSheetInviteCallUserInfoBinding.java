// View binding of layout/bottom_sheet_invite_call_user_info.xml, shaped like generated ViewBinding code.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Holds the thirteen required views of the invite bottom sheet under a NestedScrollView root: the
 * report and request-call texts, the message field, the heart, profile and verification images, a
 * linear layout, the description, display-name and username texts, and the calls, minutes and
 * ratings texts. Instances come from inflate or bind, and bind accepts a root only when all
 * thirteen are present.
 */
public final class BottomSheetInviteCallUserInfoBinding implements ViewBinding {
    public final NestedScrollView rootView;

    public final TextView btnReport;

    public final TextView btnRequestCall;

    public final EditText etMessage;

    public final ImageView ivHeart;

    /**
     * Typed as the circular image view class from the imported library, so the view with this id
     * must be that class or one of its subclasses.
     */
    public final CircularImageView ivInviteUserProfile;

    public final ImageView ivVerification;

    public final LinearLayout linearLayout5;

    public final TextView tvInviteUserDescription;

    public final TextView tvInviteUserDisplayName;

    public final TextView tvInviteUserUsername;

    public final TextView tvUserCalls;

    public final TextView tvUserMinutes;

    public final TextView tvUserRatings;

    /**
     * Stores the views as given, with no checks; bind performs the presence checks before calling
     * this.
     */
    public BottomSheetInviteCallUserInfoBinding(NestedScrollView rootView, TextView btnReport,
            TextView btnRequestCall, EditText etMessage, ImageView ivHeart,
            CircularImageView ivInviteUserProfile, ImageView ivVerification, LinearLayout linearLayout5,
            TextView tvInviteUserDescription, TextView tvInviteUserDisplayName, TextView tvInviteUserUsername,
            TextView tvUserCalls, TextView tvUserMinutes, TextView tvUserRatings) {
        this.rootView = rootView;
        this.btnReport = btnReport;
        this.btnRequestCall = btnRequestCall;
        this.etMessage = etMessage;
        this.ivHeart = ivHeart;
        this.ivInviteUserProfile = ivInviteUserProfile;
        this.ivVerification = ivVerification;
        this.linearLayout5 = linearLayout5;
        this.tvInviteUserDescription = tvInviteUserDescription;
        this.tvInviteUserDisplayName = tvInviteUserDisplayName;
        this.tvInviteUserUsername = tvInviteUserUsername;
        this.tvUserCalls = tvUserCalls;
        this.tvUserMinutes = tvUserMinutes;
        this.tvUserRatings = tvUserRatings;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetInviteCallUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the sheet's root gets no layout params from a container and is
        // returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetInviteCallUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated unattached so that root is the NestedScrollView itself. If
        // attachToParent is true, the root is added to parent by hand, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.bottom_sheet_invite_call_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetInviteCallUserInfoBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // Each of the thirteen lookups sets id before it searches below rootView, so a break
        // leaves id on the first view, in the order shown, that is missing. If all thirteen are
        // found, the block returns and the code after it never runs.
        missingId: {
            id = R.id.btn_report;
            TextView btnReport = ViewBindings.findChildViewById(rootView, id);
            if (btnReport == null) {
                break missingId;
            }
            id = R.id.btn_request_call;
            TextView btnRequestCall = ViewBindings.findChildViewById(rootView, id);
            if (btnRequestCall == null) {
                break missingId;
            }
            id = R.id.et_message;
            EditText etMessage = ViewBindings.findChildViewById(rootView, id);
            if (etMessage == null) {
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
            // The lookup uses the layout's own id name for this container, and the field keeps
            // that same name.
            id = R.id.linearLayout5;
            LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout5 == null) {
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
            // The root must be the NestedScrollView itself, or this cast throws a
            // ClassCastException rather than the missing-view exception.
            return new BottomSheetInviteCallUserInfoBinding((NestedScrollView) rootView, btnReport,
                    btnRequestCall, etMessage, ivHeart, ivInviteUserProfile, ivVerification, linearLayout5,
                    tvInviteUserDescription, tvInviteUserDisplayName, tvInviteUserUsername, tvUserCalls,
                    tvUserMinutes, tvUserRatings);
        }
        // Reached only through a break, so id is always the one that failed. getResourceName turns
        // it into the full resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
