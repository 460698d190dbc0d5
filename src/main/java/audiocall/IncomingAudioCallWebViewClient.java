package audiocall;

import android.webkit.WebView;

import com.galbevia.pansare.activities.incomingaudiocall.IncomingAudioCallActivity;

import callsupport.CallWebViewClient;

/** The call page client (callsupport.CallWebViewClient) for IncomingAudioCallActivity: a finished page sets webLoaded, so startWebCall does not load it again. */
public class IncomingAudioCallWebViewClient extends CallWebViewClient {
    public final IncomingAudioCallActivity callActivity;

    public IncomingAudioCallWebViewClient(IncomingAudioCallActivity activity) {
        super(activity);
        this.callActivity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Set on every finished load, including the about:blank that the base class loads after an
        // error.
        callActivity.webLoaded = true;
    }
}
