package app.invite2;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.galbevia.pansare.ui.calls.audiocall.AudioCallFragment;

import receivers.BluetoothStateReceiver;
import receivers.BluetoothStateRegistration;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final AudioCallFragment audioFragment;
    /** The Bluetooth state receiver registered on the first focus gain, until the screen is destroyed. */
    public final BluetoothStateRegistration bluetoothState = new BluetoothStateRegistration();


    public AudioFocusListener(final AudioCallFragment fragment) {
        this.audioFragment = fragment;
    }

    @Override
    public void onAudioFocusChange(final int n) {
        // Acts only when focus is gained, AUDIOFOCUS_GAIN = 1; losses are ignored.
        if (n == 1) {
            AudioCallFragment fragment = this.audioFragment;
            // Skips the setup when fragment.isAdded() is false, since the steps below reach the
            // fragment's context through requireContext().
            if (fragment.isAdded()) {
                fragment.audioManager =
                    (AudioManager) fragment.requireContext().getSystemService(Context.AUDIO_SERVICE);
                fragment.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                BluetoothStateReceiver receiver = new BluetoothStateReceiver();
                IntentFilter filter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
                // Only the first focus gain registers a receiver; it is unregistered when the
                // screen is destroyed.
                bluetoothState.register(fragment, receiver, filter);
                // Routes to 3 when Bluetooth SCO is active and to 2 otherwise.
                if (fragment.audioManager.isBluetoothScoOn()) {
                    fragment.setAudioRoute(3);
                } else {
                    fragment.setAudioRoute(2);
                }
            }
        }
    }
}
