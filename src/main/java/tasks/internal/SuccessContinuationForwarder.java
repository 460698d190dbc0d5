/*
 * Bridges a SuccessContinuation to a SignInTask. onComplete schedules an i0_2 on the executor with
 * this forwarder and the task, and the three callbacks copy a result, an exception or a
 * cancellation into completionSource.
 */
package tasks.internal;

import com.google.android.gms.common.api.internal.i0_2;

import java.util.concurrent.Executor;

public final class SuccessContinuationForwarder<TResult, TContinuationResult> implements OnSuccessListener<TContinuationResult>, FailureCallback, OnCanceledListener, TaskListener {
    public final Executor executor;
    public final SuccessContinuation continuation;
    public final SignInTask completionSource;

    public SuccessContinuationForwarder(Executor executor, SuccessContinuation continuation, SignInTask completionSource) {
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
        // Every outcome is scheduled without inspection, unlike the per-outcome listeners, which
        // filter before executing.
        executor.execute(new i0_2(this, task, 2));
    }

    @Override
    public final void onFailure(Exception exception) {
        completionSource.setException(exception);
    }

    @Override
    public final void onSuccess(TContinuationResult obj) {
        completionSource.setResult(obj);
    }

    @Override
    public final void onCanceled() {
        completionSource.setCanceled();
    }
}
