package app.invite2;

import android.app.KeyguardManager;

/**
 * Every outcome of the keyguard dismiss request is ignored.
 */
public final class KeyguardDismissListener extends KeyguardManager.KeyguardDismissCallback {

    public KeyguardDismissListener() {
    }

    public final void onDismissCancelled() {
    }

    public final void onDismissError() {
    }

    public final void onDismissSucceeded() {
    }
}
