/*
 * Passes any finished task, whatever its outcome, to an OnCompleteListener through a TaskRunnable
 * on the given executor, until clear() drops the listener.
 */
package tasks.internal;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class OnCompleteTaskListener implements TaskListener {
    public final Executor executor;
    @Nullable
    @GuardedBy("mLock")
    public OnCompleteListener listener;
    public final Object lock;

    public OnCompleteTaskListener(Executor executor, OnCompleteListener listener) {
        this.lock = new Object();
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
        synchronized (lock) {
            if (this.listener == null) {
                return;
            }
        }
        // The lock is released before scheduling; TaskRunnable checks the listener again under the
        // same lock, so a clear() in between prevents the call.
        this.executor.execute(new TaskRunnable(this, task));
    }
}
