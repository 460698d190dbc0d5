package web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galbevia.pansare.activities.incomingaudiocall.NewIncomingAudioCallActivity;

/**
 * NewIncomingAudioCallActivity's page client: the page's file input opens the chooser, whose result
 * the activity hands back to the page (request 101).
 */
public class FileChooserChromeClient extends WebChromeClient {
    public final NewIncomingAudioCallActivity activity;

    public FileChooserChromeClient(NewIncomingAudioCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        // Returning true commits to answering this callback: the activity must call it, with null
        // when cancelled, or the page gets no answer.
        activity.mfilePathCallback = filePathCallback;
        // 101 must match the request code the activity checks.
        activity.startActivityForResult(fileChooserParams.createIntent(), 101);
        return true;
    }
}
