/*
 * Declares two calls that each take a Context and an AdRequestInfo, with a paired with an
 * interstitial-ad handler and b with a rewarded-ad handler.
 */
package com.unity3d.scar.adapter.common;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import metadata.AdRequestInfo;

public interface d {
    void a(Context context,
           AdRequestInfo adRequestInfo,
           ScarInterstitialAdHandler scarInterstitialAdHandler);

    void b(Context context,
           AdRequestInfo adRequestInfo,
           ScarRewardedAdHandler scarRewardedAdHandler);
}
