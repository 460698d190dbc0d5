/*
 * Empty QueryCallback that RewardedLoadTask hands to RewardedLoader.loadAd.
 */
package app.ads4;

import adinfo.QueryCallback;

public final class RewardedQueryCallback implements QueryCallback {
}
