/*
 * Runnable with an empty run, for places that need a task but no work.
 */
package app.home.listeners;

/**
 * Does nothing.
 */
public final class NoopTask implements Runnable {

    @Override
    public final void run() {
    }
}
