/*
 * Runs one random audio call screen. onCreateView inflates the binding, prepares the disconnect
 * sound, wakes and unlocks the device and registers a back-press callback. onViewCreated then
 * works out the partner's uid and the callId, takes audio focus, loads the call page into a
 * WebView and starts listening on the creator's call node. The page carries the call itself, with
 * media permissions given only to the configured call page origin, while the fragment drives audio
 * routing and shows the partner's name and picture. endCall and onDestroyView undo the listener,
 * the focus and the window state; the public fields are shared with helper runnables and
 * listeners.
 */
package com.galbevia.pansare.ui.calls.audiocall.random_audio_call;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.SelfUserBean;
import com.galbevia.pansare.bean.SettingsBean;
import com.galbevia.pansare.services.ExampleService;

import app.binding.CallFragmentBinding;
import app.call.listeners.AudioFocusListener;
import com.galbevia.pansare.ui.group.room.BackPressCallback;
import randomcall.CallArgs;
import com.galbevia.pansare.LongClickBlocker;
import app.call.listeners.CallPartnerListener;
import app.call.listeners.NoOpKeyguardDismissCallback;
import app.call.listeners.ShowViewRunnable;
import app.callbacks.VersionAndTimerObserver;
import app.invite2.ClickHandler;
import app.invite2.CallTimerViewModel;

import app.messaging.CallNotifications;
import app.messaging.PrefsHelper;

import clicks.ClickListener;

import java.util.Objects;

public class RandomAudioCallFragment extends Fragment {
    public SelfUserBean selfUser;
    /**
     * remoteUid is the other participant; peerUid is the uid of the user who created the call
     * request, which may be this user.
     */
    public String callId, remoteUid, peerUid, remoteUsername, profileUrl;
    public MainActivity mainActivity;
    public CallFragmentBinding binding;
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Set by PageFinishedRunnable once the page loads, and cleared on retry and in endCall.
     */
    public boolean isPageLoaded = false;
    public boolean micEnabled = true;
    public BackPressCallback backPressCallback;
    public CallTimerViewModel viewModel;
    public CallPartnerListener callListener;
    /**
     * Looked up under binding.rootView by loadCallPage, again on every retry.
     */
    public WebView webView;
    public AlertDialog dialog;
    /**
     * Points at the creator's node under Audio Call Final and holds callListener until that
     * listener is removed.
     */
    public DatabaseReference callRef;
    /**
     * Disconnect sound created in onCreateView and played when endCall runs.
     */
    public MediaPlayer mediaPlayer;
    public AudioManager audioManager;
    // 1 = earpiece, 2 = speakerphone, 3 = bluetooth
    public int audioRoute = 2;
    public Bundle arguments;
    public NavController navController;
    public AudioFocusListener focusListener;


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the WebView's back/forward history into the outgoing bundle next to the
        // fragment's own state.
        binding.webView.saveState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host must be MainActivity; under any other activity this cast throws
        // ClassCastException.
        mainActivity = (MainActivity) getActivity();
        navController = Navigation.findNavController(view);
        PrefsHelper.getInstance(getContext());
        // The local user's profile is read from preferences under user_data; its uid decides who
        // the partner is below.
        selfUser = (SelfUserBean) PrefsHelper.getObject(SelfUserBean.class, "user_data");

        arguments = getArguments();
        // Scoped to the activity, so the timer view model outlives this fragment and is the same
        // instance for anything else that asks the activity for it.
        viewModel = new ViewModelProvider(mainActivity).get(CallTimerViewModel.class);
        if (arguments != null) {
            CallArgs args = CallArgs.fromBundle(arguments);
            peerUid = args.createdBy;
            String incoming = args.incoming;

            // Picks the other side of the call. Example with createdBy B and incoming A: user A
            // matches incoming and gets remoteUid B, while user B does not and gets remoteUid A.
            if (selfUser.getuId().equals(incoming)) {
                remoteUid = peerUid;
            }else{
                remoteUid = incoming;
            }
        }
        // The call page path is derived from this user's uid and the partner's uid through
        // CallNotifications.sha256Hex.
        callId = CallNotifications.sha256Hex(selfUser.getuId(), remoteUid);

        binding.lvEndCall.setVisibility(View.GONE);

        // If ExampleService is not running, stopService just returns false.
        final Intent intent = new Intent(requireContext(), ExampleService.class);
        requireContext().stopService(intent);
        audioManager = (AudioManager) requireContext().getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested for the voice-call stream with full gain; the listener is kept in
        // focusListener so onDestroyView can abandon the same request.
        audioManager.requestAudioFocus(focusListener = new AudioFocusListener(0, this), AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);
        loadCallPage(callId);
        // Watches the creator's request node, which is keyed by peerUid; the listener is removed
        // in endCall, or in onDestroyView when the screen is left another way.
        callRef = FirebaseDatabase.getInstance().getReference().child("Audio Call Final").child(peerUid);
        callListener = new CallPartnerListener(this);
        callRef.addValueEventListener(callListener);

        PrefsHelper.getInstance(mainActivity);
        // Marks the call as started; endCall overwrites it with call_status_completed.
        PrefsHelper.putString("call_status", "call_status_init");
        // Timer updates are observed only while this view exists, because the owner is the view
        // lifecycle rather than the fragment.
        viewModel.elapsed.observe(getViewLifecycleOwner(), new VersionAndTimerObserver(this, 1));
        // One-time read of the partner's username, filling remoteUsername and the display-name
        // text. A missing node leaves both unchanged, and a cancelled read is ignored.
        FirebaseDatabase.getInstance().getReference().child("Users").child(remoteUid).child("username").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    remoteUsername = Objects.requireNonNull(snapshot.getValue()).toString();
                    binding.tvInviteUserDisplayName.setText(Objects.requireNonNull(snapshot.getValue()).toString());
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        // One-time read of the partner's profile picture URL, which Glide loads into the avatar.
        FirebaseDatabase.getInstance().getReference().child("Users").child(remoteUid).child("profile").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    profileUrl = Objects.requireNonNull(snapshot.getValue()).toString();
                    // Glide is tied to the activity; a reply arriving after this fragment has left
                    // it has no activity to load into.
                    if (getActivity() == null) return;
                    Glide.with(requireActivity()).load(profileUrl).into(binding.civProfile);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    public void endCall() {
        // The activity is told first; the disconnect sound then plays while the rest of the call
        // state is torn down.
        mainActivity.onCallEnded();
        mediaPlayer.start();
        PrefsHelper.getInstance(mainActivity);
        PrefsHelper.putString("call_status", "call_status_completed");
        // callListener is null only if onViewCreated never reached the point of creating it;
        // removing it stops partner updates from reaching a fragment that is leaving.
        if (callListener != null) {
            callRef.removeEventListener(callListener);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        viewModel.stopTimer();
        isPageLoaded = false;
        webView.stopLoading();
        webView.destroy();
        viewModel.sendCallData("", null);
        // Disabled so the callback registered in onCreateView no longer intercepts back presses
        // once this screen is gone.
        backPressCallback.setEnabled(false);
        navController.popBackStack();
    }

    /**
     * Values other than 1, 2 or 3 are stored in audioRoute but change no routing.
     */
    public void setAudioRoute(int routeId) {
        this.audioRoute = routeId;
        // Each branch first switches off the routes it does not use, then turns on its own and
        // updates the speaker button icon to match.
        switch (this.audioRoute) {
            case 2:
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
                audioManager.setSpeakerphoneOn(true);
                binding.speakerBtn.setImageResource(R.drawable.ic_speaker_on);
                break;
            case 1:
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
                audioManager.setSpeakerphoneOn(false);
                binding.speakerBtn.setImageResource(R.drawable.ic_speaker_off);
                break;
            case 3:
                audioManager.setSpeakerphoneOn(false);
                audioManager.startBluetoothSco();
                audioManager.setBluetoothScoOn(true);
                binding.speakerBtn.setImageResource(R.drawable.ic_bluetooth);
                break;
        }
    }

    /**
     * Sets up the WebView and its clients, loads the call page for callId and wires the call
     * buttons. It runs once from onViewCreated and again on every retry from RetryCallRunnable, so
     * every effect here repeats per load.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void loadCallPage(String callId) {
        DatabaseReference userRef = FirebaseDatabase.getInstance().getReference("Users").child(selfUser.getuId());
        // ServerValue.increment adds one on the server, so concurrent writers do not lose counts;
        // each page load adds one to the user's opentalks counter.
        userRef.child("opentalks").setValue(ServerValue.increment(1));

        // Looked up afresh each time, so after a retry the field refers to the web_view the layout
        // holds at that point.
        webView = binding.rootView.findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webView.setWebViewClient(new WebViewClient());
        webSettings.setSupportZoom(false);
        webView.canGoBack();
        binding.loader.setVisibility(View.GONE);
        WebView.setWebContentsDebuggingEnabled(false);
        // The app tag is appended to the default agent: a default agent X becomes "X [App
        // Android/2.3.46]".
        webSettings.setUserAgentString(String.format("%s [%s/%s]", webSettings.getUserAgentString(), "App Android", "2.3.46"));
        webView.setOnLongClickListener(new LongClickBlocker());
        webView.setLongClickable(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // Lets the page start call audio without a tap from the user.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        // The page is always fetched from the network and never from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                view.loadUrl("about:blank");
                Toast.makeText(getContext(), "Error occurred, please check network connectivity", Toast.LENGTH_SHORT).show();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        // Downloads started by the page go to the public Downloads folder through DownloadManager.
        // Each file is named from the URL, the Content-Disposition and the MIME type, and a
        // notification is shown during and after the download.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                request.setTitle(fileName);
                request.setDescription("Downloading file...");
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

                // get download service and enqueue file
                DownloadManager manager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                manager.enqueue(request);
                Toast.makeText(getContext(), "Downloading...", Toast.LENGTH_SHORT).show();

                // register receiver for download completion
                Context context = getContext();
                IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                // Registers completeReceiver for DownloadManager's completion broadcast, so a
                // toast follows when a download finishes.
                context.registerReceiver(completeReceiver, filter);
            }

            BroadcastReceiver completeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Toast.makeText(getContext(), "Download Completed", Toast.LENGTH_SHORT).show();
                }
            };
        });

        // CallWebViewClient routes page start, page finish and main-frame errors to the loader,
        // timer and retry runnables.
        webView.setWebViewClient(new CallWebViewClient(this, callId));
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Everything the page asks for is granted, but only when the requesting origin
                // matches the configured call page; any other origin is denied.
                if (isCallPageOrigin(request.getOrigin())) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Only one file request can be pending at a time: an earlier one is answered with
                // null, which WebView treats as cancelled, before the new one is stored.
                if (RandomAudioCallFragment.this.filePathCallback != null) {
                    RandomAudioCallFragment.this.filePathCallback.onReceiveValue(null);
                    RandomAudioCallFragment.this.filePathCallback = null;
                }

                RandomAudioCallFragment.this.filePathCallback = filePathCallback;
                Intent intent = fileChooserParams.createIntent();

                try {
                    // Request code 100 is the code onActivityResult matches.
                    startActivityForResult(intent, 100, null);
                } catch (ActivityNotFoundException e) {
                    RandomAudioCallFragment.this.filePathCallback = null;
                    Toast.makeText(getContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    // Returning false tells WebView this callback will not be invoked.
                    return false;
                }
                return true;
            }
        });
        PrefsHelper.getInstance(getContext());
        // Read again from preferences instead of using the field; the call URL comes from the
        // settings bean stored under app_data.
        SelfUserBean selfUser = (SelfUserBean) PrefsHelper.getObject(SelfUserBean.class, "user_data");
        PrefsHelper.getInstance(getContext());
        SettingsBean settings = (SettingsBean) PrefsHelper.getObject(SettingsBean.class, "app_data");
        String audioCallUrl = settings.getAudioCallUrl();
        // The page URL is the configured base followed directly by callId and the username query.
        // For example, base B, id 7f and name Sam give B7f?userName=Sam.
        webView.loadUrl(audioCallUrl + callId + "?userName=" + selfUser.getUsername());

        binding.micBtn.setOnClickListener(new clicks.ClickHandler(this, 3));
        // Each tap moves one step round the cycle speaker (2), bluetooth (3), earpiece (1), then
        // speaker again; any other stored route ignores the tap.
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
        binding.endCall.setOnClickListener(new ClickListener(this, 4));
        binding.lvOngoingCall.setOnClickListener(new ClickHandler(this, 2));
    }

    // Media permissions are only given to pages served from the configured call page origin
    private boolean isCallPageOrigin(Uri origin) {
        PrefsHelper.getInstance(getContext());
        SettingsBean settings = (SettingsBean) PrefsHelper.getObject(SettingsBean.class, "app_data");
        // A missing origin, settings bean or call URL means nothing is granted.
        if (origin == null || settings == null || settings.getAudioCallUrl() == null) {
            return false;
        }
        Uri callPage = Uri.parse(settings.getAudioCallUrl());
        String scheme = callPage.getScheme();
        String host = callPage.getHost();
        if (scheme == null || host == null || !scheme.equalsIgnoreCase(origin.getScheme()) || !host.equalsIgnoreCase(origin.getHost())) {
            return false;
        }
        int defaultPort = "https".equalsIgnoreCase(scheme) ? 443 : ("http".equalsIgnoreCase(scheme) ? 80 : -1);
        int pagePort = callPage.getPort() == -1 ? defaultPort : callPage.getPort();
        int originPort = origin.getPort() == -1 ? defaultPort : origin.getPort();
        return pagePort == originPort;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment manager adds the returned root view
        // itself.
        binding = CallFragmentBinding.inflate(inflater, container, false);
        mediaPlayer = MediaPlayer.create(getContext(), R.raw.disconected);
        PowerManager powerManager = (PowerManager) requireActivity().getSystemService(Context.POWER_SERVICE);
        // The wake lock is tagged with the class's simple name.
        final PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, getClass().getSimpleName());
        // The timeout is 10 × 60 × 1000 = 600,000 ms, so the lock releases itself after ten
        // minutes.
        wakeLock.acquire(10 * 60 * 1000L);
        KeyguardManager keyguardManager = (KeyguardManager) requireActivity().getSystemService(Context.KEYGUARD_SERVICE);
        // requestDismissKeyguard exists only from API 27 (O_MR1); older devices rely on the window
        // flags below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            final KeyguardManager.KeyguardDismissCallback callback = new NoOpKeyguardDismissCallback();
            keyguardManager.requestDismissKeyguard(requireActivity(), callback);
        }
        // These flags turn the display on, show the screen over the lock screen and keep it on;
        // onDestroyView clears the same three.
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // ShowViewRunnable runs 20 × 1000 = 20,000 ms after the view is created.
        new Handler().postDelayed(new ShowViewRunnable(this), 20 * 1000L);

        backPressCallback = new BackPressCallback();
        // Tied to the activity's lifecycle and not the fragment's, so it stays registered until
        // endCall disables it or the activity is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(requireActivity(), backPressCallback);
        return binding.rootView;
    }

    // Hands the file chooser's result (request code 100) back to the call page.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && filePathCallback != null) {
            // parseResult gives null for a cancelled or failed pick, which the page sees as no
            // file chosen; the callback is then cleared so it is answered only once.
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView.destroy();
        // However the screen is left, the call node listener, the audio focus and the window
        // flags set for the call go with it.
        if (callListener != null) callRef.removeEventListener(callListener);
        audioManager.abandonAudioFocus(focusListener);
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }
}
