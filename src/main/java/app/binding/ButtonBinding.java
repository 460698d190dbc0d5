package app.binding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Pairs a ConstraintLayout root with the single Button it contains.
 */
public final class ButtonBinding {
    public final ConstraintLayout rootView;

    public final Button button;

    public ButtonBinding(ConstraintLayout rootView, Button button) {
        this.rootView = rootView;
        this.button = button;
    }
}
