/*
 * Binder interface for reading the advertising id and whether limit-ad-tracking is enabled; both
 * calls can fail with RemoteException.
 */
package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {

    boolean isLimitAdTrackingEnabled() throws RemoteException;

    String getId() throws RemoteException;

}
