/*
 * Calls onCanceled under the owner's lock, so a concurrent clear() either happens first and
 * suppresses the call or waits for it to finish.
 */
package tasks.internal;

public final class CancelNotifier implements Runnable {
    public final CancelTaskListener owner;

    public CancelNotifier(CancelTaskListener task) {
        this.owner = task;
    }

    @Override
    public final void run() {
        synchronized (owner.lock) {
            if (owner.listener != null) {
                owner.listener.onCanceled();
            }
        }
    }
}
