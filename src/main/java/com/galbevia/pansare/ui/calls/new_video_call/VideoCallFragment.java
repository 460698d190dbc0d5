package com.galbevia.pansare.ui.calls.new_video_call;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.activity.e_2;
import androidx.activity.j_2;
import androidx.appcompat.widget.e1;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.call.listeners.AudioFocusListener;
import app.binding.VideoCallBinding;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.SelfUserBean;
import com.galbevia.pansare.bean.SettingsBean;

import listeners.FragmentClickListener;

import navigation.CallHelper;
import navigation.CallHelperFactory;

import org.json.JSONObject;

import prefs.PrefsHelper;

import java.util.Objects;
import java.util.UUID;

import videocall.CallTimer;
import videocall.VideoCallArgs;
import videocall.VideoCallBridge;
import videocall.VideoCallChromeClient;

public class VideoCallFragment extends Fragment {

    public static final int ZERO_VALUE = 0;
    public String remoteUserId = "";
    public VideoCallBinding binding;
    public ValueEventListener roomListener;
    public long talkingMinutes;
    public boolean callActive = false;
    public VideoCallArgs callData;
    public CallTimer viewModel;
    public CallHelper callController;
    public MainActivity mainActivity;
    public SelfUserBean selfUser;
    public String profileUrl;
    public String username;
    public int audioRoute = 2;
    public AlertDialog alertDialog;
    public Dialog connectingDialog;
    public boolean autoDismiss = true;
    public AudioManager audioManager;
    public VideoBackPressCallback backCallback;
    public FirebaseAuth auth;
    public DatabaseReference callRef;
    public String callerId;

    public MediaPlayer disconnectPlayer;

    public VideoCallFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mainActivity = ((MainActivity) g());
        ((ImageView) binding.endCallButton).setVisibility(View.GONE);
        PrefsHelper.getInstance(mainActivity).putString("call_status", "call_status_init");
        callController = CallHelperFactory.fromView(binding.rootView);
        selfUser = (SelfUserBean) PrefsHelper.getInstance(i()).getObject(SelfUserBean.class, "user_data");
        @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wl =
                ((PowerManager) L().getSystemService(Context.POWER_SERVICE))
                        .newWakeLock(
                                PowerManager.PARTIAL_WAKE_LOCK |
                                        PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE,
                                getClass().getSimpleName()
                        );
        wl.acquire(60 * 10 * 1000L);
        KeyguardManager km = (KeyguardManager) L().getSystemService(Context.KEYGUARD_SERVICE);


        if (Build.VERSION.SDK_INT >= 27) {
            km.requestDismissKeyguard(
                    L(),
                    new VideoDismissCallback()
            );
        }
        L().getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        );

        connectingDialog = new Dialog(i());
        connectingDialog.setCancelable(false);
        connectingDialog.setContentView(R.layout.diloage_call_connecting);
        Window window = connectingDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        connectingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        connectingDialog.show();

        new Handler().postDelayed(new j_2(this, 9), 20000);
        viewModel = new ViewModelProvider(L()).get(CallTimer.class);
        audioManager = (AudioManager) M().getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(new AudioFocusListener(1, this),
                AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);
        disconnectPlayer = MediaPlayer.create(i(), R.raw.disconected);
        auth = FirebaseAuth.getInstance();
        callRef = e_2.c("Video Call Final");
        callData = VideoCallArgs.fromBundle(u);
        callerId = callData.callerId;
        // The other participant is whichever side of the call is not this user
        if (selfUser.getuId().equals(callData.receiverId)) {
            remoteUserId = callerId;
        } else {
            remoteUserId = callData.receiverId;
        }
        FirebaseUser user = auth.getCurrentUser();
        Objects.requireNonNull(user);
        user.getUid();
        FirebaseDatabase.getInstance().getReference().child("Users")
                .child(remoteUserId)
                .child("username").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    username = Objects.requireNonNull(snapshot.getValue()).toString();
                    binding.inviteNameText.setText(Objects.requireNonNull(snapshot.getValue()).toString());
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        FirebaseDatabase.getInstance().getReference().child("Users")
                .child(remoteUserId).child("profile").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    profileUrl = Objects.requireNonNull(snapshot.getValue()).toString();
                    Context context = M();
                    Glide.c(context).b(context).m(profileUrl).v((CircularImageView) binding.avatarImage);

                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        viewModel.elapsedTime.observe(l(), elapsed -> {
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

            binding.callTimerText.setText(time);
        });

        ((ImageView) binding.micButton).setOnClickListener(v -> {
            boolean isMuted = audioManager.isMicrophoneMute();
            isMuted = !isMuted;
            runJavascript("javascript:toggle('mic')");
            if (isMuted) {
                ((ImageView) binding.micButton).setImageResource(R.drawable.ic_mic_off);
            } else {
                ((ImageView) binding.micButton).setImageResource(R.drawable.ic_mic_on);
            }
            audioManager.setMicrophoneMute(isMuted);
        });

        ((ImageView) binding.speakerButton).setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(M(), binding.speakerButton);
            //Inflating the Popup using xml file
            popup.getMenuInflater().inflate(R.menu.speaker_options_menu, popup.getMenu());
            //registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener(item -> {
                int id = item.getItemId();
                if (id == R.id.bluetooth_option) {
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
        ((ImageView) binding.endCallButton).setOnClickListener(v -> {
            endCall();
        });
        ((WebView) binding.webView).setWebChromeClient(new VideoCallChromeClient());
        ((WebView) binding.webView).getSettings().setJavaScriptEnabled(true);
        ((WebView) binding.webView).getSettings().setMediaPlaybackRequiresUserGesture(false);

        // Add javascript interface
        ((WebView) binding.webView).addJavascriptInterface(new VideoCallBridge(this), "Android");
        setupWebView();
        roomListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    if (callerId.equals(auth.getUid())) {
                        if (snapshot.child("join").getValue(String.class).equals("true")) {
                            if (connectingDialog.isShowing()) {
                                connectingDialog.dismiss();
                            }
                        }

                    } else {
                        if (snapshot.child("incoming").getValue(String.class).equals(auth.getUid())) {

                        } else {
                            // The call is no longer addressed to this user
                            if (roomListener != null) {
                                callRef.child(callerId)
                                        .removeEventListener(roomListener);
                            }
                            ((WebView) binding.webView).destroy();
                            if (connectingDialog.isShowing()) {
                                connectingDialog.dismiss();
                            }
                            backCallback.setEnabled(false);
                            callController.goBack();
                        }
                    }
                } else {
                    disconnectPlayer.start();
                    ((WebView) binding.webView).destroy();
                    audioManager.abandonAudioFocus(null);
                    if (roomListener != null) {
                        callRef.child(callerId)
                                .removeEventListener(roomListener);
                    }
                    endCall();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
        callRef.child(callerId).addValueEventListener(roomListener);
        ((LinearLayout) binding.ongoingCallLayout).setOnClickListener(new FragmentClickListener(this, 4));
    }

    public void endCall() {
        if (talkingMinutes > 0) {
            e_2
                    .c("Users")
                    .child(selfUser.getuId())
                    .child("talkingmin")
                    .setValue(ServerValue.increment(talkingMinutes))
                    .addOnSuccessListener(new com.google.firebase.database.android.a_2(this, 3));
        } else {
            backCallback.setEnabled(false);
            callController.goBack();
            mainActivity.onCallEnded();
        }
    }

    public void runJavascript(final String script) {
        ((WebView) binding.webView).post(new Runnable() {
            @Override
            public void run() {
                ((WebView) binding.webView).evaluateJavascript(script, null);
            }
        });
    }

    public void setupWebView() {

        SettingsBean settings = (SettingsBean) PrefsHelper.getInstance(i()).getObject(SettingsBean.class, "app_data");
        ((WebView) binding.webView).loadUrl(settings.getVideoCallUrl());
        ((WebView) binding.webView).setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                FirebaseDatabase.getInstance().getReference().child("Users")
                        .child(selfUser.getuId()).child("opentalks").setValue(ServerValue.increment(1));
                if (callerId.equalsIgnoreCase(auth.getUid())) {
                    runJavascript("javascript:init(" + JSONObject.quote(callData.roomId) + ")");
                    viewModel.startTimer();
                } else {
                    runJavascript("javascript:init(\"" + UUID.randomUUID().toString() + "\")");
                    remoteUserId = callerId;
                    new Handler().postDelayed(new e1(VideoCallFragment.this, 9), 3000);
                }
            }
        });
    }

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
                ((ImageView) binding.speakerButton).setImageResource(R.drawable.ic_speaker_off);
                break;
            case 2:
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
                audioManager.setSpeakerphoneOn(true);
                ((ImageView) binding.speakerButton).setImageResource(R.drawable.ic_speaker_on);
                break;
            case 3:
                audioManager.setSpeakerphoneOn(false);
                audioManager.startBluetoothSco();
                audioManager.setBluetoothScoOn(true);
                ((ImageView) binding.speakerButton).setImageResource(R.drawable.ic_bluetooth);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = VideoCallBinding.inflate(inflater, container);
        backCallback = new VideoBackPressCallback();
        L().getOnBackPressedDispatcher().addCallback(L(), backCallback);
        return binding.rootView;
    }

    @Override
    public void x() {
        super.x();
    }
}
