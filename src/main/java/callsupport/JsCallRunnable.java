package callsupport;

import com.galbevia.pansare.activities.audiocall.AudioCallActivity;

import web.LoadUrlRunnable;

/** web.LoadUrlRunnable for AudioCallActivity's page. */
public class JsCallRunnable extends LoadUrlRunnable {
    public JsCallRunnable(AudioCallActivity activity, String script) {
        super(activity.binding.webView, script);
    }
}
