package web;

import android.webkit.WebView;

import com.galbevia.pansare.activities.incomingaudiocall.NewMeetingActivity;

/**
 * Runs a "javascript:" URL in a call screen's page, posted to its WebView (the mute buttons'
 * toggleAudio).
 */
public class LoadUrlRunnable implements Runnable {
    /**
     * WebView calls belong on its UI thread, which is why this is posted rather than run directly.
     */
    public final WebView webView;
    public final String script;

    public LoadUrlRunnable(WebView webView, String script) {
        this.webView = webView;
        this.script = script;
    }

    /**
     * activity.binding must be set before this.
     */
    public LoadUrlRunnable(NewMeetingActivity activity, String script) {
        this(activity.binding.webView, script);
    }

    @Override
    public void run() {
        webView.loadUrl(script);
    }
}
