/*
 * Empty QueryCallback that InterstitialLoadTask hands to InterstitialLoader.loadAd.
 */
package app.ads4;

import adinfo.QueryCallback;

public final class InterstitialQueryCallback implements QueryCallback {
}
