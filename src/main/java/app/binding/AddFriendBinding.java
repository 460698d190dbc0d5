package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Every field is final and assigned once in the constructor; the binding does no lookup itself.
 */
public final class AddFriendBinding {
    public final ConstraintLayout rootView;

    public final Button actionButton;

    public final CircularImageView avatarView;

    public final EditText nameInput;

    public final EditText emailInput;

    public final EditText phoneInput;

    public final ImageView iconView;

    public final LinearLayout panelA;

    public final LinearLayout panelB;

    public final Spinner spinner;

    public final TextView labelA;

    public final TextView labelB;

    public final TextView labelC;

    /**
     * Arguments are stored as given, without null checks.
     */
    public AddFriendBinding(ConstraintLayout rootView, Button actionButton,
            CircularImageView avatarView, EditText nameInput,
            EditText emailInput, EditText phoneInput,
            ImageView iconView, LinearLayout panelA,
            LinearLayout panelB, Spinner spinner, TextView labelA,
            TextView labelB, TextView labelC) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.avatarView = avatarView;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.iconView = iconView;
        this.panelA = panelA;
        this.panelB = panelB;
        this.spinner = spinner;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
    }
}
