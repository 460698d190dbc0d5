// View binding of layout/activity_audio_call.xml, shaped like generated ViewBinding code.
// For AudioCallActivity and IncomingAudioCallActivity.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.R;

/**
 * Holds the LinearLayout root and the seven views bind finds under it. The class is not final, but
 * every field is, so a subclass can read the views and cannot replace them.
 */
public class CallLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final Button endCallButton;

    public final TextView friendLevel;

    public final ProgressBar loadingGroup;

    public final ImageView micButton;

    public final ImageView speakerButton;

    public final Button userProfileButton;

    public final WebView webView;

    /**
     * Stores the views as given, without checks; only bind guarantees that none is null, so direct
     * callers must supply every view.
     */
    public CallLayoutBinding(LinearLayout rootView, Button endCallButton, TextView friendLevel,
            ProgressBar loadingGroup, ImageView micButton, ImageView speakerButton, Button userProfileButton,
            WebView webView) {
        this.rootView = rootView;
        this.endCallButton = endCallButton;
        this.friendLevel = friendLevel;
        this.loadingGroup = loadingGroup;
        this.micButton = micButton;
        this.speakerButton = speakerButton;
        this.userProfileButton = userProfileButton;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind received.
        return rootView;
    }

    @NonNull
    public static CallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is attached nowhere and takes no layout params from a parent
        // view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so that the returned view is the layout root itself, which bind needs; a
        // given parent still lends its layout params, and the addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_audio_call, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallLayoutBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // Lookups follow field order, endCallButton first and webView last, each setting id before
        // its search; with friendLevel and micButton both absent, the message names friendLevel.
        missingId: {
            id = R.id.endCallButton;
            // A view with this id that is not a Button fails the cast made at this assignment.
            Button endCallButton = ViewBindings.findChildViewById(rootView, id);
            if (endCallButton == null) {
                break missingId;
            }
            id = R.id.friendLevel;
            TextView friendLevel = ViewBindings.findChildViewById(rootView, id);
            if (friendLevel == null) {
                break missingId;
            }
            id = R.id.loadingGroup;
            ProgressBar loadingGroup = ViewBindings.findChildViewById(rootView, id);
            if (loadingGroup == null) {
                break missingId;
            }
            id = R.id.micButton;
            ImageView micButton = ViewBindings.findChildViewById(rootView, id);
            if (micButton == null) {
                break missingId;
            }
            id = R.id.speakerButton;
            ImageView speakerButton = ViewBindings.findChildViewById(rootView, id);
            if (speakerButton == null) {
                break missingId;
            }
            id = R.id.userProfileButton;
            Button userProfileButton = ViewBindings.findChildViewById(rootView, id);
            if (userProfileButton == null) {
                break missingId;
            }
            // This web view is found by the id webView, not by the mwebview id that
            // ActivityChatBinding and ActivityNewMeetingBinding use, so the two layouts differ
            // here.
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // Reached only when all seven lookups succeeded; the cast requires the layout's root
            // to be a LinearLayout.
            return new CallLayoutBinding((LinearLayout) rootView, endCallButton, friendLevel, loadingGroup,
                    micButton, speakerButton, userProfileButton, webView);
        }
        // The numeric id becomes its resource name so the message says which view is missing; the
        // label and this String share a name, which Java allows.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
