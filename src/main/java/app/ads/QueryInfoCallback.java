/*
 * Carries one placement's query-info result back to the signal callbacks. A success stores the
 * generated query string under the placement id. A failure passes the error message, request and
 * callbacks to the shared failure notifier.
 */
package app.ads;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.google.android.gms.internal.firebase_auth_api.o2_2;

import scar.ScarEventHandler;

import signals.SignalCallbacks;

/**
 * Passed to QueryInfo.generate; hands the generated query, or the failure, to the signal callbacks.
 */
public final class QueryInfoCallback extends QueryInfoGenerationCallback {
    /**
     * The placement id is the key the query is stored under in the signals map.
     */
    public final String placementId;
    public final o2_2 signalsRequest;
    public final SignalCallbacks signalCallbacks;

    public QueryInfoCallback(String placementId, o2_2 signalsRequest, SignalCallbacks signalCallbacks) {
        this.placementId = placementId;
        this.signalsRequest = signalsRequest;
        this.signalCallbacks = signalCallbacks;
    }

    @Override
    public final void onSuccess(QueryInfo queryInfo) {
        this.signalCallbacks.addToSignalsMap(this.placementId, queryInfo.getQuery());
        // The request is left only after the query is in the signals map, never before.
        this.signalsRequest.leave();
    }

    @Override
    public final void onFailure(String errorMessage) {
        ScarEventHandler.notifyFailure(errorMessage, this.signalsRequest, this.signalCallbacks);
    }
}
