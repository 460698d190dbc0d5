/*
 * Contract for the task listeners: onComplete receives a finished task, and clear detaches.
 */
package tasks.internal;

public interface TaskListener<TResult> {
    void clear();

    void onComplete(Task task);
}
