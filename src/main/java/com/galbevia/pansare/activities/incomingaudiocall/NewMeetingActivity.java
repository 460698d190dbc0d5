/*
 * Runs an audio call inside a WebView: it reads a room id, friend name and profile image from the
 * launching intent, builds the call page address from two stored preferences, and loads it with
 * JavaScript, DOM storage and gesture-free media playback turned on. While the call is shown it
 * keeps the screen on and lit, holds a full wake lock, lifts the keyguard and requests voice-call
 * audio focus. The mute button drives the page by running a toggleAudio script, and the speaker
 * button cycles the audio route through setAudioRoute. The chrome client grants the microphone
 * only to the call page and hands file picks to the system chooser, whose answer returns through
 * onActivityResult under request code 100. onDestroy releases the wake lock, keyguard lock, audio
 * focus and routing that onCreate and the route buttons set up.
 */
package com.galbevia.pansare.activities.incomingaudiocall;

import android.app.DownloadManager;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.PermissionRequest;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.galbevia.pansare.R;
import receivers.BluetoothStateReceiver;
import com.galbevia.pansare.LongClickBlocker;

import com.google.android.gms.ads.AdRequest;

import androidx.appcompat.app.AppCompatActivity;

import databinding.ActivityNewMeetingBinding;

import utils.IdGenerator;

import web.LoadUrlRunnable;

public class NewMeetingActivity extends AppCompatActivity {
    /**
     * Set once in onCreate; setAudioRoute and every click handler reach the views through it.
     */
    public ActivityNewMeetingBinding binding;

    /**
     * Filled from the intent extras "roomid", "friendname" and "profile"; roomId becomes part of
     * the call page address.
     */
    public String roomId, profileImage,friendName;
    /**
     * Kept in a field so onDestroy can abandon focus with the same listener instance that
     * requested it.
     */
    public  AudioManager.OnAudioFocusChangeListener audioFocusListener;
    public AudioManager audioManager;

    /**
     * Holds the page's pending file-chooser callback between onShowFileChooser and
     * onActivityResult; null when no pick is pending.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public PowerManager.WakeLock wakeLock;
    public KeyguardManager.KeyguardLock keyguardLock;
    /**
     * Stays null until the first audio focus gain registers it, which is why onDestroy checks it
     * before unregistering.
     */
    public BluetoothStateReceiver bluetoothReceiver;

    // 1 = earpiece, 2 = speaker, 3 = bluetooth
    public int audioRoute = 2;
    /**
     * Tracks which toggleAudio script was sent last, so each tap of the mute button sends the
     * other one.
     */
    public boolean muted = false;
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_SECURE keeps the call screen out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager .LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        binding= ActivityNewMeetingBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        binding.adView.loadAd(adRequest);

        PowerManager powerMgr = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Tagged with the class's simple name and acquired with no timeout, so it stays held until
        // onDestroy releases it.
        wakeLock = powerMgr.newWakeLock(PowerManager.FULL_WAKE_LOCK, getClass().getSimpleName());
        wakeLock.acquire();


// For unlocking keyguard
        KeyguardManager keyguardMgr = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        keyguardLock = keyguardMgr.newKeyguardLock(getClass().getSimpleName());
        keyguardLock.disableKeyguard();


        // These window flags let the call screen appear over the lock screen and switch the
        // display on when it opens.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        MediaPlayer.create(this, R.raw.disconected);




        // Only audio is used here, so the camera, camera-switch and video views are hidden.
        binding.cameraButton.setVisibility(View.GONE);
        binding.switchCameraButton.setVisibility(View.GONE);
        binding.videoContainer.setVisibility(View.GONE);
        binding.localVideoView.setVisibility(View.GONE);
         roomId = getIntent().getStringExtra("roomid");
         friendName = getIntent().getStringExtra("friendname");
         profileImage = getIntent().getStringExtra("profile");


        binding.friendNameText.setText(friendName);

        // Glide loads the profile image address into friendImage in the background; the
        // application context ties the load to the app rather than to this activity.
        Glide.with(getApplicationContext())
                .load(profileImage)
                .into(binding.friendImage);

        // The loading overlay covers the screen until the page client hides it on page finish or
        // error.
        binding.loadingView.setVisibility(View.VISIBLE);
        WebView webView = findViewById(R.id.mwebview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webView.setWebViewClient(new WebViewClient());
        webSettings.setSupportZoom(false);
        // Appends a bracketed app tag to the WebView's default agent, giving "<default agent> [App
        // Android/2.3.35]".
        String userAgent = String.format("%s [%s/%s]",webSettings.getUserAgentString(), "App Android", "2.3.35");
        webSettings.setUserAgentString(userAgent);
        webView.setOnLongClickListener(new LongClickBlocker());








        // The address is the stored "audiourl" prefix, then the room id, then a userName query
        // from the stored "userName" preference; prefix P and room "r7" give P + "r7?userName=" +
        // the stored name.
        String audioUrl = IdGenerator.getPref(NewMeetingActivity.this,"audiourl")+roomId+"?userName="+IdGenerator.getPref(NewMeetingActivity.this,"userName");



        webView.setLongClickable(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        // LOAD_NO_CACHE makes every load of the call page go to the network instead of the WebView
        // cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        webView.loadUrl(audioUrl);

        webView.setWebViewClient(new WebViewClient(){
            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                view.loadUrl("about:blank");
                boolean connected = false;
                ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                if (conMgr != null) {
                    NetworkInfo[] netInfo = conMgr.getAllNetworkInfo();
                    if (netInfo != null) {
                        for (int i = 0; i < netInfo.length; i++)
                            if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                                connected = true;
                                break;
                            }
                    }
                }

                Toast.makeText(NewMeetingActivity.this, "Error occurred, please check network connectivity", Toast.LENGTH_SHORT).show();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        // Set up a DownloadListener to handle file downloads
        webView.setDownloadListener(new  DownloadListener() {
          // One receiver for the listener's lifetime; it only shows a toast when the download
          // manager reports a finished download.
          BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Toast.makeText(getApplicationContext(), "Download Completed", Toast.LENGTH_SHORT).show();
                }
            };


            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // Each download goes to the system DownloadManager, which shows a notification
                // during the transfer and after it completes.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
                request.setDescription("Downloading file...");
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // URLUtil.guessFileName picks the name from the URL, Content-Disposition and MIME
                // type; the same name serves as title and as the file name in the public Downloads
                // folder.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));

                DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                downloadManager.enqueue(request);

                Toast.makeText(getApplicationContext(), "Downloading...", Toast.LENGTH_SHORT).show();


                // Registered after enqueue so the completion broadcast of this download reaches
                // the toast receiver.
                registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));


            }


        });









        // setWebViewClient keeps only the latest client, so these callbacks are the ones that show
        // and hide the loading overlay while the call page loads.
        webView.setWebViewClient(new WebViewClient(){
            @SuppressWarnings("deprecation")

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Callbacks arrive on the main thread; a zero-delay post runs the visibility
                // change after the current callback returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        binding.loadingView.setVisibility(View.GONE);
                    }
                }, 0);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        binding.loadingView.setVisibility(View.VISIBLE);
                    }
                }, 0);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        binding.loadingView.setVisibility(View.GONE);
                    }
                }, 0);
            }
        });




        binding.webView.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // Only the call page (the "audiourl" host) gets the microphone, the one capture
                // this audio meeting uses; other pages and other resources are refused.
                if (!NewIncomingAudioCallActivity.isCallOrigin(NewMeetingActivity.this, request.getOrigin())
                        || !java.util.Arrays.asList(request.getResources()).contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                    request.deny();
                    return;
                }
                request.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The WebView waits for an answer on each callback, so an older pending one is
                // answered with null before the new one is stored.
                if (NewMeetingActivity.this.filePathCallback != null) {
                    NewMeetingActivity.this.filePathCallback.onReceiveValue(null);
                    NewMeetingActivity.this.filePathCallback = null;
                }

                NewMeetingActivity.this.filePathCallback = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    // Request code 100 is the one onActivityResult checks before answering
                    // filePathCallback.
                    startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException e) {
                    NewMeetingActivity.this.filePathCallback = null;
                    Toast.makeText(NewMeetingActivity.this, "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    // Returning false tells the WebView no chooser opened; the callback was
                    // cleared so onActivityResult never answers it.
                    return false;
                }
                return true;
            }

        });

        // On focus gain it switches to MODE_IN_COMMUNICATION and, the first time only, starts
        // listening for Bluetooth adapter state changes.
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

                    // Initialize the BluetoothStateReceiver and register it, on the first focus gain
                    // only; it is unregistered at destroy.
                    if (bluetoothReceiver != null) return;
                    bluetoothReceiver = new BluetoothStateReceiver();
                    IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
                    registerReceiver(bluetoothReceiver, filter);
                }
            }
        };


        binding.muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The argument names the new audio state: "true" is sent when unmuting and "false"
                // when muting, and the icon follows the same flag.
                if (muted) {
                    muted = false;
                    String unmuteScript = "javascript:toggleAudio(\"true\")";
                    // The script goes to LoadUrlRunnable, posted to the WebView's queue so it runs
                    // on the UI thread after pending view work.
                    binding.webView.post(new LoadUrlRunnable(NewMeetingActivity.this, unmuteScript));

                    binding.muteButton.setImageResource(R.drawable.btn_unmute_normal);
                } else {
                    muted = true;
                    String muteScript = "javascript:toggleAudio(\"false\")";
                    binding.webView.post(new LoadUrlRunnable(NewMeetingActivity.this, muteScript));
                    binding.muteButton.setImageResource(R.drawable.btn_mute_normal);
                }
            }
        });




        // Stored before focus is requested so setAudioRoute and onDestroy have it; the focus
        // listener fetches its own instance.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

// Request audio focus for the call
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);
        binding.speakerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap moves the route one step: 1 earpiece to 2 speaker, 2 to 3 Bluetooth, 3
                // back to 1. Starting from the default 2, the first tap selects Bluetooth. A value
                // outside 1 to 3 matches no case and the tap does nothing.
                switch (audioRoute) {
                    case 1:
                        setAudioRoute(NewMeetingActivity.this, 2);
                        break;
                    case 2:
                        setAudioRoute(NewMeetingActivity.this, 3);
                        break;
                    case 3:
                        setAudioRoute(NewMeetingActivity.this, 1);
                        break;
                }
            }
        });




    }



    /**
     * Records the route first, then sets the matching speaker and Bluetooth SCO state and the
     * speaker button icon. A route other than 1, 2 or 3 is stored but changes neither audio nor
     * icon.
     */
    public static void setAudioRoute(NewMeetingActivity activity, int route) {
        activity.audioRoute = route;

        // Routes 1 and 2 stop SCO before setting the speaker, and route 3 turns the speaker off
        // before starting SCO, so the old output is off before the new one is chosen.
        switch (route) {
            case 1:
                // Disable speaker and bluetooth
                activity.audioManager.stopBluetoothSco();
                activity.audioManager.setBluetoothScoOn(false);
                activity.audioManager.setSpeakerphoneOn(false);
                activity.binding.speakerButton.setImageResource(R.drawable.silent); // Update the button icon
                break;
            case 2:
                // Enable speaker, disable bluetooth
                activity.audioManager.stopBluetoothSco();
                activity.audioManager.setBluetoothScoOn(false);
                activity.audioManager.setSpeakerphoneOn(true);
                activity.binding.speakerButton.setImageResource(R.drawable.sound); // Update the button icon
                break;
            case 3:
                // Disable speaker, enable bluetooth
                activity.audioManager.setSpeakerphoneOn(false);
                activity.audioManager.startBluetoothSco();
                activity.audioManager.setBluetoothScoOn(true);
                activity.binding.speakerButton.setImageResource(R.drawable.bluetooth); // Update the button icon
                break;
        }
    }






    @Override
    public final void onPause() {

        super.onPause();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 100, the file chooser launched from onShowFileChooser, is handled here.
        if (requestCode == 100) {
            // A cancelled or empty pick answers the page with null, so its file input works again.
            if ((resultCode != RESULT_OK || data == null) && filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            // A cancelled pick was answered with null just above, so nothing is left to deliver.
            if (resultCode != RESULT_OK) return;

            if (data == null) return;
            // The picked item's single Uri goes to the page, and the callback is cleared so the
            // next chooser starts fresh.
            if (resultCode == RESULT_OK) {
                filePathCallback.onReceiveValue(new Uri[]{data.getData()}); filePathCallback = null;
            }

        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        binding.webView.destroy();
    }



    @Override
    public final void onDestroy() {

        super.onDestroy();
        // The WebView is destroyed first so the page stops using the microphone before call audio
        // is handed back.
        binding.webView.destroy();
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        // Undoes the disableKeyguard from onCreate so the lock screen returns once the call screen
        // is gone.
        keyguardLock.reenableKeyguard();
        // The call audio is given back: focus, speaker, Bluetooth route and call mode.
        audioManager.abandonAudioFocus(audioFocusListener);
        audioManager.setSpeakerphoneOn(false);
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        // The receiver exists only if audio focus was gained at least once, hence the null check.
        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
        }

    }
}
