// View binding of layout/activity_video_call.xml, shaped like generated ViewBinding code.
// For VideoCallActivity and IncomingVideoCallActivity.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.R;

/**
 * Unlike UserInfoBinding this class is not final; when made by bind, all six child views are
 * non-null.
 */
public class VideoCallBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView audioRouteButton;

    public final ProgressBar connectingView;

    public final Button endCallButton;

    public final ImageView muteButton;

    public final Button profileButton;

    /**
     * The call page is shown in this WebView; its lookup is the last one bind makes.
     */
    public final WebView webView;

    public VideoCallBinding(LinearLayout rootView, ImageView audioRouteButton, ProgressBar connectingView,
            Button endCallButton, ImageView muteButton, Button profileButton, WebView webView) {
        this.rootView = rootView;
        this.audioRouteButton = audioRouteButton;
        this.connectingView = connectingView;
        this.endCallButton = endCallButton;
        this.muteButton = muteButton;
        this.profileButton = profileButton;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach set to false so the inflated root, not the parent, reaches bind, and
     * then adds the root by hand; attachToParent true therefore needs a non-null parent.
     */
    @NonNull
    public static VideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_video_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoCallBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // Each null lookup breaks out with id holding the failed id: for example, if endCallButton
        // is absent, the checks for audioRouteButton and connectingView have passed and the
        // exception names endCallButton.
        missingId: {
            id = R.id.audioRouteButton;
            ImageView audioRouteButton = ViewBindings.findChildViewById(rootView, id);
            if (audioRouteButton == null) {
                break missingId;
            }
            id = R.id.connectingView;
            ProgressBar connectingView = ViewBindings.findChildViewById(rootView, id);
            if (connectingView == null) {
                break missingId;
            }
            id = R.id.endCallButton;
            Button endCallButton = ViewBindings.findChildViewById(rootView, id);
            if (endCallButton == null) {
                break missingId;
            }
            id = R.id.muteButton;
            ImageView muteButton = ViewBindings.findChildViewById(rootView, id);
            if (muteButton == null) {
                break missingId;
            }
            id = R.id.profileButton;
            Button profileButton = ViewBindings.findChildViewById(rootView, id);
            if (profileButton == null) {
                break missingId;
            }
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new VideoCallBinding((LinearLayout) rootView, audioRouteButton, connectingView,
                    endCallButton, muteButton, profileButton, webView);
        }
        // getResourceName gives the package:id/entry form used in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
