/*
 * Runnable with two modes chosen by its constructor. One delivers a finished task to an
 * OnCompleteTaskListener's listener; the other runs a Callable and settles a SignInTask with its
 * return value or failure.
 */
package tasks.internal;

import java.util.concurrent.Callable;

public final class TaskRunnable implements Runnable {
    // 0: hands the task to a completion listener, 1: runs a callable and stores its outcome in the task
    public final int kind;
    public final Task task;
    public final Object target;

    public TaskRunnable(SignInTask task, Callable callable) {
        this.kind = 1;
        this.task = task;
        this.target = callable;
    }

    public TaskRunnable(OnCompleteTaskListener listener, Task task) {
        this.kind = 0;
        this.target = listener;
        this.task = task;
    }

    @Override
    public final void run() {
        Object obj;
        SignInTask signInTask;
        switch (kind) {
            case 0:
                // Holding the lock during the callback makes clear() wait until delivery ends; a
                // null listener means it was cleared after scheduling.
                synchronized (((OnCompleteTaskListener) target).lock) {
                    if (((OnCompleteTaskListener) target).listener == null) {
                        return;
                    }
                    ((OnCompleteTaskListener) target).listener.onComplete(task);
                }
                return;
            // Any Exception becomes the task's exception unchanged, while other Throwables such as
            // Errors are wrapped in a RuntimeException so that setException still receives an
            // Exception.
            default:
                obj = target;
                try {
                    signInTask = (SignInTask) task;
                    signInTask.setResult(((Callable) obj).call());
                } catch (Exception e) {
                    signInTask = (SignInTask) task;
                    signInTask.setException(e);
                } catch (Throwable th) {
                    signInTask = (SignInTask) task;
                    signInTask.setException(new RuntimeException(th));
                }
        }
    }
}
