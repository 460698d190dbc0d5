package receivers;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * The Bluetooth state receiver of a call screen's audio focus listener: registered on the first
 * focus gain only, later gains keep it, and it is unregistered when the screen is destroyed.
 */
public final class BluetoothStateRegistration implements DefaultLifecycleObserver {
    public Fragment fragment;
    public BroadcastReceiver receiver;

    public final void register(Fragment fragment, BroadcastReceiver receiver, IntentFilter filter) {
        // Only the first call registers; later calls, even with another receiver or filter, are
        // ignored.
        if (this.receiver == null) {
            fragment.requireContext().registerReceiver(receiver, filter);
            this.fragment = fragment;
            this.receiver = receiver;
            // Observing the lifecycle is what unregisters the receiver on destroy.
            fragment.getLifecycle().addObserver(this);
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        if (this.receiver != null) {
            this.fragment.requireContext().unregisterReceiver(this.receiver);
            // Cleared so a repeated destroy does nothing and a later register works again.
            this.receiver = null;
        }
    }
}
