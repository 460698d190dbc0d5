package audiocall;

import app.listeners.GrantAllPermissionsChromeClient;

/** The call page's chrome client (grants the page's microphone and camera requests) under the name IncomingAudioCallActivity uses. */
public class CallWebChromeClient extends GrantAllPermissionsChromeClient {
}
