/*
 * Connectivity callback that stores a context and receives network availability changes, but takes
 * no action when a network becomes available or is lost.
 */
package app.messaging;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final Context context;

    public NetworkStateCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onAvailable(Network network) {
    }

    @Override
    public final void onLost(Network network) {
    }
}
