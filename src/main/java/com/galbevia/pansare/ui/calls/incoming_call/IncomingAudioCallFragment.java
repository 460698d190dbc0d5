/*
 * Runs an incoming audio call whose media is handled by a web page inside a WebView. onCreateView
 * inflates the layout, wakes the screen and shows it over the lock screen, installs a back-press
 * callback and starts a 20-second load timeout. onViewCreated reads the caller from the arguments,
 * takes voice-call audio focus, loads the call page, listens to the caller's Firebase node and
 * shows the elapsed time from the activity-scoped CallTimerViewModel. WebPageClient and its posted
 * tasks write the public fields directly, and releaseCall ends the call and navigates back.
 */
package com.galbevia.pansare.ui.calls.incoming_call;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.PermissionRequest;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.FriendsBean;
import com.galbevia.pansare.bean.SelfUserBean;
import com.galbevia.pansare.bean.SettingsBean;
import com.galbevia.pansare.services.ExampleService;

import app.messaging.PrefsHelper;

import app.binding.CallFragmentBinding;
import app.invite2.CallTimerViewModel;
import app.listeners.CallArgsParser;
import app.listeners.CallStatusListener;
import app.listeners.ClickActionListener;
import app.listeners.IncomingAudioFocusListener;
import app.call.listeners.NoOpKeyguardDismissCallback;
import com.galbevia.pansare.ui.group.room.BackPressCallback;
import com.galbevia.pansare.LongClickBlocker;
import app.ui.listeners.ButtonClickListener;
import clicks.ClickHandler;

import java.util.ArrayList;

public class IncomingAudioCallFragment extends Fragment {

    /**
     * Disabled in releaseCall before the back stack is popped, so it no longer receives back
     * presses once the call is over.
     */
    public BackPressCallback backPressCallback;
    public FriendsBean friend;
    /**
     * Points at Friend AUDIO/<caller status>; statusListener is added to and removed from this
     * same reference.
     */
    public DatabaseReference friendAudioRef;
    public NavController navController;

    /**
     * Taken from the activity's ViewModelProvider, so its timer state belongs to the activity
     * rather than to this fragment's view.
     */
    public CallTimerViewModel viewModel;
    public WebView webView;
    /**
     * Set true by PageLoadedTask once the page finishes, and false again on a
     * ConnectErrorRetryTask reload or in releaseCall; the load timeout ends the call only while
     * this is false.
     */
    public boolean pageLoaded = false;

    public Bundle arguments;
    public AlertDialog dialog;
    public CallStatusListener statusListener;
    public CallFragmentBinding binding;
    public MainActivity activity;
    /**
     * Current output: 1 is the earpiece (speaker and Bluetooth SCO off), 2 is the speakerphone and
     * 3 is Bluetooth SCO. It starts at 2 and is changed only through setAudioRoute.
     */
    public int audioRoute = 2;
    public AudioManager audioManager;
    public MediaPlayer disconnectSound;
    /**
     * Cleared by releaseCall and onDestroyView; once it is false the 20-second load timeout does
     * nothing.
     */
    public boolean active = true;
    /**
     * At most one pending file-chooser callback is held; it is answered and cleared in
     * onActivityResult, or answered with null when a new chooser replaces it.
     */
    public ValueCallback<Uri[]> fileChooserCallback;
    /**
     * State passed to onCreateView, kept so ConnectErrorRetryTask can hand it back to
     * loadCallPage; when it is non-null that reload restores the saved WebView state instead of
     * requesting the URL again.
     */
    public Bundle savedState;
    public IncomingAudioFocusListener focusListener;

    public IncomingAudioCallFragment() {
        new ArrayList<>();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the WebView's history and page state, so a recreated view can restore them in
        // loadCallPage instead of loading the URL again.
        binding.webView.saveState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();
        navController = Navigation.findNavController(view);

        SelfUserBean selfUser = (SelfUserBean) PrefsHelper.getInstance(getContext()).getObject(SelfUserBean.class, "user_data");

        arguments = getArguments();
        // The activity is the owner, so a recreated fragment gets the same CallTimerViewModel and
        // its running timer.
        viewModel = new ViewModelProvider(activity).get(CallTimerViewModel.class);

        // The caller is parsed from the navigation arguments; its status string serves both as the
        // call page path segment and as the Firebase child key below.
        if (arguments != null) {
            CallArgsParser parser = CallArgsParser.fromBundle(arguments);
            friend = parser.friend;
        }

        binding.tvInviteUserDisplayName.setText(friend.getName());
        binding.progressBar.setVisibility(View.GONE);
        Glide.with(requireContext()).load(friend.getProfile()).into(binding.civProfile);

        Intent intent = new Intent(requireContext(), ExampleService.class);
        requireContext().stopService(intent);

        audioManager = (AudioManager) requireContext().getSystemService(Context.AUDIO_SERVICE);

        // Kept so onDestroyView can give the focus back.
        audioManager.requestAudioFocus(focusListener = new IncomingAudioFocusListener(this), AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);

        // When savedInstanceState is present, loadCallPage restores the WebView from it instead of
        // loading the URL.
        loadCallPage(friend.getStatus(), savedInstanceState, friend);

        friendAudioRef = FirebaseDatabase.getInstance().getReference().child("Friend AUDIO").child(friend.getStatus());
        // The listener is kept in a field so that releaseCall and onDestroyView can detach it from
        // this exact reference.
        friendAudioRef.addValueEventListener(statusListener = new CallStatusListener(this));

        // Example: 3,725,000 ms gives 3725 s, which splits into 62 min and 5 s, then into 1 h and
        // 2 min, and shows as 01:02:05; 65,000 ms has no hours and shows as 01:05.
        viewModel.elapsed.observe(getViewLifecycleOwner(), millis -> {
            long seconds = millis / 1000;
            long minutes = seconds / 60;
            seconds = seconds % 60;
            long hours = minutes / 60;
            minutes = minutes % 60;

            String time;
            if (hours > 0) {
                time = String.format("%02d:%02d:%02d", hours, minutes, seconds);
            } else {
                time = String.format("%02d:%02d", minutes, seconds);
            }

            binding.tvCallTimer.setText(time);
        });
    }


    /**
     * Called by the load timeout to end the call: it notifies the activity, plays the disconnect
     * sound, detaches the Firebase listener, dismisses any open dialog, stops the timer, tears
     * down the WebView, clears the shared call data and pops back.
     */
    public void releaseCall() {
        activity.onCallEnded();
        disconnectSound.start();

        if (statusListener != null) friendAudioRef.removeEventListener(statusListener);
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        viewModel.stopTimer();

        // Cleared first so later callbacks see the page as unloaded; the pending load timeout
        // skips the call once active is false.
        pageLoaded = false;
        active = false;
        webView.stopLoading();
        webView.destroy();
        viewModel.sendCallData("", null);
        // Disabled before navigating so that the back-press dispatcher stops routing presses to
        // this callback.
        backPressCallback.setEnabled(false);
        navController.popBackStack();
    }

    /**
     * Switches the audio output and updates the speaker button icon. SCO is stopped before moving
     * to the earpiece or speaker, and the speakerphone is turned off before SCO starts. A value
     * other than 1 to 3 is only stored, with no change to the audio.
     */
    public void setAudioRoute(int route) {
        this.audioRoute = route;

        switch (route) {
            case 1:
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
                audioManager.setSpeakerphoneOn(false);
                binding.speakerBtn.setImageResource(R.drawable.ic_speaker_off);
                break;

            case 2:
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
                audioManager.setSpeakerphoneOn(true);
                binding.speakerBtn.setImageResource(R.drawable.ic_speaker_on);
                break;

            case 3:
                audioManager.setSpeakerphoneOn(false);
                audioManager.startBluetoothSco();
                audioManager.setBluetoothScoOn(true);
                binding.speakerBtn.setImageResource(R.drawable.ic_bluetooth);
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadCallPage(String status, Bundle savedInstanceState, FriendsBean friend) {

        webView = binding.rootView.findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webView.setWebViewClient(new WebViewClient());
        webSettings.setSupportZoom(false);
        webView.canGoBack();
        binding.loader.setVisibility(View.GONE);
        WebView.setWebContentsDebuggingEnabled(false);
        String userAgent = webSettings.getUserAgentString();
        String myAppString = "App Android";
        String version = "2.3.46";
        // Keeps the platform user agent and appends a bracketed app name and version, giving
        // "<default> [App Android/<version>]".
        webSettings.setUserAgentString(String.format("%s [%s/%s]", userAgent, myAppString, version));
        webView.setOnLongClickListener(new LongClickBlocker());
        webView.setLongClickable(false);


        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        // With no cache, every load, including a retry, fetches the call page from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        // Set Error Page and Show Toast Message if Network Error
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                view.loadUrl("about:blank");
                Toast.makeText(getContext(), "Error occurred, please check network connectivity", Toast.LENGTH_SHORT).show();
                super.onReceivedError(view, errorCode, description, failingUrl);

            }
        });


        // Downloads started by the page are handed to DownloadManager and saved to the public
        // Downloads folder under a name guessed from the URL, content disposition and MIME type;
        // the receiver shows a toast for each download-complete broadcast it gets.
        webView.setDownloadListener(new DownloadListener() {
            final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Toast.makeText(getContext(), "Download Completed", Toast.LENGTH_SHORT).show();
                }
            };

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));
                request.setDescription("Downloading file...");
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimetype));
                DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                downloadManager.enqueue(request);
                Toast.makeText(getContext(), "Downloading...", Toast.LENGTH_SHORT).show();

                // Register a broadcast receiver to know when the download is complete
                getContext().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }
        });

        // Reports page start, page finish and main-frame errors back to this fragment through
        // posted tasks; status and friend are kept so that a retry can reload the same call.
        webView.setWebViewClient(new WebPageClient(this, status, friend));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // All requested resources are granted only when the requesting origin matches the
                // configured call URL's scheme, host and port; any other origin is denied.
                if (isCallPageOrigin(request.getOrigin())) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A chooser that is still waiting is answered with null first, so the page is not
                // left with an unanswered callback when the new one is stored.
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                    fileChooserCallback = null;
                }
                fileChooserCallback = filePathCallback;

                Intent intent = fileChooserParams.createIntent();
                try {
                    // The result comes back through onActivityResult under request code 100.
                    startActivityForResult(intent, 100, null);
                } catch (ActivityNotFoundException e) {
                    // No app can handle the intent, so the callback is dropped; returning false
                    // tells the WebView that this method will not invoke the callback.
                    fileChooserCallback = null;
                    Toast.makeText(getContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }
        });

        // With saved state, the page history is restored instead of starting a new load.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);

        } else {

            SelfUserBean user = (SelfUserBean) PrefsHelper.getInstance(getContext()).getObject(SelfUserBean.class, "user_data");
            SettingsBean settings = (SettingsBean) PrefsHelper.getInstance(getContext()).getObject(SettingsBean.class, "app_data");
            // Built as the configured audio call URL + status + ?userName= + username; for
            // example, a base ending in /call/ with status abc and username u1 gives
            // .../call/abc?userName=u1. The base is joined as it is, so its trailing slash decides
            // the path.
            webView.loadUrl(settings.getAudioCallUrl() + status + "?userName=" + user.getUsername());
        }

        binding.micBtn.setOnClickListener(new ButtonClickListener(this, 3));

        // Each tap moves the route from 2 (speaker) to 3 (Bluetooth) to 1 (earpiece) and back to
        // 2; an unknown route is left unchanged.
        binding.speakerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (audioRoute) {
                    case 3:
                        setAudioRoute(1);
                        break;

                    case 2:
                        setAudioRoute(3);
                        break;

                    case 1:
                        setAudioRoute(2);
                        break;
                }
            }
        });

        binding.endCall.setOnClickListener(new ClickHandler(this, 5));
        binding.lvOngoingCall.setOnClickListener(new ClickActionListener(this, 0, friend));
    }

    private boolean isCallPageOrigin(Uri origin) {
        SettingsBean settings = (SettingsBean) PrefsHelper.getInstance(getContext()).getObject(SettingsBean.class, "app_data");
        if (origin == null || settings == null || settings.getAudioCallUrl() == null) return false;
        Uri callUrl = Uri.parse(settings.getAudioCallUrl());
        String scheme = origin.getScheme();
        String host = origin.getHost();
        return scheme != null && scheme.equalsIgnoreCase(callUrl.getScheme())
                && host != null && host.equalsIgnoreCase(callUrl.getHost())
                && effectivePort(origin) == effectivePort(callUrl);
    }

    /**
     * Supplies the default port when the URI has none: 443 for https, 80 for http and -1
     * otherwise, so an explicit default port and an omitted one compare equal.
     */
    private static int effectivePort(Uri uri) {
        int port = uri.getPort();
        if (port != -1) return port;
        if ("https".equalsIgnoreCase(uri.getScheme())) return 443;
        if ("http".equalsIgnoreCase(uri.getScheme())) return 80;
        return -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CallFragmentBinding.inflate(inflater, container, false);

        this.savedState = savedInstanceState;
        binding.lvAddFriend.setVisibility(View.GONE);

        // Prepared here so that releaseCall can start it straight away.
        disconnectSound = MediaPlayer.create(getContext(), R.raw.disconected);
        PowerManager powerManager = (PowerManager) requireActivity().getSystemService(Context.POWER_SERVICE);
        int flags = PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE | PowerManager.PARTIAL_WAKE_LOCK;
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(flags, getClass().getSimpleName());
        // Taken with a 10-minute timeout (10 × 60 × 1000 = 600,000 ms); the lock is not stored
        // anywhere, so the timeout is what releases it.
        wakeLock.acquire(10 * 60 * 1000L);

        KeyguardManager keyguardManager = (KeyguardManager) requireActivity().getSystemService(Context.KEYGUARD_SERVICE);

        // requestDismissKeyguard exists from API 27 (O_MR1) onward; on older versions only the
        // window flags below bring the call over the lock screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            keyguardManager.requestDismissKeyguard(requireActivity(), new NoOpKeyguardDismissCallback());
        }

        // These flags are cleared again in onDestroyView.
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        backPressCallback = new BackPressCallback();
        // Registered with the activity as its lifecycle owner, so it stays in place until
        // releaseCall disables it or the activity is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(requireActivity(), backPressCallback);

        // Give up on the call if the page has not loaded within 20 seconds
        new Handler().postDelayed(() -> {
            // This check runs once, 20 s after the view is created; a reload by
            // ConnectErrorRetryTask does not restart the timeout, and onDestroyView has already
            // set active to false if the view is gone.
            if (!active || pageLoaded) return;
            releaseCall();
        }, 20000);

        return binding.rootView;
    }

    // Hands the file chooser's result (request code 100) back to the call page.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code, or those arriving after the callback was cleared, are
        // ignored.
        if (requestCode == 100 && fileChooserCallback != null) {
            fileChooserCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            fileChooserCallback = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView.destroy();
        // However the screen is left, the load timeout, the call node listener, the audio focus
        // and the window flags set for the call go with it.
        active = false;
        if (statusListener != null) friendAudioRef.removeEventListener(statusListener);
        if (focusListener != null) audioManager.abandonAudioFocus(focusListener);
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

}
