package app.webview;

import android.os.Bundle;

/**
 * Arguments of the web view screen: the page to open, under the key "url".
 */
public final class WebViewFragmentArgs {
    public final String url;

    public WebViewFragmentArgs(String url) {
        this.url = url;
    }

    public static WebViewFragmentArgs fromBundle(Bundle bundle) {
        // Only the key is checked: a key present with a null value passes and gives a null url.
        if (!bundle.containsKey("url")) {
            throw new IllegalArgumentException("Required argument \"url\" is missing");
        }
        return new WebViewFragmentArgs(bundle.getString("url"));
    }
}
