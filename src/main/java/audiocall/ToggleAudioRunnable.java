package audiocall;

import com.galbevia.pansare.activities.incomingaudiocall.IncomingAudioCallActivity;

import web.LoadUrlRunnable;

/** web.LoadUrlRunnable for IncomingAudioCallActivity's page. */
public class ToggleAudioRunnable extends LoadUrlRunnable {
    public ToggleAudioRunnable(IncomingAudioCallActivity activity, String script) {
        super(activity.binding.webView, script);
    }
}
