// View binding of layout/activity_pre_login.xml, shaped like generated ViewBinding code.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.R;

/**
 * Holds the views of activity_pre_login: the ConstraintLayout root, the sign-in button and the
 * privacy-policy text. Instances come from inflate or bind.
 */
public final class ActivityPreLoginBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * This is the same object as rootView, because bind passes the root for both arguments.
     */
    public final ConstraintLayout rootLayout;

    public final Button signInButton;

    public final TextView tvPrivacyPolicy;

    public ActivityPreLoginBinding(ConstraintLayout rootView, ConstraintLayout rootLayout,
            Button signInButton, TextView tvPrivacyPolicy) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.signInButton = signInButton;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated unattached so that the result is the layout's own root; attaching is
        // done by hand below, and that needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_pre_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPreLoginBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // The id is assigned before each lookup, so when a lookup breaks out, id names the missing
        // view. Only the button and the text view are looked up; the root needs no lookup.
        missingId: {
            id = R.id.sign_in_button;
            Button signInButton = ViewBindings.findChildViewById(rootView, id);
            if (signInButton == null) {
                break missingId;
            }
            id = R.id.tv_privacy_policy;
            TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }
            // Both root casts need rootView to be a ConstraintLayout, or a ClassCastException is
            // thrown instead of the missing-view error.
            return new ActivityPreLoginBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView,
                    signInButton, tvPrivacyPolicy);
        }
        // The id resolves to its full resource name, which becomes part of the thrown message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
