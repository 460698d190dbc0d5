/*
 * Reacts to audio focus changes for one of three call screens, chosen by kind at construction.
 * Only a full AUDIOFOCUS_GAIN does anything. The screen's AudioManager field is refreshed, the
 * device goes into communication mode, and a Bluetooth adapter state receiver is handed to the
 * shared registration object. The screen's setAudioRoute is then called with 3 if Bluetooth SCO is
 * already on, or 2 otherwise. Every other focus change, losses included, is ignored.
 */
package app.call.listeners;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

import androidx.fragment.app.Fragment;

import com.galbevia.pansare.ui.calls.audiocall.random_audio_call.RandomAudioCallFragment;
import com.galbevia.pansare.ui.calls.new_video_call.VideoCallFragment;
import com.galbevia.pansare.ui.web.WebViewFragment;

import receivers.BluetoothStateReceiver;
import receivers.BluetoothStateRegistration;

// On focus gain, switches to communication mode and picks Bluetooth or the default route.
public final class AudioFocusListener 
    implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Cast to a concrete screen type in onAudioFocusChange, so it must match kind or a
     * ClassCastException is thrown on the first callback.
     */
    public final Fragment fragment;
    /**
     * Selects the branch: 0 for RandomAudioCallFragment, 1 for VideoCallFragment, any other value
     * for WebViewFragment.
     */
    public final int kind;
    /** The Bluetooth state receiver registered on the first focus gain, until the screen is destroyed. */
    public final BluetoothStateRegistration bluetoothState = new BluetoothStateRegistration();

    /**
     * Nothing is registered or routed here; all work waits for the first focus callback.
     */
    public AudioFocusListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // The three branches differ only in the cast target, so a change to routing has to be made
        // in each of them.
        switch (kind) {
            case 0: {
                RandomAudioCallFragment randomAudioCallFragment = (RandomAudioCallFragment) this.fragment;
                // Only AUDIOFOCUS_GAIN acts; transient gains and every loss fall through to the
                // return below.
                if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                    // Skipped when isAdded() is false, which leaves no route change and no receiver
                    // registration.
                    if (randomAudioCallFragment.isAdded()) {
                        // The manager is fetched again on each gain and stored back on the
                        // fragment, replacing whatever it held; requireContext is reached only
                        // after isAdded is true.
                        randomAudioCallFragment.audioManager = (AudioManager) randomAudioCallFragment.requireContext().getSystemService(Context.AUDIO_SERVICE);
                        // The communication mode has to be set before the route is
                        // chosen so call audio uses the voice path.
                        randomAudioCallFragment.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                        // A fresh receiver and filter are built on every gain; what register does
                        // with a second pair is decided inside BluetoothStateRegistration.
                        BluetoothStateReceiver bluetoothStateReceiver = new BluetoothStateReceiver();
                        IntentFilter intentFilter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
                        // Only the first focus gain registers a receiver; it is kept in a field
                        // and unregistered when the screen is destroyed.
                        bluetoothState.register(randomAudioCallFragment, bluetoothStateReceiver, intentFilter);
                        // SCO is read once per gain, so SCO turning on or off afterwards does not
                        // re-route from here.
                        if (randomAudioCallFragment.audioManager.isBluetoothScoOn()) {
                            randomAudioCallFragment.setAudioRoute(3);
                            return;
                        } else {
                            randomAudioCallFragment.setAudioRoute(2);
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            case 1: {
                VideoCallFragment videoCallFragment = (VideoCallFragment) this.fragment;
                // Same steps as case 0, applied to the video call screen.
                if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                    if (videoCallFragment.isAdded()) {
                        videoCallFragment.audioManager = (AudioManager) videoCallFragment.requireContext().getSystemService(Context.AUDIO_SERVICE);
                        videoCallFragment.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                        BluetoothStateReceiver bluetoothStateReceiver2 = new BluetoothStateReceiver();
                        IntentFilter intentFilter2 = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
                        bluetoothState.register(videoCallFragment, bluetoothStateReceiver2, intentFilter2);
                        if (videoCallFragment.audioManager.isBluetoothScoOn()) {
                            videoCallFragment.setAudioRoute(3);
                            return;
                        } else {
                            videoCallFragment.setAudioRoute(2);
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            // Reached for every kind other than 0 and 1, such as 2 or -1, and runs the same steps
            // on the web view screen.
            default: {
                WebViewFragment webViewFragment = (WebViewFragment) this.fragment;
                if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                    if (webViewFragment.isAdded()) {
                        webViewFragment.audioManager = (AudioManager) webViewFragment.requireContext().getSystemService(Context.AUDIO_SERVICE);
                        webViewFragment.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                        BluetoothStateReceiver bluetoothStateReceiver3 = new BluetoothStateReceiver();
                        IntentFilter intentFilter3 = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
                        bluetoothState.register(webViewFragment, bluetoothStateReceiver3, intentFilter3);
                        if (webViewFragment.audioManager.isBluetoothScoOn()) {
                            webViewFragment.setAudioRoute(3);
                            return;
                        } else {
                            webViewFragment.setAudioRoute(2);
                            return;
                        }
                    }
                    return;
                }
                return;
            }
        }
    }
}
