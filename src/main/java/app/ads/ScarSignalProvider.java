/*
 * Fetches SCAR signals for one ad unit in one of two ways. Without a placement id it reports a
 * failure at once; with one it starts an asynchronous query-info generation whose outcome reaches
 * the callbacks through a QueryInfoCallback. Neither method returns a result, so callers learn the
 * outcome only through the callbacks.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.internal.firebase_auth_api.o2_2;

import scar.ScarEventHandler;

import signals.SignalCallbacks;

import state.ScarAdapterState;

/**
 * Requests SCAR signals through the GMA query info API.
 */
public final class ScarSignalProvider extends ScarEventHandler {
    private static final String ERROR_DOMAIN = "GMA v1920";

    public ScarSignalProvider(ScarAdapterState scarAdapterState) {}

        @Override
        public final void reportMissingPlacement(
                Context context,
                boolean isInterstitial,
                o2_2 signalsRequest,
                SignalCallbacks signalCallbacks) {

            // The message is the ERROR_DOMAIN prefix, a dash and the reason, giving "GMA v1920 -
            // SCAR signal retrieval required a placementId".
            String message =
                    ERROR_DOMAIN + " - SCAR signal retrieval required a placementId";
            ScarEventHandler.notifyFailure(message, signalsRequest, signalCallbacks);
        }

        @Override
        public final void generateQueryInfo(
                Context context,
                String adUnitId,
                boolean isInterstitial,
                o2_2 signalData,
                SignalCallbacks signalCallbacks) {
            // A request with no custom settings is built fresh for each call.
            AdRequest adRequest= new AdRequest.Builder().build();
            // Any format other than interstitial is requested as rewarded; the callback hands the
            // result to signalCallbacks.
            QueryInfo.generate(

                    context,

                    isInterstitial ? AdFormat.INTERSTITIAL : AdFormat.REWARDED,
                    adRequest,
                    new QueryInfoCallback(adUnitId, signalData, signalCallbacks));
        }
}
