/*
 * Shows a web chat page in a zoomable WebView loaded from the intent's "url" extra, with
 * JavaScript and DOM storage on. Page file pickers go through onShowFileChooser, which keeps
 * filePathCallback until onActivityResult answers request 101. Camera and microphone requests from
 * the page are denied unless isPageOrigin matches them to the page URL. A matching request waits
 * in permissionRequest until askForPermission settles it at once, or until
 * onRequestPermissionsResult settles it after the system prompt.
 */
package com.galbevia.pansare.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebChromeClient.FileChooserParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galbevia.pansare.LongClickBlocker;
import com.galbevia.pansare.R;

import databinding.ActivityChatBinding;
import androidx.appcompat.app.AppCompatActivity;

public class LandscapeChatWorld extends AppCompatActivity {

public ActivityChatBinding binding;
    /**
     * The page's pending camera or microphone request; set in onPermissionRequest and nulled as
     * soon as it is granted or denied.
     */
    public PermissionRequest permissionRequest;
    public ValueCallback<Uri[]> filePathCallback;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 101 here means the file chooser; the microphone prompt also uses 101, but its
        // answer arrives through onRequestPermissionsResult, so the two never mix.
        if (requestCode == 101) {
            if (filePathCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
                filePathCallback = null;
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        binding.webView.destroy();
    }



    @Override
    public final void onBackPressed() {
        if (binding.webView != null) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                super.onBackPressed();
                binding.webView.loadUrl("");
                binding.webView.destroy();
            }
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = ActivityChatBinding.inflate(getLayoutInflater());
        setContentView(binding.root);



        WebView mwebview = findViewById(R.id.mwebview);



        WebSettings webSettings = mwebview.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);
        // Replaced by the error-handling client set after loadUrl; a WebView uses only the last
        // client set.
        mwebview.setWebViewClient(new WebViewClient());
        webSettings.setSupportZoom(true);
        String userAgent = webSettings.getUserAgentString();
        // Appends a bracketed app tag, so a stock agent string S becomes "S [App Android/2.3.35]".
        webSettings.setUserAgentString(String.format("%s [%s/%s]", userAgent, "App Android", "2.3.35"));

        mwebview.setOnLongClickListener(new LongClickBlocker());
        Intent intent = getIntent();

        String pageUrl = intent.getStringExtra("url");
        mwebview.setLongClickable(false);

        mwebview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        mwebview.loadUrl(pageUrl);
        // On a load error the page is swapped for about:blank and a connectivity toast is shown
        // before the default handling runs.
        mwebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                view.loadUrl("about:blank");
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    NetworkInfo[] netInfoArray = connectivityManager.getAllNetworkInfo();
                    if (netInfoArray != null) {
                        for (int i = 0; i < netInfoArray.length; i++) {
                            if (netInfoArray[i].getState() == NetworkInfo.State.CONNECTED) {
                                break;
                            }
                        }
                    }
                }
                Toast.makeText(LandscapeChatWorld.this, "Error occurred, please check network connectivity", Toast.LENGTH_SHORT).show();

                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        mwebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {

                // Any earlier callback is overwritten; the new one waits for onActivityResult with
                // request 101.
                filePathCallback = callback;
                Intent i = fileChooserParams.createIntent();
                startActivityForResult(i, 101);
                return true;
            }
            public void onPermissionRequest(final PermissionRequest request) {
                if (!isPageOrigin(request.getOrigin(), pageUrl)) {
                    request.deny();
                    return;
                }
                // Stored before the loop so that askForPermission and the prompt results can
                // answer the same request.
                permissionRequest=request;
                // Resources other than audio and video capture match no case and are left alone.
                for(String permission:request.getResources()) {
                    switch (permission) {
                        case "android.webkit.resource.AUDIO_CAPTURE":

                            askForPermission(request.getOrigin().toString(), Manifest.permission.RECORD_AUDIO);
                            break;
                        case "android.webkit.resource.VIDEO_CAPTURE":
                            // Camera access goes straight to the system prompt with code 1001,
                            // whose answer settles the request in onRequestPermissionsResult.
                            ActivityCompat.requestPermissions(LandscapeChatWorld.this,
                                    new String[]{Manifest.permission.CAMERA},
                                    1001);
                            break;
                    }
                }
            }
        });

    }

    /**
     * Scheme and host are compared ignoring case, and ports must match exactly, with -1 meaning
     * none was given; a page URL without a scheme never matches, because equalsIgnoreCase(null) is
     * false.
     */
    private static boolean isPageOrigin(Uri origin, String pageUrl) {
        if (origin == null || pageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(page.getScheme())
                && origin.getHost() != null && origin.getHost().equalsIgnoreCase(page.getHost())
                && origin.getPort() == page.getPort();
    }

    /**
     * Settles the pending request at once when the permission is already held; otherwise it
     * prompts with code 101 unless the system says a rationale should be shown.
     */
    private void askForPermission(String origin, String permission) {

        Log.d("WebView", "inside askForPermission for"+origin+"with"+permission);

        if (ContextCompat.checkSelfPermission(getApplicationContext(), permission)
                != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(LandscapeChatWorld.this, permission)) {
                ActivityCompat.requestPermissions(LandscapeChatWorld.this, new String[]{permission}, 101);
            } else {
                // The user refused it before: the page is told so instead of waiting.
                permissionRequest.deny();
                permissionRequest = null;
            }
        } else {
            // grant passes every resource the page asked for, not just the one tied to this
            // permission.
            permissionRequest.grant(permissionRequest.getResources());
            permissionRequest = null;
        }
    }

    // The user's answer to the microphone (101) or camera (1001) prompt answers the page's pending
    // request. An empty answer is a prompt cut short by another one still showing, whose answer follows.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ((requestCode == 101 || requestCode == 1001) && permissionRequest != null && grantResults.length > 0) {
            // Each prompt asks for a single permission, so the first result decides.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionRequest.grant(permissionRequest.getResources());
            } else {
                permissionRequest.deny();
            }
            permissionRequest = null;
        }
    }
}
