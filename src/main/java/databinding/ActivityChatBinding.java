// View binding of layout/activity_chat.xml (the web page screens: GroupChatWorld, LandscapeChatWorld,
// Opengames), shaped like generated ViewBinding code; the screens read the root as the field "root".
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.R;
import com.google.android.gms.ads.AdView;

/**
 * Holds the RelativeLayout root and the three views bind finds under it, each set once by the
 * constructor and never reassigned.
 */
public final class ActivityChatBinding implements ViewBinding {
    public final RelativeLayout root;

    public final AdView adView;

    public final ProgressBar progressBar;

    /** The page's web view (id mwebview). */
    public final WebView webView;

    public ActivityChatBinding(RelativeLayout root, AdView adView, ProgressBar progressBar, WebView webView) {
        this.root = root;
        this.adView = adView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is attached nowhere and takes no layout params from a parent
        // view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so that the returned view is the layout root itself, which bind needs; a
        // given parent still lends its layout params, and the addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_chat, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChatBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // Each step sets id before its search, so after a break id names the view not found; the
        // block returns only when all three views exist.
        missingId: {
            id = R.id.adView;
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.mwebview;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a RelativeLayout.
            return new ActivityChatBinding((RelativeLayout) rootView, adView, progressBar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The label missingId and the String above share a name, which Java allows because labels
        // have their own namespace.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
