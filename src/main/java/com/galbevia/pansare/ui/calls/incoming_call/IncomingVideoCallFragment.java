/*
 * Runs the receiving side of a video call. On view creation it wakes and unlocks the screen, shows
 * a connecting dialog that cannot be cancelled, takes voice-call audio focus and loads a call page
 * into a WebView. The page is driven through runJavascript and calls back through a bridge object
 * registered as "Android". A Realtime Database listener on the friend's room node under "Friend
 * Video" closes the dialog while that node exists, and once the node is gone it plays a disconnect
 * sound and calls endCall. onCreateView must run first, because it creates binding and
 * backCallback, and onDestroyView undoes the listener, the audio focus and the window flags that
 * onViewCreated set up.
 */
package com.galbevia.pansare.ui.calls.incoming_call;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupMenu;

import tasks.UiThreadTask;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.binding.VideoCallBinding;
import app.listeners.GrantAllPermissionsChromeClient;
import app.listeners.CallArgsParser;
import app.listeners.IncomingVideoAudioFocusListener;
import app.listeners.WebPeerBridge;
import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.FriendsBean;
import com.galbevia.pansare.bean.SelfUserBean;
import com.galbevia.pansare.bean.SettingsBean;
import com.galbevia.pansare.services.ExampleService;
import com.galbevia.pansare.ui.group.room.BackPressCallback;
import app.call.listeners.NoOpKeyguardDismissCallback;

import app.invite2.CallTimerViewModel;
import app.invite2.ClickHandler;

import org.json.JSONObject;

import app.messaging.PrefsHelper;

import java.util.Objects;
import java.util.UUID;


public class IncomingVideoCallFragment extends Fragment {


    public MainActivity mainActivity;
    public VideoCallBinding binding;
    public ValueEventListener roomListener;
    /**
     * Whole minutes talked so far, truncated, written by the timer observer; endCall records talk
     * time only when this is above zero.
     */
    public long talkingMinutes;
    public boolean callActive = false;
    public CallTimerViewModel viewModel;
    public NavController navController;
    public SelfUserBean selfUser;

    /**
     * Output route in the numbering used by setAudioRoute; it starts at 2, but nothing is routed
     * until the user picks an option.
     */
    public int audioRoute = 2;
    public AlertDialog alertDialog;
    /**
     * Stays on screen until the room node is first seen to exist; because it cannot be cancelled,
     * only the room listener closes it.
     */
    public Dialog connectingDialog;
    public boolean micEnabled = true;
    public AudioManager audioManager;
    public BackPressCallback backCallback;
    public FirebaseAuth auth;
    public FriendsBean friend;
    /**
     * Parent of the room nodes, keyed by room id; both the listener and its removal use
     * friend.getRoomId() under it.
     */
    public DatabaseReference friendVideoRef;
    public MediaPlayer disconnectPlayer;
    /**
     * Kept so that onDestroyView abandons focus with the same listener instance that requested it.
     */
    public IncomingVideoAudioFocusListener focusListener;

    public IncomingVideoCallFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The cast assumes the host is MainActivity, and binding must already exist from
        // onCreateView.
        mainActivity = ((MainActivity) getActivity());
        binding.endCall.setVisibility(View.GONE);
        navController = Navigation.findNavController(view);
        binding.lvAddFriend.setVisibility(View.GONE);
        selfUser = (SelfUserBean) PrefsHelper.getInstance(getContext()).getObject(SelfUserBean.class, "user_data");
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken, and the timeout of 60
        // * 10 * 1000 = 600000 ms, ten minutes, caps how long it is held.
        @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wakeLock =
                ((PowerManager) requireActivity().getSystemService(Context.POWER_SERVICE))
                        .newWakeLock(
                                PowerManager.PARTIAL_WAKE_LOCK |
                                        PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE,
                                getClass().getSimpleName()
                        );
        wakeLock.acquire(60 * 10 * 1000L);
        KeyguardManager keyguardManager = (KeyguardManager) requireActivity().getSystemService(Context.KEYGUARD_SERVICE);

        Intent service = new Intent(requireContext(), ExampleService.class);
        // stopService on a service that is not running does nothing, so this is safe to repeat on
        // every incoming call.
        requireContext().stopService(service);

        // requestDismissKeyguard exists only from API 27; on older devices the window flags below
        // are what let the call show over the lock screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            keyguardManager.requestDismissKeyguard(
                    requireActivity(),
                    new NoOpKeyguardDismissCallback()
            );
        }
        requireActivity().getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        );

        connectingDialog = new Dialog(getContext());
        connectingDialog.setCancelable(false);
        connectingDialog.setContentView(R.layout.diloage_call_connecting);
        Window window = connectingDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        connectingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        connectingDialog.show();

        // Show the end-call button after 20 seconds
        new Handler().postDelayed(() -> binding.endCall.setVisibility(View.VISIBLE), 20000);
        // Scoped to the activity, so the timer state lives in the activity's ViewModel store
        // rather than in this fragment.
        viewModel = new ViewModelProvider(requireActivity()).get(CallTimerViewModel.class);
        audioManager = (AudioManager) requireContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(focusListener = new IncomingVideoAudioFocusListener(this),
                AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);
        disconnectPlayer = MediaPlayer.create(getContext(), R.raw.disconected);

        auth = FirebaseAuth.getInstance();
        friendVideoRef = FirebaseDatabase.getInstance().getReference("Friend Video");
        // friend is assigned only here, and both setupWebView and the room listener dereference
        // it, so this screen must be opened with call arguments.
        if (getArguments() != null) {
            friend = CallArgsParser.fromBundle(getArguments()).friend;
            Context context = requireContext();
            Glide.with(context).load(friend.getProfile()).into(binding.civProfile);
            binding.tvInviteUserDisplayName.setText(friend.getName());
        }
        FirebaseUser user = auth.getCurrentUser();
        // Throws at once if no user is signed in, so the rest of the setup can assume one.
        Objects.requireNonNull(user);
        user.getUid();
        // Splits elapsed milliseconds into clock fields: 3725000 ms gives 3725 s, then 62 minutes
        // (stored in talkingMinutes) and 5 s, then 1 hour and 2 minutes, shown as "01:02:05";
        // 125000 ms shows as "02:05".
        viewModel.elapsed.observe(getViewLifecycleOwner(), elapsed -> {
            long seconds = elapsed / 1000;
            long minutes = seconds / 60;
            talkingMinutes = minutes;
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
        binding.micBtn.setOnClickListener(v -> {
            // The new state comes from the system mute flag, inverted; the page is told to toggle
            // its own mic, and the system flag is set to match.
            boolean isMuted = audioManager.isMicrophoneMute();
            isMuted = !isMuted;
            runJavascript("javascript:toggle('mic')");
            if (isMuted) {
                binding.micBtn.setImageResource(R.drawable.ic_mic_off);
            } else {
                binding.micBtn.setImageResource(R.drawable.ic_mic_on);
            }
            audioManager.setMicrophoneMute(isMuted);
        });

        binding.speakerBtn.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(requireContext(), binding.speakerBtn);
            //Inflating the Popup using xml file
            popup.getMenuInflater().inflate(R.menu.speaker_options_menu, popup.getMenu());
            //registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener(item -> {
                // Menu items map to route codes: Bluetooth to 3, speaker to 2, earpiece to 1; any
                // other item is left unhandled.
                int id = item.getItemId();
                if (id == R.id.bluetooth_option) {
                    setAudioRoute(3);
                    return true;
                } else if (id == R.id.speaker_option) {
                    setAudioRoute(2);
                    return true;
                } else if (id == R.id.earpiece_option) {
                    setAudioRoute(1);
                    return true;
                }
                return false;
            });
            popup.show();//showing popup menu

        });
        // The confirm dialog clears the call node, so the other side ends too.
        binding.endCall.setOnClickListener(new ClickHandler(this, 3));
        binding.webView.setWebChromeClient(new GrantAllPermissionsChromeClient());
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Letting media play without a user gesture means the page can start audio and video as
        // soon as it loads.
        binding.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        // Add javascript interface
        binding.webView.addJavascriptInterface(new WebPeerBridge(this), "Android");
        setupWebView();
        // The call ends once the room entry is removed
        roomListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    // The node can report many times while it exists; the isShowing check makes
                    // every report after the first do nothing.
                    if (connectingDialog.isShowing()) {
                        connectingDialog.dismiss();
                    }
                } else {
                    // Teardown happens before endCall: the WebView is destroyed to stop its media,
                    // and the listener is removed first so that a later event cannot run endCall
                    // twice.
                    disconnectPlayer.start();
                    binding.webView.destroy();
                    audioManager.abandonAudioFocus(null);
                    if (roomListener != null) {
                        friendVideoRef.child(friend.getRoomId())
                                .removeEventListener(roomListener);
                    }
                    endCall();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
        // A value listener reports the current state as soon as it is attached, so if the room
        // node is already gone the call ends at once.
        friendVideoRef.child(friend.getRoomId()).addValueEventListener(roomListener);
    }

    /**
     * One or more minutes are added to Users/<uid>/talkingmin with a server-side increment, so
     * concurrent writes add up instead of overwriting each other, and the rest is left to the
     * success listener. Calls under a minute, such as 59 s giving 0, skip the write and leave at
     * once: the back callback is disabled so it stops intercepting back presses, the back stack is
     * popped and MainActivity is told that the call ended.
     */
    public void endCall() {
        if (talkingMinutes > 0) {
            FirebaseDatabase.getInstance()
                    .getReference("Users")
                    .child(selfUser.getuId())
                    .child("talkingmin")
                    .setValue(ServerValue.increment(talkingMinutes))
                    .addOnSuccessListener(new app.callbacks.TaskSuccessListener(this, 2));
        } else {
            backCallback.setEnabled(false);
            navController.popBackStack();
            mainActivity.onCallEnded();
        }
    }

    /**
     * Posting to the WebView runs evaluateJavascript on the UI thread, so callers on other threads
     * can use this too; the script's result is ignored.
     */
    public void runJavascript(final String script) {
        binding.webView.post(() -> binding.webView.evaluateJavascript(script, value -> {
        }));
    }

    /**
     * The page URL comes from the SettingsBean stored under "app_data"; the call logic waits for
     * onPageFinished so that init exists on the page before it is called.
     */
    public void setupWebView() {

        SettingsBean settings = (SettingsBean) PrefsHelper.getInstance(getContext()).getObject(SettingsBean.class, "app_data");
        binding.webView.loadUrl(settings.getVideoCallUrl());
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // When the friend's status equals this user's uid, the page joins the friend's
                // room and the timer starts. Otherwise the page is initialised with a fresh random
                // UUID and a task is posted to run 3 seconds later.
                if (friend.getStatus().equalsIgnoreCase(auth.getUid())) {
                    // JSONObject.quote turns the room id into a valid JavaScript string literal,
                    // so ab"c becomes "ab\"c".
                    runJavascript("javascript:init(" + JSONObject.quote(friend.getRoomId()) + ")");
                    viewModel.startTimer();
                } else {
                    runJavascript("javascript:init(\"" + UUID.randomUUID().toString() + "\")");
                    new Handler().postDelayed(new UiThreadTask(IncomingVideoCallFragment.this, 12), 3000);
                }

            }
        });
    }

    /**
     * Each route first switches off the others: earpiece means neither speaker nor SCO, and
     * Bluetooth turns the speaker off before starting SCO. Any value other than 1, 2 or 3 is
     * stored but changes neither the audio nor the icon.
     */
    public void setAudioRoute(int route) {
        /*
        1 = earpiece
        2 = speaker
        3 = Bluetooth headset
         */
        audioRoute = route;

        switch (audioRoute) {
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = VideoCallBinding.inflate(inflater, container, false);
        backCallback = new BackPressCallback();
        // The callback is registered against the activity's lifecycle, not the view's, so it keeps
        // intercepting back presses until endCall or another path disables it.
        requireActivity().getOnBackPressedDispatcher().addCallback(requireActivity(), backCallback);
        return binding.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // However the screen is left, the room listener, the audio focus and the window flags set
        // for the call go with it.
        if (roomListener != null) friendVideoRef.child(friend.getRoomId()).removeEventListener(roomListener);
        audioManager.abandonAudioFocus(focusListener);
        requireActivity().getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
