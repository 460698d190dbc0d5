/*
 * Delivers a task's cancellation to an OnCanceledListener on the given executor, and ignores tasks
 * that finished any other way; clear() detaches the listener under the lock.
 */
package tasks.internal;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class CancelTaskListener implements TaskListener {
    public final Executor executor;
    @Nullable
    @GuardedBy("mLock")
    public OnCanceledListener listener;
    public final Object lock = new Object();

    public CancelTaskListener(Executor executor, OnCanceledListener listener) {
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
        if (task.isCanceled()) {
            synchronized (lock) {
                if (this.listener == null) {
                    return;
                }
            }
            // The null check only skips scheduling; CancelNotifier checks again under the lock
            // because clear() may run before it executes.
            this.executor.execute(new CancelNotifier(this));
        }
    }
}
