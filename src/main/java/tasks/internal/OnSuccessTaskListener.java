/*
 * Forwards only successful completions to an OnSuccessListener on the executor; failed and
 * cancelled tasks are skipped, and clear() detaches the listener.
 */
package tasks.internal;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class OnSuccessTaskListener implements TaskListener {
    public final Executor executor;
    @Nullable
    @GuardedBy("mLock")
    public OnSuccessListener listener;
    public final Object lock = new Object();

    public OnSuccessTaskListener(Executor executor, OnSuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void clear() {
        synchronized (lock) {
            this.listener = null;
        }
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            synchronized (lock) {
                if (this.listener == null) {
                    return;
                }
            }
            // As with the other listeners, the check ends before scheduling, so a clear() can
            // still land between this point and the runnable.
            this.executor.execute(new o4.SuccessListenerRunnable(this, task));
        }
    }
}
