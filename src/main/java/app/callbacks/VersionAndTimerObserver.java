/*
 * Observer with two uses selected by kind. Kind 0 checks a version string for the main activity
 * and may show an update dialog. Any other kind formats elapsed milliseconds into the random audio
 * call fragment's timer label.
 */
package app.callbacks;

import android.app.AlertDialog;

import androidx.lifecycle.Observer;

import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.ui.calls.audiocall.random_audio_call.RandomAudioCallFragment;

public final class VersionAndTimerObserver implements Observer {

    private final int kind;
    private final Object target;

    public VersionAndTimerObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object t) {

        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                String version = (String) t;

                // A null version does nothing. Otherwise the string must parse as an int, or
                // parseInt throws NumberFormatException. For example, "77" opens the dialog and
                // "76" does not.
                if (version != null) {
                    // setCancelable(false) stops Back or an outside tap from closing the dialog,
                    // which has only the Update button.
                    if (76 < Integer.parseInt(version))
                        new AlertDialog.Builder(activity) //alert
                                .setTitle("Update Available")
                                .setMessage("click update and download new version of opentalk from play store.")
                                .setPositiveButton("Update", new UpdateClickListener(activity))
                                .setCancelable(false)
                                .show();
                }
            }
            break;
            default: {
                RandomAudioCallFragment randomAudioCallFragment = (RandomAudioCallFragment) target;
                long millis = (Long) t;
                // Uses the same formatting as the audio call timer, without recording minutes. For
                // example, 7,200,000 ms gives 7200 s and 120 minutes, shown as 02:00:00.
                long seconds = (millis / 1000);
                long minutes = seconds / 60;
                seconds = seconds % 60;
                if (minutes / 60 > 0) {
                    long hours = minutes / 60;
                    minutes = minutes % 60;
                    String time = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                    randomAudioCallFragment.binding.tvCallTimer.setText(time);
                } else {
                    String time = String.format("%02d:%02d", minutes, seconds);
                    randomAudioCallFragment.binding.tvCallTimer.setText(time);
                }
            }
            break;
        }
    }
}
