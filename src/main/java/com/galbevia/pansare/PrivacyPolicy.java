/*
 * Displays a policy web page with JavaScript and geolocation enabled and long presses suppressed,
 * plus a back icon that calls onBackPressed. A custom WebViewClient handles load failures by
 * clearing the page and showing a connectivity toast.
 */
package com.galbevia.pansare;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPolicy extends AppCompatActivity {

    public WebView webView;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        webView=findViewById(R.id.webView);
        ImageView back = findViewById(R.id.imageView3);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        webView.requestFocus();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.setSoundEffectsEnabled(true);
        // The page is fetched from the network each time the screen is created, so it needs
        // connectivity; load failures go to the client set below.
        webView.loadUrl("https://openpages.example/policynew/");

        // The consuming listener and setLongClickable(false) together stop long presses on the
        // page from doing anything.
        webView.setOnLongClickListener(new LongClickBlocker());
        webView.setLongClickable(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Loading about:blank replaces whatever error content the WebView shows with an
                // empty page.
                webView.loadUrl("about:blank");
                ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                if (conMgr != null) {
                    NetworkInfo[] info = conMgr.getAllNetworkInfo();
                    if (info != null) {
                        for (NetworkInfo state : info) {
                            if (state.getState() == NetworkInfo.State.CONNECTED) {
                                break;
                            }
                        }
                    }
                }
                // The toast appears for every reported load error.
                Toast.makeText(PrivacyPolicy.this, "Error occurred, please check network connectivity", Toast.LENGTH_SHORT).show();
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }
        });


    }
}
