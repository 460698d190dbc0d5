/*
 * Shows a web page, whose address comes from the launching intent's "url" extra, in a
 * JavaScript-enabled WebView, and sets the device up for a voice call with the speakerphone on
 * while the screen is open. The page's file inputs and its camera or microphone requests are
 * passed over to Android. The WebChromeClient stores the page's pending callback or request in a
 * field and starts a chooser or a permission prompt. The matching activity callback later answers
 * that field and clears it. Load errors swap in a blank page and a toast, and onDestroy hands the
 * audio settings back.
 */
package com.galbevia.pansare.activities.videocall;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.galbevia.pansare.R;
import com.galbevia.pansare.activities.GroupChatWorld;
import com.galbevia.pansare.LongClickBlocker;

import androidx.core.content.ContextCompat;

import databinding.ActivityChatBinding;

import androidx.appcompat.app.AppCompatActivity;

public class Opengames extends AppCompatActivity {

    /**
     * Inflated in onCreate; onBackPressed and onDestroy reach the web view through it.
     */
    public ActivityChatBinding binding;
    public AudioManager audioManager;
    /**
     * Kept as a field so onDestroy abandons focus with the same listener it was requested with.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;

    // Callback of the pending file chooser
    public ValueCallback<Uri[]> fileChooserCallback;


    /**
     * Page request waiting for the user's answer. It is set in onPermissionRequest and set back to
     * null once granted or denied, so a later prompt result finds null and is ignored.
     */
    public PermissionRequest pendingPermissionRequest;

    private static final int CAMERA_PERMISSION_REQUEST_CODE = 1001;

    /**
     * Used both to launch the file chooser and for the microphone prompt. The two are told apart
     * by which callback fires: onActivityResult for the chooser, onRequestPermissionsResult for
     * the prompt.
     */
    private static final int PERMISSION_REQUEST_CODE = 101;


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser answers the page with null, so its file input works again.
        if (requestCode == PERMISSION_REQUEST_CODE && resultCode != RESULT_OK && fileChooserCallback != null) {
            fileChooserCallback.onReceiveValue(null);
            fileChooserCallback = null;
        }
        // parseResult turns the chooser's returned intent into the Uri array the page expects. The
        // callback is then dropped so the next chooser starts fresh.
        if (requestCode == PERMISSION_REQUEST_CODE && resultCode == RESULT_OK) {
            // Handle the result of the file chooser
            if (fileChooserCallback != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    fileChooserCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    fileChooserCallback = null;
                }
            }
        }
    }




    /**
     * Answers the page's pending request once the user has chosen on the camera or microphone
     * prompt: granted when allowed, denied when refused. An empty result, a prompt that was not
     * shown, leaves it to the other prompt.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both request codes end here. When camera and microphone are asked for at once, the first
        // result answers the whole request, and the later one finds the field null.
        if ((requestCode == CAMERA_PERMISSION_REQUEST_CODE || requestCode == PERMISSION_REQUEST_CODE)
                && pendingPermissionRequest != null && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A grant covers every resource the page asked for, not only the one this prompt
                // was about. For example, a camera grant also lets in audio capture.
                pendingPermissionRequest.grant(pendingPermissionRequest.getResources());
            } else {
                pendingPermissionRequest.deny();
            }
            pendingPermissionRequest = null;
        }
    }

    @Override
    public final void onBackPressed() {
        if (binding.webView != null) {
            // Back first walks the page history. Only with no history left does the screen close
            // and its web view get torn down.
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
        // Keeps the display awake for as long as this screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = ActivityChatBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);


        WebView mWebView = findViewById(R.id.mwebview);
        WebSettings settings = mWebView.getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(true);
        // This plain client is replaced by the error-handling client set further down, because the
        // later setWebViewClient call wins.
        mWebView.setWebViewClient(new WebViewClient());
        settings.setSupportZoom(false);
        // The stock agent string gets an app tag in brackets appended after a space, so requests
        // from this screen carry both.
        settings.setUserAgentString(String.format("%s [%s/%s]", settings.getUserAgentString(), "App Android", "2.3.35"));
        // Long presses are blocked twice: by this listener and by marking the view not
        // long-clickable.
        mWebView.setOnLongClickListener(new LongClickBlocker());
        // Also checked later against the origin of the page's permission requests, so it is
        // captured by the chrome client below and must stay unchanged.
        String pageUrl = getIntent().getStringExtra("url");
        mWebView.setLongClickable(false);
        mWebView.loadUrl(pageUrl);
        // Each time focus comes back, communication mode is set again; onDestroy restores normal
        // mode.
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                    ((AudioManager) getSystemService(AUDIO_SERVICE)).setMode(AudioManager.MODE_IN_COMMUNICATION);

                }
            }
        };

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Focus is asked for on the voice-call stream with full gain. The result is not checked,
        // and the speakerphone is switched on right after either way.
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_VOICE_CALL,
                AudioManager.AUDIOFOCUS_GAIN);
        audioManager.setSpeakerphoneOn(true);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // The failed page is replaced with a blank one so the WebView's own error page is
                // not shown, and the toast below points the user at connectivity.
                webView.loadUrl("about:blank");
                NetworkInfo[] allNetworkInfo;
                ConnectivityManager connectivityManager = (ConnectivityManager) Opengames.this.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo.State connected = NetworkInfo.State.CONNECTED;
                // Looks for a connected network; the result is not used
                if (!(connectivityManager == null || (allNetworkInfo = connectivityManager.getAllNetworkInfo()) == null)) {
                    int i2 = 0;
                    while (true) {
                        if (i2 >= allNetworkInfo.length) {
                            break;
                        } else if (allNetworkInfo[i2].getState() == connected) {
                            break;
                        } else {
                            i2++;
                        }
                    }
                }
                Toast.makeText(Opengames.this, "Error occurred, please check network connectivity", Toast.LENGTH_SHORT).show();
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }
        });


        // Handle file chooser
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Save the file chooser callback to be used later
                fileChooserCallback = filePathCallback;
                // Launch the file chooser intent
                Intent intent = fileChooserParams.createIntent();
                startActivityForResult(intent,PERMISSION_REQUEST_CODE);
                return true;
            }


            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Handle the page's camera and microphone requests; pages from another origin
                // than the one opened are refused.
                if (!GroupChatWorld.isPageOrigin(request.getOrigin(), pageUrl)) {
                    request.deny();
                    return;
                }
                // Stored before any prompt so that onRequestPermissionsResult or checkPermission
                // can answer it.
                pendingPermissionRequest = request;
                for (String permission : request.getResources()) {
                    switch (permission) {
                        // The camera prompt is requested without first checking for an existing
                        // grant.
                        case PermissionRequest.RESOURCE_VIDEO_CAPTURE:
                            // Request camera permission
                            ActivityCompat.requestPermissions(Opengames.this,
                                    new String[]{Manifest.permission.CAMERA},
                                    CAMERA_PERMISSION_REQUEST_CODE);
                            break;
                        case PermissionRequest.RESOURCE_AUDIO_CAPTURE:
                            // Ask for microphone permission
                            checkPermission(request.getOrigin().toString(), Manifest.permission.RECORD_AUDIO);
                            break;
                    }
                }
            }

            // Answers the stored request at once when the microphone is already allowed or a
            // rationale is due. Otherwise it leaves the answer to onRequestPermissionsResult.
            private void checkPermission(String origin, String resource) {
                // Check whether the app already has the permission
                Log.d("WebView", "inside askForPermission for" + origin + "with" + resource);
                if (ContextCompat.checkSelfPermission(getApplicationContext(), resource) != PackageManager.PERMISSION_GRANTED) {
                    // We don't have permission so prompt the user, unless a rationale is due
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Opengames.this, resource)) {
                        ActivityCompat.requestPermissions(Opengames.this, new String[]{resource}, PERMISSION_REQUEST_CODE);
                    }
                    // With a rationale due no prompt is shown, so the page's request is refused.
                    else {
                        pendingPermissionRequest.deny();
                        pendingPermissionRequest = null;
                    }
                } else {
                    // The app already has the permission, so grant the page's request
                    pendingPermissionRequest.grant(pendingPermissionRequest.getResources());
                    pendingPermissionRequest = null;
                }

            }
        });

    }

        @Override
        public final void onDestroy() {
            super.onDestroy();
            binding.webView.destroy();
            // The call audio set up in onCreate is given back.
            audioManager.abandonAudioFocus(audioFocusListener);
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }

        @Override
        public final void onPause() {
            super.onPause();
        }


}
