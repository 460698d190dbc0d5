/*
 * WebView chrome client for the room call fragment. It grants every web permission request in full
 * and opens the system file chooser, keeping the page's pending result callback on the fragment
 * until a result arrives.
 */
package app.room.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.galbevia.pansare.ui.group.room.RoomCallFragment;

public final class FileChooserClient extends WebChromeClient {
    public final RoomCallFragment fragment;

    @Override
    public final void onPermissionRequest(PermissionRequest permissionRequest) {
        permissionRequest.grant(permissionRequest.getResources());
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        RoomCallFragment roomCallFragment = this.fragment;
        ValueCallback<Uri[]> valueCallback2 = roomCallFragment.filePathCallback;
        if (valueCallback2 != null) {
            // A callback that is still pending is answered with null first, so the earlier request
            // ends as cancelled before it is replaced.
            valueCallback2.onReceiveValue(null);
        }
        this.fragment.filePathCallback = valueCallback;
        Intent createIntent = fileChooserParams.createIntent();
        try {
            // Request code 100 identifies this chooser's result when it comes back to the
            // fragment.
            this.fragment.startActivityForResult(createIntent, 100, null);
        } catch (ActivityNotFoundException e) {
            this.fragment.filePathCallback = null;
            Toast.makeText(roomCallFragment.requireContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
            // Clearing the callback and returning false tells WebView that no chooser opened;
            // returning true commits to answering the callback later.
            return false;
        }
        return true;
    }

    public FileChooserClient(RoomCallFragment roomCallFragment) {
        this.fragment = roomCallFragment;
    }
}
