/*
 * Rewarded ad on the shared loader: the constructor creates the rewarded ad for the request info's
 * ad unit id, executeLoad starts loading with a load callback, and show presents the ad in the
 * given activity with a rewarded callback once loading has finished.
 */
package app.ads3;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;

import com.unity3d.scar.adapter.common.a_2;
import com.unity3d.scar.adapter.common.c_2;

import scar.AdRequestInfo;

public final class ScarRewardedAd extends ScarAdBase {
    public final RewardedAd rewardedAd;
    public final ScarRewardedListener rewardedListener;

    public ScarRewardedAd(Context context, QueryInfo queryInfo, AdRequestInfo adRequestInfo, c_2 scarFactory) {
        super(context, adRequestInfo, queryInfo, scarFactory);
        this.rewardedAd = new RewardedAd(context, adRequestInfo.getAdUnitId());
        this.rewardedListener = new ScarRewardedListener();
    }

    @Override
    public final void show(Activity activity) {
        RewardedAd rewardedAd = this.rewardedAd;
        // If the ad has not finished loading, nothing is shown and the listener gets an error
        // built from the config.
        if (rewardedAd.isLoaded()) {
            rewardedAd.show(activity, rewardedListener.createRewardedAdCallback());
        } else {
            this.listener.handleError(a_2.a(scarConfig));
        }
    }

    @Override
    public final void executeLoad(AdRequest adRequest) {
        ScarRewardedListener.LoadCallback loadCallback = this.rewardedListener.createLoadCallback();
        rewardedAd.loadAd(adRequest, loadCallback);
    }
}
