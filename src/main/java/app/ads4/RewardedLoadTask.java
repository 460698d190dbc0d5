/*
 * Runnable that starts a rewarded ad load by passing a new, empty RewardedQueryCallback to its
 * loader; ScarAdapter posts it to the UI thread.
 */
package app.ads4;

import loaders.RewardedLoader;

public final class RewardedLoadTask implements Runnable {
    public final RewardedLoader loader;

    public RewardedLoadTask(RewardedLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        RewardedQueryCallback rewardedQueryCallback = new RewardedQueryCallback();
        loader.loadAd(rewardedQueryCallback);
    }
}
