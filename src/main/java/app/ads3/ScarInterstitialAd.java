/*
 * Interstitial ad on the shared loader: the constructor creates the interstitial and sets its ad
 * unit id from the request info, the base load passes the built request to executeLoad, and show
 * displays the ad once it has loaded.
 */
package app.ads3;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.query.QueryInfo;

import com.unity3d.scar.adapter.common.a_2;
import com.unity3d.scar.adapter.common.c_2;

import scar.AdRequestInfo;

public final class ScarInterstitialAd extends ScarAdBase {
    public final InterstitialAd interstitialAd;
    public final ScarInterstitialListener adListener;

    public ScarInterstitialAd(Context context, QueryInfo queryInfo, AdRequestInfo adRequestInfo, c_2 scarFactory) {
        super(context, adRequestInfo, queryInfo, scarFactory);
        this.interstitialAd = new InterstitialAd(context);
        this.interstitialAd.setAdUnitId(adRequestInfo.getAdUnitId());
        this.adListener = new ScarInterstitialListener();
    }

    @Override
    public final void show(Activity activity) {
        InterstitialAd interstitialAd = this.interstitialAd;
        // Calling show before loading has finished displays nothing; the listener receives an
        // error built from the config instead.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            this.listener.handleError(a_2.a(scarConfig));
        }
    }

    @Override
    public final void executeLoad(AdRequest adRequest) {
        ScarInterstitialListener.InterstitialAdListener createAdListener = this.adListener.createAdListener();
        // The ad listener is attached before loadAd so the load's outcome reaches it.
        this.interstitialAd.setAdListener(createAdListener);
        this.interstitialAd.loadAd(adRequest);
    }
}
