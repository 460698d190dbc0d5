package callsupport;

import com.galbevia.pansare.activities.videocall.VideoCallActivity;

import web.LoadUrlRunnable;

/** web.LoadUrlRunnable for VideoCallActivity's page. */
public class JavascriptRunnable extends LoadUrlRunnable {
    public JavascriptRunnable(VideoCallActivity activity, String script) {
        super(activity.binding.webView, script);
    }
}
