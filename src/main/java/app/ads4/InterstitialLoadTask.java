/*
 * Runnable that starts an interstitial ad load by passing a new, empty InterstitialQueryCallback
 * to its loader; ScarAdapter posts it to the UI thread.
 */
package app.ads4;

import loaders.InterstitialLoader;

public final class InterstitialLoadTask implements Runnable {
    public final InterstitialLoader loader;

    public InterstitialLoadTask(InterstitialLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        InterstitialQueryCallback interstitialQueryCallback = new InterstitialQueryCallback();
        loader.loadAd(interstitialQueryCallback);
    }
}
