/*
 * Forwards only failed completions to a FailureCallback on the executor; a cancelled task counts
 * as neither success nor failure here and is skipped.
 */
package tasks.internal;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class OnFailureTaskListener implements TaskListener {
    public final Executor executor;
    @Nullable
    @GuardedBy("mLock")
    public FailureCallback listener;
    public final Object lock = new Object();

    public OnFailureTaskListener(Executor executor, FailureCallback listener) {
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
        if (!task.isSuccessful()) {
            if (!task.isCanceled()) {
                synchronized (lock) {
                    if (this.listener == null) {
                        return;
                    }
                }
                // The lock is released before execute, so the null check only avoids scheduling
                // for a listener that has already been cleared.
                this.executor.execute(new o4.ListenerRunnable(this, 3, task));
            }
        }
    }
}
