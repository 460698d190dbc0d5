/*
 * Hands files that the room's web view wants to download to the system DownloadManager and tells
 * the user when a download starts and completes. Each onDownloadStart call queues one request and
 * registers this instance's receiver for the download-complete broadcast, whose handler shows the
 * completion toast.
 */
package app.room.listeners;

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

import com.galbevia.pansare.ui.group.room.RoomCallFragment;

public final class RoomDownloadListener implements DownloadListener {
    public final BroadcastReceiver downloadReceiver;
    public final RoomCallFragment fragment;

    public RoomDownloadListener(RoomCallFragment roomFragment) {
        fragment = roomFragment;
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                Toast.makeText(fragment.requireContext(), "Download Completed", Toast.LENGTH_SHORT).show();
            }
        };
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The same guessed name is used as the notification title and as the file name in the
        // public Downloads directory. It is taken from the Content-Disposition header when that
        // carries one, else from the URL and MIME type.
        request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));
        request.setDescription("Downloading file...");
        // The system notification shows during the download and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimetype));
        DownloadManager manager = (DownloadManager) fragment.requireContext().getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
        Toast.makeText(fragment.requireContext(), "Downloading...", Toast.LENGTH_SHORT).show();
        fragment.requireContext().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
