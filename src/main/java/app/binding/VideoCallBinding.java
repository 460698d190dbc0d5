package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.galbevia.pansare.R;

import util.ViewFinder;

/**
 * Holds the views of the video call screen; the first constructor serves another layout
 * with the same binding shape.
 */
public final class VideoCallBinding {
    /**
     * Fields are declared as View because the two constructors pass different widget types for the
     * same name, e.g. endCallButton is a Chip in one and an ImageView in the other.
     */
    public final View endCallButton;

    public final View addFriendLayout;

    public final View ongoingCallLayout;

    public final View avatarImage;

    public final View micButton;

    public final View speakerButton;

    public final View speakerButton2;

    public final TextView callTimerText;

    public final TextView inviteNameText;

    public final View webView;

    public final ConstraintLayout rootView;

    /**
     * In this shape webView holds a TextView and speakerButton a RecyclerView, so casts to WebView
     * or ImageView fail on instances built here.
     */
    public VideoCallBinding(ConstraintLayout rootView, Chip endCallButton, Chip addFriendLayout,
            ProgressBar ongoingCallLayout, ConstraintLayout avatarImage, ProgressBar micButton,
            RecyclerView speakerButton, SwitchCompat speakerButton2, TextView callTimerText,
            TextView inviteNameText, TextView webView) {
        this.rootView = rootView;
        this.endCallButton = endCallButton;
        this.addFriendLayout = addFriendLayout;
        this.ongoingCallLayout = ongoingCallLayout;
        this.avatarImage = avatarImage;
        this.micButton = micButton;
        this.speakerButton = speakerButton;
        this.speakerButton2 = speakerButton2;
        this.callTimerText = callTimerText;
        this.inviteNameText = inviteNameText;
        this.webView = webView;
    }

    /**
     * Only this constructor is used by inflate.
     */
    public VideoCallBinding(ConstraintLayout rootView,
            CircularImageView avatarImage, ImageView endCallButton,
            LinearLayout addFriendLayout, LinearLayout ongoingCallLayout,
            ImageView micButton, ImageView speakerButton,
            ImageView speakerButton2, TextView callTimerText,
            TextView inviteNameText, WebView webView) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.endCallButton = endCallButton;
        this.addFriendLayout = addFriendLayout;
        this.ongoingCallLayout = ongoingCallLayout;
        this.micButton = micButton;
        this.speakerButton = speakerButton;
        this.speakerButton2 = speakerButton2;
        this.callTimerText = callTimerText;
        this.inviteNameText = inviteNameText;
        this.webView = webView;
    }

    /**
     * Inflates without attaching to parent; the caller must add rootView to the hierarchy.
     */
    public static VideoCallBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.fragment_video_call, parent, false);
        // id always names the view being looked up, so a failed lookup reports that view's
        // resource name.
        int id = R.id.btn_add_friend;
        // btn_add_friend and linearLayout6 are only checked for presence and are not kept in the
        // binding, yet their absence still fails inflation.
        if ((TextView) ViewFinder.findChildView(rootView, R.id.btn_add_friend) != null) {
            id = R.id.civ_profile;
            CircularImageView profileImage = (CircularImageView) ViewFinder.findChildView(rootView, R.id.civ_profile);
            if (profileImage != null) {
                id = R.id.endCall;
                ImageView endCallButton = (ImageView) ViewFinder.findChildView(rootView, R.id.endCall);
                if (endCallButton != null) {
                    id = R.id.linearLayout6;
                    if ((LinearLayout) ViewFinder.findChildView(rootView, R.id.linearLayout6) != null) {
                        id = R.id.lv_add_friend;
                        LinearLayout addFriendLayout = (LinearLayout) ViewFinder.findChildView(rootView, R.id.lv_add_friend);
                        if (addFriendLayout != null) {
                            id = R.id.lv_ongoing_call;
                            LinearLayout ongoingCallLayout = (LinearLayout) ViewFinder.findChildView(rootView, R.id.lv_ongoing_call);
                            if (ongoingCallLayout != null) {
                                id = R.id.micBtn;
                                ImageView micButton = (ImageView) ViewFinder.findChildView(rootView, R.id.micBtn);
                                if (micButton != null) {
                                    id = R.id.speakerBtn;
                                    ImageView speakerButton = (ImageView) ViewFinder.findChildView(rootView, R.id.speakerBtn);
                                    if (speakerButton != null) {
                                        id = R.id.speakerBtn2;
                                        ImageView secondSpeakerButton = (ImageView) ViewFinder.findChildView(rootView, R.id.speakerBtn2);
                                        if (secondSpeakerButton != null) {
                                            id = R.id.tv_call_timer;
                                            TextView callTimerText = (TextView) ViewFinder.findChildView(rootView, R.id.tv_call_timer);
                                            if (callTimerText != null) {
                                                id = R.id.tv_invite_user_display_name;
                                                TextView inviteNameText = (TextView) ViewFinder.findChildView(rootView, R.id.tv_invite_user_display_name);
                                                if (inviteNameText != null) {
                                                    id = R.id.webView;
                                                    WebView webView = (WebView) ViewFinder.findChildView(rootView, R.id.webView);
                                                    if (webView != null) {
                                                        // The root is cast to ConstraintLayout, so the
                                                        // layout's root element must be one or this throws
                                                        // ClassCastException.
                                                        return new VideoCallBinding((ConstraintLayout) rootView, profileImage,
                                                                endCallButton, addFriendLayout, ongoingCallLayout, micButton,
                                                                speakerButton, secondSpeakerButton, callTimerText, inviteNameText,
                                                                webView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first missing view; the nesting stops at it, so only one missing ID is
        // ever reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
