// View binding of layout/fragment_video_call_search.xml, shaped like generated ViewBinding code.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galbevia.pansare.R;

public final class VideoCallSearchBinding implements ViewBinding {
    /**
     * bind casts the view it receives to ConstraintLayout, so this layout's root must be that
     * class.
     */
    public final ConstraintLayout rootView;

    public final Button btnCancel;

    public final Button btnSearch;

    public final LinearLayout buttonLinearLayout;

    public final ImageView endCall;

    public final LinearLayout linearLayout6;

    public final LinearLayout linearLayout9;

    /**
     * LottieAnimationView comes from the Lottie library; a view of another class under
     * lt_animation makes bind fail with ClassCastException.
     */
    public final LottieAnimationView ltAnimation;

    /**
     * A separate ConstraintLayout from rootView: bind finds it among the root's descendants, so it
     * can never be the root itself.
     */
    public final ConstraintLayout lvOngoingCall;

    public final ImageView micBtn;

    public final ProgressBar progressBar;

    public final ImageView speakerBtn;

    public final TextView textView2;

    public final TextView textView5;

    public final TextView tvInviteUserDisplayName;

    public final TextView tvInviteUserUsername;

    public final TextView tvTittle;

    public final TextView tvTittle2;

    /**
     * Takes the views exactly as passed; only bind checks that each one exists before building.
     */
    public VideoCallSearchBinding(ConstraintLayout rootView, Button btnCancel, Button btnSearch,
            LinearLayout buttonLinearLayout, ImageView endCall, LinearLayout linearLayout6,
            LinearLayout linearLayout9, LottieAnimationView ltAnimation, ConstraintLayout lvOngoingCall,
            ImageView micBtn, ProgressBar progressBar, ImageView speakerBtn, TextView textView2,
            TextView textView5, TextView tvInviteUserDisplayName, TextView tvInviteUserUsername,
            TextView tvTittle, TextView tvTittle2) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSearch = btnSearch;
        this.buttonLinearLayout = buttonLinearLayout;
        this.endCall = endCall;
        this.linearLayout6 = linearLayout6;
        this.linearLayout9 = linearLayout9;
        this.ltAnimation = ltAnimation;
        this.lvOngoingCall = lvOngoingCall;
        this.micBtn = micBtn;
        this.progressBar = progressBar;
        this.speakerBtn = speakerBtn;
        this.textView2 = textView2;
        this.textView5 = textView5;
        this.tvInviteUserDisplayName = tvInviteUserDisplayName;
        this.tvInviteUserUsername = tvInviteUserUsername;
        this.tvTittle = tvTittle;
        this.tvTittle2 = tvTittle2;
    }

    /**
     * The ConstraintLayout return type narrows ViewBinding's View, so callers get the root's real
     * type without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the root is built without container layout params.
     */
    @NonNull
    public static VideoCallSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only to create layout params during inflation; attachToRoot stays false
     * so inflate returns the layout root and not the parent, and attaching, when asked for,
     * happens through addView.
     */
    @NonNull
    public static VideoCallSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_video_call_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding after addView means the fields refer to the views now attached to parent.
        return bind(root);
    }

    /**
     * Looks up all 17 children in a fixed order and returns a binding only if every one is found;
     * otherwise the id of the first absent child ends up in the exception.
     */
    @NonNull
    public static VideoCallSearchBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // A break from any lookup skips the constructor call and lands on the error path with id
        // left set.
        missingId: {
            // Each id is assigned before its lookup so a break leaves the failing one in id, e.g.
            // a layout without progress_bar passes the first nine lookups and the message names
            // progress_bar.
            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btn_search;
            Button btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }
            id = R.id.buttonLinearLayout;
            LinearLayout buttonLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLinearLayout == null) {
                break missingId;
            }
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
            id = R.id.linearLayout9;
            LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout9 == null) {
                break missingId;
            }
            id = R.id.lt_animation;
            LottieAnimationView ltAnimation = ViewBindings.findChildViewById(rootView, id);
            if (ltAnimation == null) {
                break missingId;
            }
            id = R.id.lv_ongoing_call;
            ConstraintLayout lvOngoingCall = ViewBindings.findChildViewById(rootView, id);
            if (lvOngoingCall == null) {
                break missingId;
            }
            id = R.id.micBtn;
            ImageView micBtn = ViewBindings.findChildViewById(rootView, id);
            if (micBtn == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.speakerBtn;
            ImageView speakerBtn = ViewBindings.findChildViewById(rootView, id);
            if (speakerBtn == null) {
                break missingId;
            }
            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }
            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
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
            id = R.id.tv_tittle;
            TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
            if (tvTittle == null) {
                break missingId;
            }
            id = R.id.tv_tittle2;
            TextView tvTittle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTittle2 == null) {
                break missingId;
            }
            // The root cast happens only here, after every child was found, so a missing child is
            // reported before a wrong root type.
            return new VideoCallSearchBinding((ConstraintLayout) rootView, btnCancel, btnSearch,
                    buttonLinearLayout, endCall, linearLayout6, linearLayout9, ltAnimation, lvOngoingCall, micBtn,
                    progressBar, speakerBtn, textView2, textView5, tvInviteUserDisplayName, tvInviteUserUsername,
                    tvTittle, tvTittle2);
        }
        // The numeric id becomes its package:type/entry resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps bind from ever returning a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
