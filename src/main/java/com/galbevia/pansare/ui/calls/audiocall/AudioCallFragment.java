/*
 * Runs one audio call inside a WebView. onCreateView wakes the screen over the lock screen and
 * blocks back. onViewCreated then reads the signed-in user from preferences and the call id and
 * opponent from the arguments, takes voice-call audio focus, loads the call page and watches the
 * invite entry. When the page reports a connection, ConnectionListener posts FragmentTask kind 8
 * to the UI thread, and the shared CallTimerViewModel's elapsed value is observed through
 * SwitchObserver kind 1. endCall releases the call's resources and records talkingMinutes before
 * leaving, while onDestroyView undoes the listener, focus and window flags on any exit.
 */
package com.galbevia.pansare.ui.calls.audiocall;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import tasks.FragmentTask;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;
import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.SelfUserBean;
import com.galbevia.pansare.bean.SettingsBean;
import com.galbevia.pansare.bean.TopPikUserBean;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import app.callbacks.ActionSuccessListener;

import app.binding.CallFragmentBinding;
import app.callbacks.SwitchObserver;
import app.invite2.ActionClickListener;
import app.invite2.AudioFocusListener;
import com.galbevia.pansare.ui.group.room.BackPressCallback;
import app.invite2.CallArgs;
import app.invite2.CallExistenceListener;
import app.invite2.ClickHandler;
import app.invite2.CallTimerViewModel;
import app.call.listeners.NoOpKeyguardDismissCallback;
import com.galbevia.pansare.LongClickBlocker;
import app.messaging.PrefsHelper;
import app.ui.listeners.ButtonClickListener;

/**
 * Audio call with a user invited from the home list ("Talk now"), run in the call page of the
 * settings' audio call URL. Both sides open it with the inviter's uid as call id; the call lasts
 * while the invite entry under "invite call" exists.
 */
public class AudioCallFragment extends Fragment {
    public SelfUserBean selfUser;
    public TopPikUserBean opponent;
    public String callId;
    public MainActivity mainActivity;
    public CallFragmentBinding binding;
    /**
     * Scoped to the activity, so the timer outlives this fragment's view and is the same instance
     * anything else in the activity obtains.
     */
    public CallTimerViewModel viewModel;
    public final CallHandler callHandler = new CallHandler();
    public WebView webView;
    public AlertDialog dialog;
    /**
     * Kept so endCall and onDestroyView can detach the same listener that onViewCreated attached;
     * both null-check callListener first.
     */
    public DatabaseReference callRef;
    public CallExistenceListener callListener;
    /**
     * Created in onCreateView from the disconnect sound and played when endCall starts.
     */
    public MediaPlayer mediaPlayer;
    public AudioManager audioManager;
    public AudioFocusListener focusListener;
    // 1 = earpiece, 2 = speakerphone, 3 = bluetooth
    public int audioRoute = 2;
    public Bundle arguments;
    public NavController navController;
    public BackPressCallback backPressedCallback;
    /**
     * Added to Users/<uid>/talkingmin by endCall, but only when it is above zero.
     */
    public long talkingMinutes;
    // True once the call page has loaded; only then may the user hang up.
    public boolean isCallActive = false;
    // True once the page reports the other side connected.
    public boolean connected = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CallFragmentBinding.inflate(inflater, container, false);
        // MediaPlayer.create returns a prepared player, so endCall can call start on it directly.
        mediaPlayer = MediaPlayer.create(getContext(), R.raw.disconected);
        KeyguardManager keyguardManager = (KeyguardManager) requireActivity().getSystemService(Context.KEYGUARD_SERVICE);
        // requestDismissKeyguard exists only from API 27 (O_MR1); on older versions the window
        // flags below are all that show the call over the lock screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            keyguardManager.requestDismissKeyguard(requireActivity(), new NoOpKeyguardDismissCallback());
        }
        // Turns the screen on, shows it when locked and keeps it on, so an incoming call stays
        // visible; onDestroyView clears the same three flags.
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Back is blocked for the whole call; endCall disables it before leaving.
        backPressedCallback = new BackPressCallback();
        // The callback is registered with the activity as lifecycle owner, not the view, so it
        // stays active until disabled.
        requireActivity().getOnBackPressedDispatcher().addCallback(requireActivity(), backPressedCallback);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        navController = Navigation.findNavController(view);
        PrefsHelper.getInstance(requireContext());
        selfUser = (SelfUserBean) PrefsHelper.getObject(SelfUserBean.class, "user_data");
        arguments = getArguments();
        CallArgs args = CallArgs.from(arguments);
        callId = args.callId;
        opponent = args.opponentBean;
        viewModel = new ViewModelProvider(requireActivity()).get(CallTimerViewModel.class);
        // Observed with the view's lifecycle, so updates stop when the view is destroyed while the
        // activity-scoped model lives on.
        viewModel.elapsed.observe(getViewLifecycleOwner(), new SwitchObserver(this, 1));

        binding.lvAddFriend.setVisibility(View.GONE);
        binding.tvInviteUserDisplayName.setText(opponent.getUsername());
        Glide.with(requireContext()).load(opponent.getProfile()).into(binding.civProfile);

        audioManager = (AudioManager) requireContext().getSystemService(Context.AUDIO_SERVICE);
        // The listener is kept in focusListener so onDestroyView can abandon focus with the same
        // object.
        audioManager.requestAudioFocus(focusListener = new AudioFocusListener(this), AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);
        // loadCallPage needs selfUser and callId, so it must run after both are read above.
        loadCallPage();

        // The other side hanging up removes the invite entry, which ends the call here.
        callRef = FirebaseDatabase.getInstance().getReference("invite call").child(callId);
        callListener = new CallExistenceListener(this);
        callRef.addValueEventListener(callListener);

        binding.speakerBtn.setOnClickListener(new ClickHandler(this, 0));
        binding.endCall.setOnClickListener(new ButtonClickListener(this, 1));
        binding.lvOngoingCall.setOnClickListener(new ActionClickListener(this, 0, opponent));
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void loadCallPage() {
        // Counts this call in Users/<uid>/opentalks with a server-side increment, so concurrent
        // writes add up instead of overwriting each other.
        FirebaseDatabase.getInstance().getReference("Users").child(selfUser.getuId()).child("opentalks").setValue(ServerValue.increment(1));
        webView = binding.webView;
        webView.setOnLongClickListener(new LongClickBlocker());
        webView.setLongClickable(false);
        // JavaScript, playback without a user tap and DOM storage are turned on for the call page;
        // "Android" is the name the page uses to reach ConnectionListener.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new ConnectionListener(this), "Android");
        webView.setWebChromeClient(new app.listeners.GrantAllPermissionsChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.loader.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Set on every finished load, including one that reported an error, since
                // onReceivedError does not touch it.
                isCallActive = true;
                binding.loader.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This overload only shows a toast; the call is not ended and the loader is left
                // to onPageFinished.
                Toast.makeText(getContext(), "Error occurred, please check network connectivity", Toast.LENGTH_SHORT).show();
            }
        });
        SettingsBean settings = (SettingsBean) PrefsHelper.getObject(SettingsBean.class, "app_data");
        // The call id is appended directly to the settings URL, then the user name is added as a
        // query; e.g. base B and id abc give Babc?userName=<name>.
        webView.loadUrl(settings.getAudioCallUrl() + callId + "?userName=" + selfUser.getUsername());
    }

    /**
     * Values other than 1, 2 or 3 are stored in audioRoute but change no routing.
     */
    public void setAudioRoute(int route) {
        // Stored before the switch, so an unknown route still replaces the previous value.
        audioRoute = route;
        switch (route) {
            case 1:
                // Earpiece: Bluetooth SCO is stopped and the speakerphone turned off, leaving the
                // default voice route.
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
                // Bluetooth: the speakerphone is turned off first, then SCO is started;
                // startBluetoothSco connects asynchronously, so the route may take a moment to
                // change.
                audioManager.setSpeakerphoneOn(false);
                audioManager.startBluetoothSco();
                audioManager.setBluetoothScoOn(true);
                binding.speakerBtn.setImageResource(R.drawable.ic_bluetooth);
                break;
        }
    }

    /**
     * Tears the call down, adds the talked minutes to the user's total, then leaves the screen
     * (through ActionSuccessListener kind 2 once the minutes are written).
     */
    public void endCall() {
        // Detached first, so further changes to the invite entry stop reaching this fragment
        // during teardown.
        if (callListener != null) {
            callRef.removeEventListener(callListener);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        mediaPlayer.start();
        viewModel.stopTimer();
        isCallActive = false;
        webView.stopLoading();
        webView.destroy();
        audioManager.abandonAudioFocus(null);
        // Disabled before navigating, so back presses reach the dispatcher's other callbacks
        // again.
        backPressedCallback.setEnabled(false);
        // E.g. talkingMinutes 3 adds 3 to talkingmin and leaves only after that write succeeds; 0
        // leaves at once without writing.
        if (talkingMinutes > 0) {
            FirebaseDatabase.getInstance().getReference("Users").child(selfUser.getuId()).child("talkingmin")
                    .setValue(ServerValue.increment(talkingMinutes))
                    .addOnSuccessListener(new ActionSuccessListener(this, 2));
        } else {
            navController.popBackStack();
            mainActivity.onCallEnded();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // However the screen is left, the invite listener, the audio focus and the window flags set
        // for the call go with it.
        if (callListener != null) {
            callRef.removeEventListener(callListener);
        }
        audioManager.abandonAudioFocus(focusListener);
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webView is null if no call page was ever loaded.
        if (webView != null) {
            webView.destroy();
        }
    }

    /** Starts the call clock once the other side is connected. */
    public final class CallHandler {
        /**
         * Starts the activity-scoped timer, whose elapsed values reach this screen through the
         * SwitchObserver set up in onViewCreated.
         */
        public void onConnected() {
            viewModel.startTimer();
        }
    }

    /**
     * The call page's "Android" object: the page reports here, off the main thread, when the other
     * side connects; tasks.FragmentTask kind 8 then updates the screen.
     */
    public static final class ConnectionListener {
        public final AudioCallFragment fragment;

        public ConnectionListener(AudioCallFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Only methods carrying this annotation can be called from the page's JavaScript.
         */
        @JavascriptInterface
        public void onPeerConnected() {
            // Posting through webView runs the task on the UI thread; webView is already set,
            // because loadCallPage assigns it before loading the page.
            fragment.webView.post(new FragmentTask(this, 8));
        }
    }
}
