package audiocall;

import android.webkit.WebView;

import com.galbevia.pansare.activities.incomingaudiocall.IncomingAudioCallActivity;

/** callsupport.CallWebViewClient for IncomingAudioCallActivity: a finished page sets webLoaded, so startWebCall does not load it again. */
public class CallWebViewClient extends callsupport.CallWebViewClient {
    public final IncomingAudioCallActivity callActivity;

    public CallWebViewClient(IncomingAudioCallActivity activity) {
        super(activity);
        this.callActivity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        callActivity.webLoaded = true;
    }
}
