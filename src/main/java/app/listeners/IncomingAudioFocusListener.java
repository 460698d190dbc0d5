package app.listeners;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.galbevia.pansare.ui.calls.incoming_call.IncomingAudioCallFragment;

import receivers.BluetoothStateReceiver;

public final class IncomingAudioFocusListener implements AudioManager.OnAudioFocusChangeListener, DefaultLifecycleObserver {

    public final IncomingAudioCallFragment fragment;
    /** The Bluetooth state receiver registered on the first focus gain, until the screen is destroyed. */
    public BroadcastReceiver receiver;

    public IncomingAudioFocusListener(IncomingAudioCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            if (fragment.isAdded()) {
                fragment.audioManager = (AudioManager) fragment.requireContext().getSystemService(Context.AUDIO_SERVICE);
                fragment.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                BluetoothStateReceiver btReceiver = new BluetoothStateReceiver();
                IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
                register(btReceiver, filter);

                if (fragment.audioManager.isBluetoothScoOn()) {
                    fragment.setAudioRoute(3);
                } else {
                    fragment.setAudioRoute(2);
                }
            }
        }
    }

    /**
     * Registers the Bluetooth state receiver on the first focus gain only; later gains keep it,
     * and it is unregistered when the screen is destroyed.
     */
    public final void register(BroadcastReceiver receiver, IntentFilter filter) {
        if (this.receiver == null) {
            this.fragment.requireContext().registerReceiver(receiver, filter);
            this.receiver = receiver;
            this.fragment.getLifecycle().addObserver(this);
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        if (this.receiver != null) {
            this.fragment.requireContext().unregisterReceiver(this.receiver);
            this.receiver = null;
        }
    }
}
