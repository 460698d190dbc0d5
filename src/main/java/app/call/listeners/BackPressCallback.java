package app.call.listeners;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {

    public BackPressCallback() {
        // true means the callback is enabled at creation, so back is blocked at once until
        // setEnabled(false).
        super(true);
    }

    @Override
    public final void handleOnBackPressed() {
        // Back presses are consumed and ignored.
    }
}
