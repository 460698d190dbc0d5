/*
 * Gives a Play services Task<Void> a completion callback that ignores both its result and any
 * failure.
 */
package app.home.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion callback that does nothing.
 */
public final class UserCompleteListener implements OnCompleteListener<Void> {
    @Override
    public final void onComplete(Task<Void> task) {
    }
}
