/*
 * Builds Google Mobile Ads requests through createBuilder, so each one carries the request agent
 * from the supplied config and the AdMob adapter extras bundle.
 */
package app.ads2;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import ads.AdRequestConfig;

public final class AdRequestFactory {

    public final AdRequestConfig provider;

    public AdRequestFactory(AdRequestConfig provider) {
        this.provider = provider;
    }

    public AdRequest createRequest() {
        return createBuilder().build();
    }

    /**
     * Uses the same builder as createRequest and adds the given ad string before building.
     */
    public AdRequest createRequestWithAdString(String adStr) {
        return createBuilder().setAdString(adStr).build();
    }

    public AdRequest.Builder createBuilder() {
        return new AdRequest.Builder()
                .setRequestAgent(provider.requestAgent())
                .addNetworkExtrasBundle(AdMobAdapter.class, AdRequestConfig.networkExtras());
    }
}
