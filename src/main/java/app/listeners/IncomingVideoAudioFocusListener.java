/*
 * Prepares audio for an incoming video call when audio focus is gained. It stores an AudioManager
 * on the fragment, switches to communication mode, registers a Bluetooth adapter state receiver,
 * and chooses an audio route. Focus losses and other changes are ignored.
 */
package app.listeners;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.galbevia.pansare.ui.calls.incoming_call.IncomingVideoCallFragment;

import receivers.BluetoothStateReceiver;
import receivers.BluetoothStateRegistration;

public final class IncomingVideoAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final IncomingVideoCallFragment fragment;
    /** The Bluetooth state receiver registered on the first focus gain, until the screen is destroyed. */
    public final BluetoothStateRegistration bluetoothState = new BluetoothStateRegistration();

    public IncomingVideoAudioFocusListener(IncomingVideoCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            // requireContext throws on a detached fragment, so a focus gain after the screen has
            // left is dropped instead of crashing.
            if (fragment.isAdded()) {
                fragment.audioManager = (AudioManager) fragment.requireContext().getSystemService(Context.AUDIO_SERVICE);
                fragment.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                BluetoothStateReceiver blueReceiver = new BluetoothStateReceiver();
                IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
                bluetoothState.register(fragment, blueReceiver, filter);

                // Uses route 3 when Bluetooth SCO is on and route 2 otherwise, the same rule as
                // the audio call listener.
                if (fragment.audioManager.isBluetoothScoOn()) {
                    fragment.setAudioRoute(3);
                } else {
                    fragment.setAudioRoute(2);
                }
            }
        }
    }
}
