package app.listeners;

import android.app.KeyguardManager;

public final class KeyguardDismissHandler extends KeyguardManager.KeyguardDismissCallback {

    @Override
    public void onDismissError() {
    }

    @Override
    public void onDismissSucceeded() {
    }

    @Override
    public void onDismissCancelled() {
    }
}
