/*
 * Full-screen incoming-call screen that wakes the device, shows over the lock screen, rings and
 * vibrates according to the ringer mode, and shows the caller's photo and name from the Realtime
 * Database. onCreate reads "friend_username" and "Call_Type" from its Intent, stops
 * ExampleService, and schedules ringing 10 ms later on the main looper. It then attaches listeners
 * under profiles/<caller>, and starts an AudioCallRunnable or VideoCallRunnable thread by call
 * type. The player, vibrator, wake lock and keyguard lock live in fields so that stopRingtone,
 * stopVibration, onPause and onDestroy can undo them. Audio focus is returned only in onDestroy.
 */
package com.galbevia.pansare.services;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.auth.FirebaseAuth;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.galbevia.pansare.R;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import utils.AudioCallRunnable;
import utils.VideoCallRunnable;

public class IncomingCallActivity extends AppCompatActivity implements MediaPlayer.OnPreparedListener {
    public CircularImageView profileImageView;
    public TextView userNameView, callTypeView;
    /**
     * friendUsername is the caller's id and the key under "profiles"; friendPhotoUrl and
     * friendName stay null until the database listeners deliver a value.
     */
    public String currentUserId, friendUsername, callType, friendPhotoUrl, friendName;
    public ValueEventListener dataListener;
    public FirebaseAuth auth;
    public FirebaseDatabase database;
    /**
     * Acquired without a timeout in onCreate and released in onPause.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * Disabled in onCreate so the call shows without unlocking; re-enabled in onPause.
     */
    public KeyguardManager.KeyguardLock keyguardLock;
    public LottieAnimationView acceptButton, rejectButton;
    public MediaPlayer ringtonePlayer;
    /**
     * Set by the delayed ringer-mode check; both stay false until that task runs.
     */
    public boolean ringEnabled = false, vibrateEnabled = false;
    public DatabaseReference callRef;
    /**
     * Moment the screen opened, formatted "HH:mm dd/MM/yyyy" in the device's default locale.
     */
    public String callTime;
    public Vibrator vibrator;
    public AudioManager audioManager;
    /**
     * Delivers audio-focus callbacks and the 30-second stop after focus loss; created inside the
     * task posted to the main looper, so it runs on the main thread.
     */
    public Handler timeoutHandler;
    public AudioManager.OnAudioFocusChangeListener focusListener;
    public AudioAttributes audioAttributes;
    public AudioFocusRequest focusRequest;
    /**
     * Shows the window over the lock screen and turns the display on; onCreate adds the same flags
     * again one by one along with dismiss-keyguard and keep-screen-on.
     */
    @SuppressLint("InlinedApi")
    private static final int DEFAULT_FLAG =
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

    @SuppressLint({"InvalidWakeLockTag", "WakelockTimeout", "SourceLockedOrientationActivity"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which throws if a feature is
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(DEFAULT_FLAG);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_custom_notification);

        // Get the PowerManager service
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Acquire a wake lock to keep the screen on
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, getClass().getSimpleName());
        wakeLock.acquire();


        auth = FirebaseAuth.getInstance();
        // Null when no user is signed in.
        currentUserId = auth.getUid();


        database = FirebaseDatabase.getInstance();

        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);

        keyguardLock = keyguardManager.newKeyguardLock(getClass().getSimpleName());
        keyguardLock.disableKeyguard();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.getDefault());
        callTime = sdf.format(new Date());


        friendUsername = getIntent().getStringExtra("friend_username");
        callType = getIntent().getStringExtra("Call_Type");
        acceptButton = findViewById(R.id.accept);
        // The call push starts ExampleService; this screen now handles the ringing, so that
        // service is stopped.
        stopService(new Intent(IncomingCallActivity.this, ExampleService.class));

        Handler handler = new Handler(Looper.getMainLooper());
        // Posted 10 ms later on the main looper, so ringing starts only after onCreate has
        // returned and the layout is set.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    if (audioManager != null){
                        // NORMAL turns on both ring and vibration; VIBRATE and SILENT turn on
                        // vibration only; any other mode leaves both flags false.
                        switch (audioManager.getRingerMode()) {
                            case AudioManager.RINGER_MODE_VIBRATE:
                                ringEnabled = false;
                                vibrateEnabled = true;
                                Log.e("Service!!", "vibrate mode");
                                break;
                            case AudioManager.RINGER_MODE_NORMAL:
                                ringEnabled = true;
                                vibrateEnabled = true;
                                break;
                            case AudioManager.RINGER_MODE_SILENT:
                                ringEnabled = false;
                                vibrateEnabled = true;
                        }
                    }


                    if (ringEnabled){
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                stopRingtone();
                            }
                        };
                        focusListener = new AudioManager.OnAudioFocusChangeListener() {
                            @Override
                            public void onAudioFocusChange(int focusChange) {
                                switch (focusChange) {
                                    // Only a permanent loss is handled: the ringtone pauses and is
                                    // released 30 seconds later by stopRingtone. Transient losses
                                    // and regained focus change nothing.
                                    case AudioManager.AUDIOFOCUS_LOSS:
                                        if (ringtonePlayer != null && ringtonePlayer.isPlaying()) {
                                            ringtonePlayer.pause();
                                        }
                                        // Stop the ringtone 30 seconds after focus is lost
                                        timeoutHandler = new Handler();
                                        timeoutHandler.postDelayed(runnable, TimeUnit.SECONDS.toMillis(30));


                                        break;
                                }
                            }
                        };
                        // Loops the default ringtone until stopRingtone is called.
                        // With no default ringtone, or one that cannot be loaded, create returns
                        // null and the screen only vibrates.
                        ringtonePlayer = MediaPlayer.create(IncomingCallActivity.this, Settings.System.DEFAULT_RINGTONE_URI);
                        if (ringtonePlayer != null) ringtonePlayer.setLooping(true);
                        // On API 26 and later focus is requested through an AudioFocusRequest
                        // whose callbacks run on timeoutHandler. The ringtone starts only when the
                        // request returns GRANTED at once; a DELAYED result leaves it silent.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            timeoutHandler = new Handler();
                            audioAttributes = new AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .build();

                            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                                    .setAudioAttributes(audioAttributes)
                                    .setAcceptsDelayedFocusGain(true)
                                    .setOnAudioFocusChangeListener(focusListener, timeoutHandler)
                                    .build();

                            if (audioManager.requestAudioFocus(focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                                if (ringtonePlayer != null) ringtonePlayer.start();
                            }
                        } else {
                            // Before API 26 the older focus call is used, on STREAM_MUSIC, with
                            // the same transient gain.
                            if (audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                                // As on API 26 and later, the ringtone plays once focus is
                                // granted, whether or not the device is locked.
                                if (ringtonePlayer != null) {
                                    ringtonePlayer.start();
                                }
                            }
                        }
                    }
                    if (vibrateEnabled) {
                        vibrator = (android.os.Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        // Values in ms alternate wait and vibrate, starting with no delay: 250 on,
                        // 200 off, 250 on, 150 off, 150 on, 75 off, 150 on, 75 off, 150 on. Repeat
                        // index 0 loops the whole pattern until cancel.
                        long[] pattern = {0, 250, 200, 250, 150, 150, 75,
                                150, 75, 150};
                        vibrator.vibrate(pattern, 0);
                        Log.e("Service!!","vibrate mode start");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 10);

        
        profileImageView = findViewById(R.id.roundedImageView);
        userNameView = findViewById(R.id.incoming_user_name);
        callTypeView = findViewById(R.id.incoming_call_type);
        rejectButton = findViewById(R.id.reject);

        // Reloads the avatar with Glide each time the caller's stored photo URL changes, and keeps
        // the URL in friendPhotoUrl.
        database
                .getReference()
                .child("profiles")
                .child(friendUsername)
                .child("profile")
                .addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                if (snapshot != null){
                    // A caller with no photo stored keeps the empty avatar.
                    if (snapshot.getValue() == null) return;
                    friendPhotoUrl = snapshot.getValue().toString();
                    if (IncomingCallActivity.this != null)
                        com.bumptech.glide.Glide.with(getApplicationContext()).load(snapshot.getValue().toString()).into(profileImageView);
                }

            }

            @Override
            public void onCancelled(DatabaseError error) { }
        });

        // Fills the name line and friendName from the caller's stored name, again on every change.
        database
                .getReference()
                .child("profiles")
                .child(friendUsername)
                .child("name")
                .addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot != null){
                    // A caller with no name stored keeps the name line empty.
                    if (snapshot.getValue() == null) return;
                    userNameView.setText(snapshot.getValue().toString());
                    friendName = snapshot.getValue().toString();
                }                                         }

            @Override
            public void onCancelled(DatabaseError error) { }
        });

        // "AudioCall" and "VideoCall" each set the label and run their runnable on a new thread
        // with this activity passed in; any other value leaves the label unset and starts no
        // thread.
        if (callType.equals("AudioCall")){
            callTypeView.setText("Incoming Audio Call");
            Runnable receiveRunnable = new AudioCallRunnable(this);
            Thread myThread = new Thread(receiveRunnable);
            myThread.start();
        } else if (callType.equals("VideoCall")){
            callTypeView.setText("Incoming Video Call");
            Runnable receiveRunnable = new VideoCallRunnable(this);
            Thread myThread = new Thread(receiveRunnable);
            myThread.start();
        }

    }

    /**
     * Left empty so the back key cannot dismiss the call screen.
     */
    @Override
    public final void onBackPressed() {

    }

    /**
     * Stops, resets and releases the player only while it is playing, then always clears the
     * field, so repeated calls from the focus timeout, onPause and onDestroy do nothing after the
     * first.
     */
    public final void stopRingtone() {
        try {
            if (ringtonePlayer != null) {
                if (ringtonePlayer.isPlaying()) {
                    ringtonePlayer.stop();
                    ringtonePlayer.reset();
                    ringtonePlayer.release();
                }
                ringtonePlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the looping pattern and clears the field, so a second call does nothing.
     */
    public final void stopVibration() {
        try {
            if (vibrator != null){
                if (vibrator.hasVibrator()) {
                    vibrator.cancel();
                }
                vibrator = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onResume() {
        super.onResume();


    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Repeats the onPause cleanup; since those fields were already cleared, these calls do
        // nothing when onPause ran first.
        stopRingtone();
        stopVibration();
        // Gives back the audio focus that the ringing took, so other audio can play again.
        if (focusRequest != null) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        } else if (focusListener != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    @Override
    public final void onPause() {
        // Leaving the foreground ends ringing and vibration and returns the wake lock and
        // keyguard, so the device can sleep and lock again even when the screen is only covered.
        super.onPause();
        stopRingtone();
        stopVibration();
        // Releasing a wake lock that is not held throws, so the check keeps a second onPause from
        // crashing.
        if(wakeLock.isHeld()){
            wakeLock.release();
        }
        keyguardLock.reenableKeyguard();
    }

    /**
     * Left empty: MediaPlayer.create returns a player that is already prepared, and this class
     * never registers itself as the prepared listener.
     */
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {

    }
}
