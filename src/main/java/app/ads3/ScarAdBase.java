/*
 * Base for ad loaders that wrap a stored query result and its ad string into an AdRequest.
 * Subclasses create the platform ad in their constructors and supply executeLoad. load builds the
 * request and passes it to executeLoad, and errors go to the shared listener field.
 */
package app.ads3;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.query.QueryInfo;

import com.unity3d.scar.adapter.common.a_2;
import com.unity3d.scar.adapter.common.c_2;

import scar.AdMetadataStore;
import scar.AdRequestInfo;
import scar.QueryCallback;

public abstract class ScarAdBase implements AdMetadataStore {
    public final c_2 listener;

    public final AdRequestInfo scarConfig;

    public final QueryInfo queryInfo;

    public ScarAdBase(Context context, AdRequestInfo adRequestInfo, QueryInfo queryInfo, c_2 scarFactory) {
        this.scarConfig = adRequestInfo;
        this.queryInfo = queryInfo;
        this.listener = scarFactory;
    }

    public abstract void executeLoad(AdRequest adRequest);

    public final void load(QueryCallback queryCallback) {
        // Without query info no request can be built, so nothing loads and the listener receives
        // an error built from the config instead.
        if (this.queryInfo != null) {
            AdInfo adInfo = new AdInfo(this.queryInfo, this.scarConfig.getAdString());
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.setAdInfo(adInfo);
            AdRequest adRequest = builder.build();
            executeLoad(adRequest);
            return;
        }
        this.listener.handleError(a_2.b(this.scarConfig));
    }

}
