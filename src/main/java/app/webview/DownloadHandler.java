/*
 * Turns each download the web view starts into a DownloadManager request, saved under the public
 * Downloads folder, and shows a toast when the system broadcasts that a download completed. The
 * receiver is built once in the constructor and registered on the fragment's context only when a
 * download starts. The fragment must be attached by then, because requireContext throws otherwise.
 */
package app.webview;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.galbevia.pansare.ui.web.WebViewFragment;

/**
 * Hands web view downloads to DownloadManager, saving them in the public Downloads folder.
 */
public final class DownloadHandler implements DownloadListener {
    public final BroadcastReceiver downloadReceiver;
    public final WebViewFragment fragment;

    public DownloadHandler(WebViewFragment fragment) {
        this.fragment = fragment;
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                Toast.makeText(context, "Download Completed", Toast.LENGTH_SHORT).show();
            }
        };
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
                                      String mimetype, long contentLength) {
        // guessFileName prefers the name in the Content-Disposition header, else takes the last
        // URL path segment, adding an extension from the MIME type; the same name titles the
        // notification and names the saved file.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setDescription("Downloading file...");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        Context context = fragment.requireContext();
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        Toast.makeText(context, "Downloading...", Toast.LENGTH_SHORT).show();
        ContextCompat.registerReceiver(context, downloadReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED);
    }
}
