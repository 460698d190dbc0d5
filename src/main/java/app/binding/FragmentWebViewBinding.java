// View binding of layout/fragment_web_view.xml, shaped like generated ViewBinding code.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.R;

/**
 * Typed references to the web-view layout's six required children and its ConstraintLayout root.
 * bind checks the children in a fixed order and constructs only when all are present.
 */
public final class FragmentWebViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView btnSearchByUsername;

    public final EditText etSearchByUsername;

    public final LinearLayout linearLayout10;

    public final LinearLayout lvConnect;

    public final ProgressBar progressBar;

    /**
     * A WebView child, not the root; getRoot returns the surrounding ConstraintLayout.
     */
    public final WebView webView;

    /**
     * No validation happens here; non-null fields are guaranteed only when called from bind.
     */
    public FragmentWebViewBinding(ConstraintLayout rootView, TextView btnSearchByUsername,
            EditText etSearchByUsername, LinearLayout linearLayout10, LinearLayout lvConnect,
            ProgressBar progressBar, WebView webView) {
        this.rootView = rootView;
        this.btnSearchByUsername = btnSearchByUsername;
        this.etSearchByUsername = etSearchByUsername;
        this.linearLayout10 = linearLayout10;
        this.lvConnect = lvConnect;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    /**
     * Returns the concrete ConstraintLayout so callers can use layout-specific methods without
     * casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: a null parent means no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false gives the root parent-based layout params without attaching it
        // yet.
        View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
        // A null parent with true throws NullPointerException at addView; the view remains
        // attached even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebViewBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // The labeled block stands in for a chain of nested ifs; id always names the lookup that
        // just ran.
        missingId: {
            id = R.id.btn_search_by_username;
            TextView btnSearchByUsername = ViewBindings.findChildViewById(rootView, id);
            if (btnSearchByUsername == null) {
                break missingId;
            }
            id = R.id.et_search_by_username;
            EditText etSearchByUsername = ViewBindings.findChildViewById(rootView, id);
            if (etSearchByUsername == null) {
                break missingId;
            }
            id = R.id.linearLayout10;
            LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout10 == null) {
                break missingId;
            }
            id = R.id.lv_connect;
            LinearLayout lvConnect = ViewBindings.findChildViewById(rootView, id);
            if (lvConnect == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.web_view;
            // The result is cast to WebView on assignment, so a view with this id but another type
            // throws ClassCastException instead of the missing-view error.
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // The root cast runs only after all six lookups pass; a root that is not a
            // ConstraintLayout fails here.
            return new FragmentWebViewBinding((ConstraintLayout) rootView, btnSearchByUsername,
                    etSearchByUsername, linearLayout10, lvConnect, progressBar, webView);
        }
        // Example: if lv_connect is missing, the first three checks pass, the fourth breaks, and
        // the message names lv_connect.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
