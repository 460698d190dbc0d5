/*
 * Lets a WebView page use every resource it asks for by granting the whole requested set.
 */
package app.listeners;

import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

public class GrantAllPermissionsChromeClient extends WebChromeClient {

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        request.grant(request.getResources());
    }
}
