// Stand-in for Unity Ads (com.unity3d.ads.UnityAds): initialises, loads and shows at once, each ad watched to the end;
// a test can make initialising fail.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {

    /** Set by a test: that many initialize calls report a failure instead of completing. */
    public static int failingInitializations;

    private UnityAds() {
    }

    public enum UnityAdsInitializationError {
        INTERNAL_ERROR
    }

    public enum UnityAdsLoadError {
    }

    public enum UnityAdsShowError {
    }

    public enum UnityAdsShowCompletionState {
        COMPLETED
    }

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        if (failingInitializations > 0) {
            failingInitializations--;
            post(() -> listener.onInitializationFailed(UnityAdsInitializationError.INTERNAL_ERROR, "no network"));
            return;
        }
        post(listener::onInitializationComplete);
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        post(() -> listener.onUnityAdsAdLoaded(placementId));
    }

    /**
     * This completes even when nothing was loaded or initialised; real Unity Ads reports
     * onUnityAdsShowFailure then.
     */
    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        post(() -> {
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        });
    }

    /** Callbacks come on the main thread, after the call returns. */
    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
