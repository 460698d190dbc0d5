package app.invite2;

import androidx.activity.OnBackPressedCallback;

/**
 * Swallows back presses while enabled.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public BackPressedCallback() {
        // Starts enabled, so back presses are consumed until it is disabled or removed.
        super(true);
    }

    @Override
    public final void handleOnBackPressed() {
    }
}
