// View binding of layout/fragment_edit_profile.xml, shaped like generated ViewBinding code.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.R;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Binds the edit-profile layout to thirteen typed child-view fields plus its root. Each field is
 * final and set once, so a binding keeps the views that were found when bind ran.
 */
public final class FragmentEditProfileBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout, so a layout whose root is another type fails with
     * ClassCastException.
     */
    public final ConstraintLayout rootView;

    public final Button actionButton;

    public final CircularImageView avatarView;

    public final EditText descriptionInput;

    public final EditText emailInput;

    public final Spinner genderSpinner;

    public final TextView hintView;

    public final ImageView iconView;

    public final TextView labelB;

    public final TextView labelC;

    public final EditText nameInput;

    public final LinearLayout panelA;

    public final LinearLayout panelB;

    public final EditText usernameInput;

    /**
     * The constructor checks nothing; bind is the path that guarantees every argument is non-null.
     */
    public FragmentEditProfileBinding(ConstraintLayout rootView, Button actionButton, CircularImageView avatarView,
            EditText descriptionInput, EditText emailInput, Spinner genderSpinner, TextView hintView,
            ImageView iconView, TextView labelB, TextView labelC, EditText nameInput, LinearLayout panelA,
            LinearLayout panelB, EditText usernameInput) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.avatarView = avatarView;
        this.descriptionInput = descriptionInput;
        this.emailInput = emailInput;
        this.genderSpinner = genderSpinner;
        this.hintView = hintView;
        this.iconView = iconView;
        this.labelB = labelB;
        this.labelC = labelC;
        this.nameInput = nameInput;
        this.panelA = panelA;
        this.panelB = panelB;
        this.usernameInput = usernameInput;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout parameters are not generated from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here; the parent is passed only so layout parameters come from
        // it, and the view is added separately below. A true attachToParent with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so the views are looked up in the same inflated tree
        // either way.
        return bind(root);
    }

    @NonNull
    public static FragmentEditProfileBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the view that was
        // absent, and the return is reached only when all thirteen views exist. For example, if
        // email_input is missing, the search stops there, and later views such as gender_spinner
        // are never looked up.
        missingId: {
            id = R.id.action_button;
            // A child whose type differs from the declared one fails with ClassCastException at
            // the assignment rather than taking the break.
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.avatar_view;
            CircularImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }
            id = R.id.description_input;
            EditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
            if (descriptionInput == null) {
                break missingId;
            }
            id = R.id.email_input;
            EditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }
            id = R.id.gender_spinner;
            Spinner genderSpinner = ViewBindings.findChildViewById(rootView, id);
            if (genderSpinner == null) {
                break missingId;
            }
            id = R.id.hint_view;
            TextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }
            id = R.id.icon_view;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.label_b;
            TextView labelB = ViewBindings.findChildViewById(rootView, id);
            if (labelB == null) {
                break missingId;
            }
            id = R.id.label_c;
            TextView labelC = ViewBindings.findChildViewById(rootView, id);
            if (labelC == null) {
                break missingId;
            }
            id = R.id.name_input;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }
            id = R.id.panel_a;
            LinearLayout panelA = ViewBindings.findChildViewById(rootView, id);
            if (panelA == null) {
                break missingId;
            }
            id = R.id.panel_b;
            LinearLayout panelB = ViewBindings.findChildViewById(rootView, id);
            if (panelB == null) {
                break missingId;
            }
            id = R.id.username_input;
            EditText usernameInput = ViewBindings.findChildViewById(rootView, id);
            if (usernameInput == null) {
                break missingId;
            }
            return new FragmentEditProfileBinding((ConstraintLayout) rootView, actionButton, avatarView, descriptionInput,
                    emailInput, genderSpinner, hintView, iconView, labelB, labelC, nameInput, panelA, panelB,
                    usernameInput);
        }
        // getResourceName gives a full name of the form package:id/entry, so a missing email input
        // yields a message ending in id/email_input.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException rather than as a null field, so callers
        // never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
