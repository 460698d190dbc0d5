/*
 * Hosts a WebView page that keeps the device awake and reachable. onCreateView binds the layout by
 * hand, takes a timed wake lock, asks to dismiss the keyguard and sets window flags to show over
 * the lock screen. onViewCreated then takes voice-call audio focus and, given a url argument, sets
 * the page up through setupWebView. A main-thread Handler runs keepAliveTask between onResume and
 * onPause, and setAudioRoute switches output among earpiece, speaker and Bluetooth SCO.
 * onDestroyView destroys the WebView, gives up audio focus and clears the window flags.
 */
package com.galbevia.pansare.ui.web;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.R;

import app.webview.ErrorWebViewClient;
import app.webview.WebViewFragmentArgs;
import app.webview.DownloadHandler;
import app.webview.PageLoadClient;
import app.webview.WebChromeClientImpl;

import app.binding.FragmentWebViewBinding;

import app.call.listeners.NoOpKeyguardDismissCallback;
import com.galbevia.pansare.LongClickBlocker;

import app.call.listeners.AudioFocusListener;

import clicks.ClickListener;

public class WebViewFragment extends Fragment {

     /**
      * Set in onCreateView only when every required child view was found; setupWebView and
      * onSaveInstanceState read it, so they rely on onCreateView having returned.
      */
     public FragmentWebViewBinding binding;
     /**
      * Assigned only in setupWebView, which runs only when the fragment has arguments.
      */
     public WebView webView;

     /**
      * Set in onViewCreated; keepAliveTask calls keepAlive on it.
      */
     public MainActivity activity;
     /**
      * Copied from onCreateView's argument; setupWebView gets its bundle from onViewCreated
      * instead.
      */
     public Bundle savedInstanceState;

     public ValueCallback<Uri[]> filePathCallback;

     public AudioManager audioManager;
     /**
      * The same listener object is passed to requestAudioFocus and later to abandonAudioFocus, so
      * the release matches the request.
      */
     public AudioFocusListener focusListener;

     /**
      * Bound to the main looper in onCreateView, so keepAliveTask runs on the UI thread.
      */
     public Handler handler;
     public Runnable keepAliveTask;


    @Override
    public final void onPause() {
        super.onPause();
        // Removes every pending post of keepAliveTask, including the one it reposts for itself, so
        // the cycle stops while the fragment is paused.
        handler.removeCallbacks(keepAliveTask);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 11 * 60 * 1000 = 660000 ms, so the first keepAlive comes 11 minutes after resuming and
        // the task then reschedules itself.
        handler.postDelayed(keepAliveTask, 11 * 60 * 1000L);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saves the WebView's page state and history so setupWebView can call restoreState instead
        // of loading the url again.
        binding.webView.saveState(outState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();
        Bundle args = getArguments();

        audioManager = (AudioManager) requireContext().getSystemService(Context.AUDIO_SERVICE);
        // Requests lasting focus on the voice-call stream; the listener is stored in focusListener
        // for the release in onDestroyView.
        audioManager.requestAudioFocus(focusListener = new AudioFocusListener(2, this), AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);

        // Without arguments setupWebView is never called and no page loads.
        if (args != null) {
            WebViewFragmentArgs safeArgs = WebViewFragmentArgs.fromBundle(args);
            String url = safeArgs.url;
            setupWebView(savedInstanceState, url);
        }
    }

    // 1: earpiece, 2: speakerphone, 3: Bluetooth SCO
    public final void setAudioRoute(int device) {
        // Values other than 1, 2 or 3 match no case and leave routing unchanged.
        switch (device) {
            case 1: {
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
                audioManager.setSpeakerphoneOn(false);
                break;
            }
            case 2: {
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
                audioManager.setSpeakerphoneOn(true);
                break;
            }
            case 3: {
                // Unlike cases 1 and 2, this turns the speaker off and starts SCO rather than
                // stopping it.
                audioManager.setSpeakerphoneOn(false);
                audioManager.startBluetoothSco();
                audioManager.setBluetoothScoOn(true);
                break;
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView(Bundle savedInstanceState, String url) {
        webView = binding.rootView.findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();

        WebView.setWebContentsDebuggingEnabled(false);
        webSettings.setBuiltInZoomControls(true);
        webView.setWebViewClient(new WebViewClient());
        webSettings.setSupportZoom(false);
        webView.canGoBack();
        binding.lvConnect.setVisibility(View.GONE);

        // Appends an app tag to the default agent: a default of X becomes "X [App
        // Android/2.3.46]".
        String userAgent = String.format("%s [%s/%s]", webSettings.getUserAgentString(), "App Android", "2.3.46");
        webSettings.setUserAgentString(userAgent);

        // Long presses go to LongClickBlocker, and long-clickability is also turned off.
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
        // LOAD_NO_CACHE makes each load fetch from the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new ErrorWebViewClient(this));
        webView.setDownloadListener(new DownloadHandler(this));
        webView.setWebViewClient(new PageLoadClient(this, url));
        webView.setWebChromeClient(new WebChromeClientImpl(this));

        // A bundle from a recreated fragment restores the saved page and history; otherwise the
        // url argument is loaded fresh.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_web_view, container, false);
        // i holds the id of the view being looked up, so the exception below names the first one
        // missing; for example, if lv_connect is absent, i is R.id.lv_connect when the chain falls
        // through.
        int i = R.id.btn_search_by_username;
        TextView btnSearchByUsername =
                (TextView) ViewBindings.findChildViewById(root,
                        R.id.btn_search_by_username);
        if (btnSearchByUsername != null) {
            i = R.id.et_search_by_username;
            EditText etSearchByUsername =
                    (EditText) ViewBindings.findChildViewById(root,
                            R.id.et_search_by_username);
            if (etSearchByUsername != null) {
                i = R.id.linearLayout10;
                LinearLayout linearLayout10 =
                        (LinearLayout) ViewBindings.findChildViewById(root, R.id.linearLayout10);
                if (linearLayout10 != null) {
                    i = R.id.lv_connect;
                    LinearLayout lvConnect =
                            (LinearLayout) ViewBindings.findChildViewById(root, R.id.lv_connect);
                    if (lvConnect != null) {
                        i = R.id.progressBar;
                        ProgressBar progressBar =
                                (ProgressBar) ViewBindings.findChildViewById(root,
                                        R.id.progressBar);
                        if (progressBar != null) {
                            i = R.id.web_view;
                            WebView webView =
                                    (WebView) ViewBindings.findChildViewById(root, R.id.web_view);
                            if (webView != null) {
                                binding = new FragmentWebViewBinding((ConstraintLayout) root,
                                        btnSearchByUsername, etSearchByUsername, linearLayout10, lvConnect,
                                        progressBar, webView);
                                this.savedInstanceState = savedInstanceState;
                                handler = new Handler(Looper.getMainLooper());
                                // Notifies the activity every 11 minutes while the fragment is resumed
                                keepAliveTask = new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.keepAlive();
                                        // Rescheduling from inside run is what makes the task
                                        // periodic; the removeCallbacks in onPause is the only
                                        // thing that stops it.
                                        handler.postDelayed(this, 11 * 60 * 1000);
                                    }
                                };
                                PowerManager powerManager = (PowerManager) requireActivity()
                                        .getSystemService(Context.POWER_SERVICE);
                                // The partial lock keeps the CPU running, ACQUIRE_CAUSES_WAKEUP
                                // turns the screen on at acquire, and ON_AFTER_RELEASE keeps it
                                // lit briefly after release; the tag is this class's simple name.
                                WakeLock wakeLock = powerManager.newWakeLock(
                                        PowerManager.PARTIAL_WAKE_LOCK |
                                                PowerManager.ACQUIRE_CAUSES_WAKEUP |
                                                PowerManager.ON_AFTER_RELEASE,
                                        getClass().getSimpleName());
                                // The timeout of 10 * 60 * 1000 = 600000 ms releases the lock
                                // after 10 minutes; the lock is held only in a local variable, so
                                // this timeout is its only release.
                                wakeLock.acquire(10 * 60 * 1000L);
                                KeyguardManager keyguardManager = (KeyguardManager) requireActivity()
                                        .getSystemService(Context.KEYGUARD_SERVICE);
                                // requestDismissKeyguard exists only from API 27 (O_MR1); older
                                // devices skip it and rely on the window flags below.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                                    NoOpKeyguardDismissCallback dismissCallback = new NoOpKeyguardDismissCallback();
                                    keyguardManager.requestDismissKeyguard(requireActivity(),
                                            dismissCallback);
                                }
                                // These flags let the page show over the lock screen, turn the
                                // display on and keep it on while this page is shown;
                                // onDestroyView clears them.
                                requireActivity().getWindow().addFlags(WindowManager.LayoutParams
                                        .FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams
                                        .FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams
                                        .FLAG_KEEP_SCREEN_ON);
                                binding.btnSearchByUsername.setOnClickListener(
                                        new ClickListener(
                                                this, 15));
                                return binding.rootView;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns i into the full
        // resource name for the message.
        String message = "Missing required view with ID: ";
        message = message.concat(root.getResources().getResourceName(i));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        webView.destroy();
        // Leaving the page gives the audio focus back and clears the window flags set for it.
        audioManager.abandonAudioFocus(focusListener);
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
