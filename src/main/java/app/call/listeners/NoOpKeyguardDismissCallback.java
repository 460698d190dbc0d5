/*
 * Serves where requestDismissKeyguard needs a callback but the caller has no follow-up for any
 * outcome.
 */
package app.call.listeners;

import android.app.KeyguardManager;

// Ignores every keyguard dismiss result.
public final class NoOpKeyguardDismissCallback extends KeyguardManager.KeyguardDismissCallback {
    @Override
    public final void onDismissError() { }

    @Override
    public final void onDismissSucceeded() { }

    @Override
    public final void onDismissCancelled() { }
}
