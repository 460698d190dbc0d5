/*
 * Builds interstitial and rewarded loaders for a placement and starts each load on the UI thread.
 * Query info is looked up in queryInfoHolder by the request's placement id. The constructor gives
 * that same holder to a QueryInfoLoader, so both use one shared store of query info.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.scar.adapter.common.g_2;
import com.unity3d.scar.adapter.common.h_2;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import adinfo.AdRequestInfo;
import holders.ObjectHolder;
import loaders.InterstitialLoader;
import loaders.RewardedLoader;
import signals.QueryInfoLoader;
import status.ResultStatus;

public final class ScarAdapter extends g_2 {

    public final ObjectHolder queryInfoHolder = new ObjectHolder(9);

    public ScarAdapter(c_2<h_2> scarFactory) {
        super(scarFactory);
        // The loader is built over the same holder that the load methods read from.
        a = new QueryInfoLoader(queryInfoHolder, 1);
    }

    @Override
    public void a(Context context, AdRequestInfo requestInfo, ScarInterstitialAdHandler callback) {
        // The QueryInfo passed in is whatever the holder has for this placement id when the load
        // is requested.
        InterstitialLoader loader = new InterstitialLoader(context, (QueryInfo) queryInfoHolder.get(requestInfo.placementId), requestInfo, d, callback);
        // The load is not run on the caller's thread; it is wrapped in a Runnable and posted.
        ResultStatus.runOnUiThread(new InterstitialLoadTask(loader));
    }

    @Override
    public void b(Context context, AdRequestInfo requestInfo, ScarRewardedAdHandler callback) {
        RewardedLoader loader = new RewardedLoader(context, (QueryInfo) queryInfoHolder.get(requestInfo.placementId), requestInfo, d, callback);
        ResultStatus.runOnUiThread(new RewardedLoadTask(loader));
    }
}
