/*
 * Bridges a Continuation to a SignInTask. onComplete schedules work on the executor, and the three
 * listener callbacks copy a result, an exception or a cancellation into completionSource.
 */
package tasks.internal;

import java.util.concurrent.Executor;

public final class ContinuationForwarder<TResult, TContinuationResult> implements OnSuccessListener<TContinuationResult>, FailureCallback, OnCanceledListener, TaskListener {
    public final Executor executor;
    public final Continuation continuation;
    public final SignInTask completionSource;

    public ContinuationForwarder(Executor executor, Continuation continuation, SignInTask completionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onComplete(Task task) {
        // Nothing is checked here: every completion, whatever its outcome, is handed to the
        // executor together with this forwarder and the task.
        executor.execute(new o4.ListenerRunnable(this, 2, task));
    }

    @Override
    public final void onFailure(Exception e) {
        completionSource.setException(e);
    }

    @Override
    public final void onSuccess(TContinuationResult tContinuationResult) {
        completionSource.setResult(tContinuationResult);
    }

    @Override
    public final void onCanceled() {
        completionSource.setCanceled();
    }
}
