// View binding of layout/call_dialog.xml, shaped like generated ViewBinding code.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.R;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Holds the LinearLayout root of call_dialog and the six views bind finds under it; each field is
 * set once and never reassigned.
 */
public final class CallDialogBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final Button callButton;

    public final Button cancelButton;

    public final TextView nameText;

    public final CircularImageView profileImage;

    public final ProgressBar progressView;

    public final TextView statusText;

    /**
     * Stores the views as given, without checks; only bind guarantees that none is null.
     */
    public CallDialogBinding(LinearLayout rootView, Button callButton, Button cancelButton, TextView nameText,
            CircularImageView profileImage, ProgressBar progressView, TextView statusText) {
        this.rootView = rootView;
        this.callButton = callButton;
        this.cancelButton = cancelButton;
        this.nameText = nameText;
        this.profileImage = profileImage;
        this.progressView = progressView;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CallDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is attached nowhere and takes no layout params from a parent
        // view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so that the value returned is the dialog's root, not the parent; a given
        // parent only lends its layout params, and the addView below does the attaching.
        View root = inflater.inflate(R.layout.call_dialog, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallDialogBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // The ids here are snake_case, call_button for callButton and so on, so a search of the
        // layout for a field name will not find its id. Lookups follow field order: if
        // cancel_button and status_text are both absent, the message names cancel_button.
        missingId: {
            id = R.id.call_button;
            Button callButton = ViewBindings.findChildViewById(rootView, id);
            if (callButton == null) {
                break missingId;
            }
            id = R.id.cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.profile_image;
            // profile_image must be a CircularImageView in the layout; another view type fails the
            // cast made at this assignment.
            CircularImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }
            id = R.id.progress_view;
            ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }
            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            // Reached only after all six lookups succeed; the root must be a LinearLayout for the
            // cast.
            return new CallDialogBinding((LinearLayout) rootView, callButton, cancelButton, nameText,
                    profileImage, progressView, statusText);
        }
        // getResourceName gives the full package, type and entry name of the missing id, which the
        // message then carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
