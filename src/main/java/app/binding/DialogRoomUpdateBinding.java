// View binding of layout/dialog_room_update.xml, shaped like generated ViewBinding code.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Holds the sixteen required views of dialog_room_update under a LinearLayout root: the cancel,
 * color and submit buttons, the color preview, the title, description and password inputs, the
 * time text, and two chip groups with their six chips. Instances come from inflate or bind, and
 * bind accepts a root only when all sixteen views exist.
 */
public final class DialogRoomUpdateBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final Button cancelButton;

    /**
     * Each chip is looked up directly under rootView by its own id rather than through its chip
     * group, so a chip that sits outside either group would still bind.
     */
    public final Chip chipGlobal;

    public final Chip chipOneHour;

    public final Chip chipPassword;

    public final Chip chipPrivate;

    public final Chip chipThreeHour;

    public final Chip chipTwoHour;

    public final Button colorButton;

    /**
     * Kept as a plain View, so any view type with the color_preview id is accepted.
     */
    public final View colorPreview;

    public final EditText descriptionInput;

    /**
     * The duration chips (one, two and three hours) and the security chips (global, private,
     * password) are separate fields, so their groups' checked state has to be read from the
     * groups.
     */
    public final ChipGroup durationChipGroup;

    public final EditText passwordInput;

    public final ChipGroup securityChipGroup;

    public final Button submitButton;

    public final TextView timeView;

    public final EditText titleInput;

    /**
     * Stores the views exactly as passed; the presence checks happen in bind before this is
     * called.
     */
    public DialogRoomUpdateBinding(LinearLayout rootView, Button cancelButton, Chip chipGlobal,
            Chip chipOneHour, Chip chipPassword, Chip chipPrivate, Chip chipThreeHour, Chip chipTwoHour,
            Button colorButton, View colorPreview, EditText descriptionInput, ChipGroup durationChipGroup,
            EditText passwordInput, ChipGroup securityChipGroup, Button submitButton, TextView timeView,
            EditText titleInput) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.chipGlobal = chipGlobal;
        this.chipOneHour = chipOneHour;
        this.chipPassword = chipPassword;
        this.chipPrivate = chipPrivate;
        this.chipThreeHour = chipThreeHour;
        this.chipTwoHour = chipTwoHour;
        this.colorButton = colorButton;
        this.colorPreview = colorPreview;
        this.descriptionInput = descriptionInput;
        this.durationChipGroup = durationChipGroup;
        this.passwordInput = passwordInput;
        this.securityChipGroup = securityChipGroup;
        this.submitButton = submitButton;
        this.timeView = timeView;
        this.titleInput = titleInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRoomUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the dialog's root gets no layout params from a container and is
        // returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRoomUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated unattached so that root is the LinearLayout itself. When
        // attachToParent is true, the root is added by hand, and parent must then be non-null.
        View root = inflater.inflate(R.layout.dialog_room_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRoomUpdateBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // Each lookup assigns id before searching below rootView, so a break leaves id on the
        // first missing view in the order shown, which follows the id names. The block returns
        // only when all sixteen are found.
        missingId: {
            id = R.id.cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.chip_global;
            Chip chipGlobal = ViewBindings.findChildViewById(rootView, id);
            if (chipGlobal == null) {
                break missingId;
            }
            id = R.id.chip_one_hour;
            Chip chipOneHour = ViewBindings.findChildViewById(rootView, id);
            if (chipOneHour == null) {
                break missingId;
            }
            id = R.id.chip_password;
            Chip chipPassword = ViewBindings.findChildViewById(rootView, id);
            if (chipPassword == null) {
                break missingId;
            }
            id = R.id.chip_private;
            Chip chipPrivate = ViewBindings.findChildViewById(rootView, id);
            if (chipPrivate == null) {
                break missingId;
            }
            id = R.id.chip_three_hour;
            Chip chipThreeHour = ViewBindings.findChildViewById(rootView, id);
            if (chipThreeHour == null) {
                break missingId;
            }
            id = R.id.chip_two_hour;
            Chip chipTwoHour = ViewBindings.findChildViewById(rootView, id);
            if (chipTwoHour == null) {
                break missingId;
            }
            id = R.id.color_button;
            Button colorButton = ViewBindings.findChildViewById(rootView, id);
            if (colorButton == null) {
                break missingId;
            }
            id = R.id.color_preview;
            View colorPreview = ViewBindings.findChildViewById(rootView, id);
            if (colorPreview == null) {
                break missingId;
            }
            id = R.id.description_input;
            EditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
            if (descriptionInput == null) {
                break missingId;
            }
            id = R.id.duration_chip_group;
            ChipGroup durationChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (durationChipGroup == null) {
                break missingId;
            }
            // The password field is required even though it belongs to only one security choice; a
            // layout without it fails here.
            id = R.id.password_input;
            EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }
            id = R.id.security_chip_group;
            ChipGroup securityChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (securityChipGroup == null) {
                break missingId;
            }
            id = R.id.submit_button;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.time_view;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }
            id = R.id.title_input;
            EditText titleInput = ViewBindings.findChildViewById(rootView, id);
            if (titleInput == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws a ClassCastException after all
            // sixteen lookups have passed.
            return new DialogRoomUpdateBinding((LinearLayout) rootView, cancelButton, chipGlobal, chipOneHour,
                    chipPassword, chipPrivate, chipThreeHour, chipTwoHour, colorButton, colorPreview,
                    descriptionInput, durationChipGroup, passwordInput, securityChipGroup, submitButton, timeView,
                    titleInput);
        }
        // Reached only through a break, so id names the view that was not found; getResourceName
        // puts its full resource name into the thrown message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
