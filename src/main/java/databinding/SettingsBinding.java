// View binding of layout/fragment_settings.xml, shaped like generated ViewBinding code.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.R;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Binds the fragment_settings layout: a ConstraintLayout root and eight views found under it by
 * id. The verified_icon id also appears in the user action sheet layout, but each bind searches
 * only its own root, so the two never interfere.
 */
public final class SettingsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView callsView;

    public final TextView displayNameView;

    public final TextView editProfileButton;

    public final TextView logoutButton;

    public final TextView minutesView;

    /**
     * The CircularImageView comes from a third-party library, and the view under profile_image
     * must be that class or a subclass of it for the typed lookup to succeed.
     */
    public final CircularImageView profileImage;

    public final TextView ratingsView;

    public final ImageView verifiedIcon;

    /**
     * Only stores the views. Six parameters are TextView, so the order used in bind must follow
     * this list or text fields get swapped without a compile error.
     */
    public SettingsBinding(ConstraintLayout rootView, TextView callsView, TextView displayNameView,
            TextView editProfileButton, TextView logoutButton, TextView minutesView,
            CircularImageView profileImage, TextView ratingsView, ImageView verifiedIcon) {
        this.rootView = rootView;
        this.callsView = callsView;
        this.displayNameView = displayNameView;
        this.editProfileButton = editProfileButton;
        this.logoutButton = logoutButton;
        this.minutesView = minutesView;
        this.profileImage = profileImage;
        this.ratingsView = ratingsView;
        this.verifiedIcon = verifiedIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root given to bind, typed as ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root has no container LayoutParams until the caller attaches
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root; attaching, if
        // requested, happens next through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the eight ids in a fixed order under rootView and returns a binding only if every
     * one is found. The root must be a ConstraintLayout for the final cast to succeed.
     */
    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        missingId: {
            id = R.id.calls_view;
            TextView callsView = ViewBindings.findChildViewById(rootView, id);
            if (callsView == null) {
                break missingId;
            }
            id = R.id.display_name_view;
            TextView displayNameView = ViewBindings.findChildViewById(rootView, id);
            if (displayNameView == null) {
                break missingId;
            }
            id = R.id.edit_profile_button;
            TextView editProfileButton = ViewBindings.findChildViewById(rootView, id);
            if (editProfileButton == null) {
                break missingId;
            }
            id = R.id.logout_button;
            TextView logoutButton = ViewBindings.findChildViewById(rootView, id);
            if (logoutButton == null) {
                break missingId;
            }
            id = R.id.minutes_view;
            TextView minutesView = ViewBindings.findChildViewById(rootView, id);
            if (minutesView == null) {
                break missingId;
            }
            id = R.id.profile_image;
            CircularImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                // Example: a missing profile_image leaves id as R.id.profile_image, skips the
                // ratings_view and verified_icon lookups, and yields a message ending in
                // package:id/profile_image.
                break missingId;
            }
            id = R.id.ratings_view;
            TextView ratingsView = ViewBindings.findChildViewById(rootView, id);
            if (ratingsView == null) {
                break missingId;
            }
            id = R.id.verified_icon;
            ImageView verifiedIcon = ViewBindings.findChildViewById(rootView, id);
            if (verifiedIcon == null) {
                break missingId;
            }
            return new SettingsBinding((ConstraintLayout) rootView, callsView, displayNameView, editProfileButton,
                    logoutButton, minutesView, profileImage, ratingsView, verifiedIcon);
        }
        // Runs only after a break, so id still holds the failed lookup's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
