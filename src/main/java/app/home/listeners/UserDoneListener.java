package app.home.listeners;

/**
 * Callback whose onCanceled() has no effect.
 */
public final class UserDoneListener implements com.google.android.gms.tasks.OnCanceledListener {
    @Override
    public final void onCanceled() {
    }
}
