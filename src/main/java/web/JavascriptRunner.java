package web;

import com.galbevia.pansare.activities.incomingaudiocall.NewIncomingAudioCallActivity;

/** web.LoadUrlRunnable for NewIncomingAudioCallActivity's page. */
public class JavascriptRunner extends LoadUrlRunnable {
    public JavascriptRunner(NewIncomingAudioCallActivity activity, String script) {
        super(activity.binding.webView, script);
    }
}
