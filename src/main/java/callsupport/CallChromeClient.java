package callsupport;

import app.listeners.GrantAllPermissionsChromeClient;

/** The call page's chrome client (grants the page's microphone and camera requests) under the name VideoCallActivity uses. */
public class CallChromeClient extends GrantAllPermissionsChromeClient {
}
