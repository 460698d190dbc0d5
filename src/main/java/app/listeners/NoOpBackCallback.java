package app.listeners;

import androidx.activity.OnBackPressedCallback;

public final class NoOpBackCallback extends OnBackPressedCallback {

    public NoOpBackCallback() {
        super(true);
    }

    @Override
    public void handleOnBackPressed() {
    }
}
