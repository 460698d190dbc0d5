package callsupport;

import com.galbevia.pansare.activities.incomingaudiocall.IncomingVideoCallActivity;

import web.LoadUrlRunnable;

/** web.LoadUrlRunnable for IncomingVideoCallActivity's page. */
public class JavascriptRunner extends LoadUrlRunnable {
    public JavascriptRunner(IncomingVideoCallActivity activity, String script) {
        super(activity.binding.webView, script);
    }
}
