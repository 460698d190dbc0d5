/*
 * Wraps a remote binder as a ServiceProxy with a fixed interface descriptor and flags 0.
 */
package credentials.service;

import android.os.IBinder;

public final class CredentialsService extends ServiceProxy {

    public CredentialsService(IBinder remote){
        super(remote, "com.google.android.gms.auth.api.credentials.internal.ICredentialsService", 0);
    }
}
