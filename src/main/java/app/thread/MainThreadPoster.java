/*
 * Hands out one shared instance, created on the first getInstance call under the class lock, that
 * runs runnables on the main thread. Each post goes through a handler for the main looper kept in
 * a HandlerHolder.
 */
package app.thread;

import android.os.Looper;

import androidx.fragment.app.w_2;

public final class MainThreadPoster extends w_2 {
    public static volatile MainThreadPoster sInstance;
    public static final TaskRunner taskRunner = new TaskRunner(0);
    public final HandlerHolder handlerHolder = new HandlerHolder();

    public static MainThreadPoster getInstance() {
        if (sInstance != null) {
            return sInstance;
        }

        // The second null check inside the lock stops two threads that both saw null from creating
        // two instances.
        synchronized (MainThreadPoster.class) {
            if (sInstance == null) {
                sInstance = new MainThreadPoster();
            }
        }

        return sInstance;
    }

    // The main-thread handler is created lazily under the holder's lock
    public final void postToMain(Runnable runnable) {
        HandlerHolder holder = this.handlerHolder;
        if (holder.mainHandler == null) {

            synchronized (holder.lock) {

                if (holder.mainHandler == null) {
                    holder.mainHandler = HandlerHolder.createHandler(Looper.getMainLooper());
                }
            }
        }
        holder.mainHandler.post(runnable);
    }
}
