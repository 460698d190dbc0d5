// View binding of layout/activity_new_meeting.xml, shaped like generated ViewBinding code.
// For NewMeetingActivity and NewIncomingAudioCallActivity. webView is the view R.id.mwebview, which both
// activities also look up.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.R;
import com.google.android.gms.ads.AdView;

/**
 * Holds the LinearLayout root and the twelve views bind finds under it; every field is final and
 * set once by the constructor, so a binding never points at a different view later.
 */
public class ActivityNewMeetingBinding implements ViewBinding {
    public final LinearLayout root;

    public final AdView adView;

    public final ImageView cameraButton;

    public final Button endCallButton;

    public final ImageView friendImage;

    public final TextView friendNameText;

    public final ProgressBar loadingView;

    public final FrameLayout localVideoView;

    public final ImageView muteButton;

    public final ImageView speakerButton;

    public final ImageView switchCameraButton;

    public final FrameLayout videoContainer;

    public final WebView webView;

    /**
     * Stores the views as given, without checks; bind is the path that guarantees none is null, so
     * a caller using this constructor directly must supply every view.
     */
    public ActivityNewMeetingBinding(LinearLayout root, AdView adView, ImageView cameraButton,
            Button endCallButton, ImageView friendImage, TextView friendNameText, ProgressBar loadingView,
            FrameLayout localVideoView, ImageView muteButton, ImageView speakerButton,
            ImageView switchCameraButton, FrameLayout videoContainer, WebView webView) {
        this.root = root;
        this.adView = adView;
        this.cameraButton = cameraButton;
        this.endCallButton = endCallButton;
        this.friendImage = friendImage;
        this.friendNameText = friendNameText;
        this.loadingView = loadingView;
        this.localVideoView = localVideoView;
        this.muteButton = muteButton;
        this.speakerButton = speakerButton;
        this.switchCameraButton = switchCameraButton;
        this.videoContainer = videoContainer;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind received.
        return root;
    }

    @NonNull
    public static ActivityNewMeetingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is attached nowhere and takes no layout params from a parent
        // view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewMeetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so that the returned view is the layout root itself, which bind needs; a
        // given parent still lends its layout params, and the addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_new_meeting, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewMeetingBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // The ids are tried in field order, each setting id before its search; if both muteButton
        // and webView are missing, the exception names muteButton, because its lookup comes first
        // and breaks out of the block.
        missingId: {
            id = R.id.adView;
            // The search runs over the views under rootView; a view with this id but of another
            // type fails the cast made at this assignment.
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }
            id = R.id.cameraButton;
            ImageView cameraButton = ViewBindings.findChildViewById(rootView, id);
            if (cameraButton == null) {
                break missingId;
            }
            id = R.id.endCallButton;
            Button endCallButton = ViewBindings.findChildViewById(rootView, id);
            if (endCallButton == null) {
                break missingId;
            }
            id = R.id.friendImage;
            ImageView friendImage = ViewBindings.findChildViewById(rootView, id);
            if (friendImage == null) {
                break missingId;
            }
            id = R.id.friendNameText;
            TextView friendNameText = ViewBindings.findChildViewById(rootView, id);
            if (friendNameText == null) {
                break missingId;
            }
            id = R.id.loadingView;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.localVideoView;
            FrameLayout localVideoView = ViewBindings.findChildViewById(rootView, id);
            if (localVideoView == null) {
                break missingId;
            }
            id = R.id.muteButton;
            ImageView muteButton = ViewBindings.findChildViewById(rootView, id);
            if (muteButton == null) {
                break missingId;
            }
            id = R.id.speakerButton;
            ImageView speakerButton = ViewBindings.findChildViewById(rootView, id);
            if (speakerButton == null) {
                break missingId;
            }
            id = R.id.switchCameraButton;
            ImageView switchCameraButton = ViewBindings.findChildViewById(rootView, id);
            if (switchCameraButton == null) {
                break missingId;
            }
            id = R.id.videoContainer;
            FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }
            // The id differs from the field name, so renaming the id in the layout means changing
            // it here.
            id = R.id.mwebview;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // Reached only when all twelve lookups succeeded; the cast requires the layout's root
            // to be a LinearLayout.
            return new ActivityNewMeetingBinding((LinearLayout) rootView, adView, cameraButton, endCallButton,
                    friendImage, friendNameText, loadingView, localVideoView, muteButton, speakerButton,
                    switchCameraButton, videoContainer, webView);
        }
        // Turns the numeric id of the missing view into its resource name for the message; the
        // label missingId and this String share a name, which Java allows because labels have
        // their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
