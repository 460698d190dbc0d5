package callsupport;

import app.listeners.GrantAllPermissionsChromeClient;

/** The call page's chrome client (grants the page's microphone and camera requests) under the name AudioCallActivity and IncomingVideoCallActivity use. */
public class CallWebChromeClient extends GrantAllPermissionsChromeClient {
}
