// View binding of layout/fragment_audio_call.xml, shaped like generated ViewBinding code.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.R;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Holds the fifteen required views of fragment_audio_call under a ConstraintLayout root: the
 * add-friend text and row, the profile picture, the end-call image and row, the ongoing-call row,
 * the mic and speaker buttons, two progress bars, the status, timer and display-name texts, a
 * linear layout and a web view. The class name differs from the layout name, so the layout file it
 * loads is the one named in inflate.
 */
public final class CallFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView btnAddFriend;

    /**
     * Typed as the circular image view class from the imported library, so the view with
     * civ_profile must be of that type.
     */
    public final CircularImageView civProfile;

    public final ImageView endCall;

    public final LinearLayout linearLayout6;

    /**
     * One of two separate progress bars in this layout, the other being progressBar; each is found
     * under its own id.
     */
    public final ProgressBar loader;

    public final LinearLayout lvAddFriend;

    public final LinearLayout lvEndCall;

    public final LinearLayout lvOngoingCall;

    public final ImageView micBtn;

    public final ProgressBar progressBar;

    public final ImageView speakerBtn;

    public final TextView tvCallStatus;

    public final TextView tvCallTimer;

    public final TextView tvInviteUserDisplayName;

    /**
     * The web view is a required child too, so a layout without web_view makes bind throw.
     */
    public final WebView webView;

    /**
     * Stores the views exactly as passed; bind checks for them before calling this.
     */
    public CallFragmentBinding(ConstraintLayout rootView, TextView btnAddFriend, CircularImageView civProfile,
            ImageView endCall, LinearLayout linearLayout6, ProgressBar loader, LinearLayout lvAddFriend,
            LinearLayout lvEndCall, LinearLayout lvOngoingCall, ImageView micBtn, ProgressBar progressBar,
            ImageView speakerBtn, TextView tvCallStatus, TextView tvCallTimer,
            TextView tvInviteUserDisplayName, WebView webView) {
        this.rootView = rootView;
        this.btnAddFriend = btnAddFriend;
        this.civProfile = civProfile;
        this.endCall = endCall;
        this.linearLayout6 = linearLayout6;
        this.loader = loader;
        this.lvAddFriend = lvAddFriend;
        this.lvEndCall = lvEndCall;
        this.lvOngoingCall = lvOngoingCall;
        this.micBtn = micBtn;
        this.progressBar = progressBar;
        this.speakerBtn = speakerBtn;
        this.tvCallStatus = tvCallStatus;
        this.tvCallTimer = tvCallTimer;
        this.tvInviteUserDisplayName = tvInviteUserDisplayName;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CallFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the inflated root gets no layout params from a container and comes
        // back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached so that root is the layout's own ConstraintLayout.
        // When attachToParent is true, the root is added to parent by hand, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_audio_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallFragmentBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // Every lookup writes its id before searching below rootView, so a break leaves id on the
        // first missing view in the order shown; the block returns only after all fifteen are
        // found.
        missingId: {
            id = R.id.btn_add_friend;
            TextView btnAddFriend = ViewBindings.findChildViewById(rootView, id);
            if (btnAddFriend == null) {
                break missingId;
            }
            id = R.id.civ_profile;
            CircularImageView civProfile = ViewBindings.findChildViewById(rootView, id);
            if (civProfile == null) {
                break missingId;
            }
            // This id and the other camel-case ids (micBtn, speakerBtn, progressBar,
            // linearLayout6) are used exactly as they are named in the layout.
            id = R.id.endCall;
            ImageView endCall = ViewBindings.findChildViewById(rootView, id);
            if (endCall == null) {
                break missingId;
            }
            id = R.id.linearLayout6;
            LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout6 == null) {
                break missingId;
            }
            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            id = R.id.lv_add_friend;
            LinearLayout lvAddFriend = ViewBindings.findChildViewById(rootView, id);
            if (lvAddFriend == null) {
                break missingId;
            }
            id = R.id.lv_end_call;
            LinearLayout lvEndCall = ViewBindings.findChildViewById(rootView, id);
            if (lvEndCall == null) {
                break missingId;
            }
            id = R.id.lv_ongoing_call;
            LinearLayout lvOngoingCall = ViewBindings.findChildViewById(rootView, id);
            if (lvOngoingCall == null) {
                break missingId;
            }
            id = R.id.micBtn;
            ImageView micBtn = ViewBindings.findChildViewById(rootView, id);
            if (micBtn == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.speakerBtn;
            ImageView speakerBtn = ViewBindings.findChildViewById(rootView, id);
            if (speakerBtn == null) {
                break missingId;
            }
            id = R.id.tv_call_status;
            TextView tvCallStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvCallStatus == null) {
                break missingId;
            }
            id = R.id.tv_call_timer;
            TextView tvCallTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvCallTimer == null) {
                break missingId;
            }
            id = R.id.tv_invite_user_display_name;
            TextView tvInviteUserDisplayName = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteUserDisplayName == null) {
                break missingId;
            }
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws a ClassCastException even
            // when all fifteen children were found.
            return new CallFragmentBinding((ConstraintLayout) rootView, btnAddFriend, civProfile, endCall,
                    linearLayout6, loader, lvAddFriend, lvEndCall, lvOngoingCall, micBtn, progressBar, speakerBtn,
                    tvCallStatus, tvCallTimer, tvInviteUserDisplayName, webView);
        }
        // Reached only by a break, so id holds the view that was not found; its full resource name
        // is then put into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
