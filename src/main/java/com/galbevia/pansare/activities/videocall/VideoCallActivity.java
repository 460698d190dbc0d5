/*
 * Runs one video call: the call itself plays in a WebView page with a JavaScript bridge, while the
 * activity handles the device and database state around it. onCreate wakes and unlocks the screen,
 * takes voice-call audio focus, charges the user one coin and works out the partner's uid from the
 * intent. Eight seconds later it starts watching the caller's entry under "Video Call". When that
 * entry disappears, or the user presses end, finishCall records talk minutes and history and opens
 * the feedback screen. isDestroyed, shouldSaveHistory and connectionListener are shared between
 * these paths, so no watch is attached after teardown and history is written once. onDestroy gives
 * back the locks, receiver and audio settings through releaseCall.
 */
package com.galbevia.pansare.activities.videocall;

import android.app.KeyguardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.galbevia.pansare.bean.HistoryModel;

import app.listeners.GrantAllPermissionsChromeClient;
import callsupport.CallWebViewClient;
import callsupport.ConnectFailureListener;
import callsupport.ConnectSuccessListener;
import web.LoadUrlRunnable;

import com.google.firebase.auth.FirebaseAuth;
import com.galbevia.pansare.R;
import com.galbevia.pansare.activities.FeedbackActivity;
import receivers.BluetoothStateReceiver;
import com.galbevia.pansare.history.HistoryDatabaseClass;
import com.galbevia.pansare.services.ExampleService;
import com.galbevia.pansare.user.UserProfileActivity;

import databinding.VideoCallBinding;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import webbridge.WebAppInterface;
import callcleanup.CallEntryRemover;

public class VideoCallActivity extends AppCompatActivity {

    public VideoCallBinding binding;
    public FirebaseAuth auth;
    public static final int NO_STATE = 0;
    /**
     * Played both when the caller's entry vanishes and when the user ends the call.
     */
    public MediaPlayer disconnectSound;


    // 1: earpiece, 2: loudspeaker, 3: Bluetooth
    public int audioRoute = 2;
    /**
     * Applies one route and its button icon; any value outside 1 to 3 only stores the number.
     * Bluetooth SCO is stopped before the speaker is used, and the speaker is turned off before
     * SCO starts, so this method does not switch the two on together.
     */
    public static void setAudioRoute(final VideoCallActivity videoCallActivity, final int whichRoute) {
        videoCallActivity.audioRoute = whichRoute;
        switch (whichRoute) {
            case 1:
                videoCallActivity.audioManager.stopBluetoothSco();
                videoCallActivity.audioManager.setBluetoothScoOn(false);
                videoCallActivity.audioManager.setSpeakerphoneOn(false);
                videoCallActivity.binding.audioRouteButton.setImageResource(R.drawable.silent);
                break;
            case 2:
                videoCallActivity.audioManager.stopBluetoothSco();
                videoCallActivity.audioManager.setBluetoothScoOn(false);
                videoCallActivity.audioManager.setSpeakerphoneOn(true);
                videoCallActivity.binding.audioRouteButton.setImageResource(R.drawable.sound);
                break;
            case 3:
                videoCallActivity.audioManager.setSpeakerphoneOn(false);
                videoCallActivity.audioManager.startBluetoothSco();
                videoCallActivity.audioManager.setBluetoothScoOn(true);
                videoCallActivity.binding.audioRouteButton.setImageResource(R.drawable.bluetooth);
                break;
        }
    }


    /**
     * Empty until assigned; waitForConnection writes whatever it holds at that moment.
     */
    public String connectionId = "";
    public String username = "";
    public String incomingUid = "";
    
    public boolean isCallInProgress = false;
    /**
     * True while the microphone is live; the mute button flips it and sends it to the page.
     */
    public boolean micEnabled = true;

    public DatabaseReference callRef;
    public String callDate, currentUserId, friendUid;
    public String friendDisplayName = "";
    public String caller;
    public AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener videoAudioFocusListener;
    public ValueEventListener connectionListener;
    public PowerManager.WakeLock wakeLock;
    public KeyguardManager.KeyguardLock keyguardLock;
    public BluetoothStateReceiver bluetoothReceiver;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_SECURE keeps the call screen out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        binding = VideoCallBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        binding.endCallButton.setVisibility(View.GONE);



        final PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Held from here until onDestroy; FULL_WAKE_LOCK keeps the screen on at full brightness.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK,
                getClass().getSimpleName());
        wakeLock.acquire();

        // Dismiss keyguard.

        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        // The keyguard is disabled here and re-enabled in onDestroy.
        keyguardLock = keyguardManager.newKeyguardLock(getClass().getSimpleName());
        keyguardLock.disableKeyguard();

        // Turn on screen.

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Local start time as text, hour and minute followed by day, month and year. It is later
        // stored in the history row.
        callDate = new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.getDefault()).format(new Date());

        // The end button stays hidden for the first 20 seconds, so the call cannot be ended from
        // it before then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.endCallButton.setVisibility(View.VISIBLE);
            }
        }, 20000);

        videoAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(final int focusChange) {
                if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                    ((AudioManager) getSystemService(AUDIO_SERVICE)).setMode(AudioManager.MODE_IN_COMMUNICATION);
                    // Only the first focus gain registers the receiver; it is unregistered at destroy.
                    if (bluetoothReceiver != null) return;
                    // Bluetooth adapter on and off changes are delivered to this receiver.
                    IntentFilter filter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
                    bluetoothReceiver = new BluetoothStateReceiver();
                    registerReceiver(bluetoothReceiver, filter);

                }
            }
        };
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.requestAudioFocus(videoAudioFocusListener, AudioManager.STREAM_VOICE_CALL,
                AudioManager.AUDIOFOCUS_GAIN);
        disconnectSound = MediaPlayer.create(this, R.raw.disconected);
        auth = FirebaseAuth.getInstance();

        // Root of all call entries. VideoConnectingActivity keys each entry by its creator's uid,
        // and the intent's "createdBy" value is looked up here.
        callRef = FirebaseDatabase.getInstance().getReference().child("Video Call");

        username = getIntent().getStringExtra("username");
        incomingUid = getIntent().getStringExtra("incoming");
        caller = getIntent().getStringExtra("createdBy");

        // requireNonNull throws here if no one is signed in.
        currentUserId = Objects.requireNonNull(auth.getCurrentUser()).getUid();

        // Without the incoming uid, setup stops here: no page, no connection watch and no button
        // handlers.
        if (incomingUid == null) {
            return;
        }
        // The partner is whichever side this user is not. With incoming A and caller B, user A
        // gets partner B, and any other user gets partner A.
        if (incomingUid.equals(currentUserId)) {
            friendUid = caller;
        } else {
            friendUid = incomingUid;
        }
        // The name arrives asynchronously; finishCall uses whatever has arrived by then, or the
        // empty default.
        callsupport.PartnerProfile.read(friendUid, (name, picture) -> friendDisplayName = name);

        DatabaseReference profileRef = FirebaseDatabase.getInstance().getReference().child("profiles").child(currentUserId);

        // Charged as a server-side increment, so concurrent changes to the balance are not
        // overwritten.
        profileRef.child("coins").setValue(ServerValue.increment(-1));  // Decrement coins by 1


        binding.webView.setWebChromeClient(new GrantAllPermissionsChromeClient());
        binding.webView.getSettings().setJavaScriptEnabled(true);

        // Page media may start without a tap, so call streams can play as soon as the page loads.
        binding.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Page scripts reach WebAppInterface as the global object named Android.
        binding.webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        binding.webView.loadUrl("https://videocall.example/");
        binding.webView.setWebViewClient(new CallWebViewClient(this));

        // The thread only posts to the main looper, so the listener is built and attached on the
        // main thread 8 seconds later.
        Runnable runnable = new Runnable() {
            public void run() {
                Handler mHandler1 = new Handler(getMainLooper());
                mHandler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A screen closed in the meantime attaches nothing.
                        if (isDestroyed) {
                            return;
                        }
                        connectionListener = new ValueEventListener() {
                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {

                            }

                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {

                                // A null value means the caller's entry was removed, which is
                                // taken as the other side having ended the call.
                                if (snapshot.getValue() == null) {
                                    disconnectSound.start();
                                    binding.webView.destroy();
                                    audioManager.abandonAudioFocus(videoAudioFocusListener);
                                   
                                    // The listener removes itself so that later changes to the
                                    // entry do not run this teardown again.
                                    if (connectionListener != null) {
                                        callRef.child(caller).removeEventListener(connectionListener);
                                    }
                                    finishCall();
                                }

                            }
                        };
                        // A value listener fires once right away with the current data, so an
                        // entry already gone after the delay ends the call at once.
                        callRef.child(caller).addValueEventListener(connectionListener);
                    }
                }, 8000);
               
            }
        };


        Thread mythread = new Thread(runnable);
        mythread.start();

        binding.profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(VideoCallActivity.this, UserProfileActivity.class);
                intent.putExtra("hisId", friendUid);
                startActivity(intent);

            }
        });
        binding.muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                micEnabled = !micEnabled;
                // The new state is passed to the page's toggleAudio as a quoted string, for
                // example "false" when muting.
                String mute = ("javascript:toggleAudio(\"" + micEnabled + "\")");
                binding.webView.post(new LoadUrlRunnable(binding.webView, mute));
                if (micEnabled) {
                    binding.muteButton.setImageResource(R.drawable.btn_unmute_normal);
                } else {
                    binding.muteButton.setImageResource(R.drawable.btn_mute_normal);
                }

            }
        });
        binding.audioRouteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap moves to the next route: earpiece to loudspeaker, loudspeaker to
                // Bluetooth, Bluetooth back to earpiece.
                switch (audioRoute) {
                    case 1:
                        setAudioRoute(VideoCallActivity.this, 2);
                        break;
                    case 2:
                        setAudioRoute(VideoCallActivity.this, 3);
                        break;
                    case 3:
                        setAudioRoute(VideoCallActivity.this, 1);
                        break;
                }

            }
        });


        binding.endCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same teardown as the remote-hangup path, plus handing this user's entry to
                // CallEntryRemover before finishCall.
                disconnectSound.start();
                binding.webView.destroy();
              

                if (connectionListener != null) {
                    callRef.child(caller).removeEventListener(connectionListener);
                }

                audioManager.abandonAudioFocus(videoAudioFocusListener);


                CallEntryRemover entryRemover = new CallEntryRemover(callRef);
                entryRemover.remove(username);

                finishCall();

            }

        });


    }
    public Intent feedbackIntent;
    public int talkingMinutes;
    /**
     * Server-time milliseconds of the call start. While it stays 0, finishCall skips the minutes
     * and talkingMinutes stays 0.
     */
    public double callStartTime =0;
    /**
     * Counts one more finished talk, then reads the server clock offset to turn callStartTime into
     * minutes, before saving history and moving to feedback.
     */
    public final void finishCall(){

            final DatabaseReference profileRef = FirebaseDatabase.getInstance().getReference().child("profiles").child(auth.getUid());
            profileRef.child("opentalks").setValue(ServerValue.increment(1L));
   
            // addValueEventListener stays attached, so this callback can run more than once;
            // shouldSaveHistory keeps the history row from being written twice.
            FirebaseDatabase.getInstance().getReference(".info/serverTimeOffset").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    double offset = snapshot.getValue(Double.class);

                    if (callStartTime != 0) {
                        // Local clock plus offset approximates server time. For example, with a
                        // start of 1,000,000 ms and an estimate of 1,185,000 ms, the 185,000 ms
                        // gap gives 3 minutes, with the partial minute dropped.
                        double estimatedServerTimeMs = System.currentTimeMillis() + offset;
                        talkingMinutes = (int) (TimeUnit.MILLISECONDS.toMinutes((long) (estimatedServerTimeMs - callStartTime)));
                        Log.d("videoCallActivityTAG", "time  final: " + talkingMinutes);
                        profileRef.child("talkingmin").setValue(ServerValue.increment(TimeUnit.MILLISECONDS.toMinutes((long) (estimatedServerTimeMs - callStartTime))));
                    }

                 
                    if (shouldSaveHistory) {
                        shouldSaveHistory = false; // Reset the flag
                        HistoryModel callHistoryItem = new HistoryModel();
                        callHistoryItem.setName(friendDisplayName);
                        callHistoryItem.setUserID(friendUid);
                        callHistoryItem.setTalkingtime(String.valueOf(talkingMinutes) + "Min");
                        callHistoryItem.setProfile("https://p.kindpng.com/picc/s/40-404965_whatsapp-video-calling-icon-video-call-whatsapp-png.png");
                        callHistoryItem.setCurrentDateandTime(callDate);
                        HistoryDatabaseClass.getInstance(getApplicationContext()).historyDao().insert(callHistoryItem);

                    }

                    // The background service is stopped before the screen changes.
                    stopService(new Intent(VideoCallActivity.this, ExampleService.class));

                    feedbackIntent = new Intent(VideoCallActivity.this, FeedbackActivity.class);
                    feedbackIntent.putExtra("frienduid", friendUid);
                    feedbackIntent.putExtra("call_type", "video");
                    feedbackIntent.putExtra("talkingmin", talkingMinutes);
                    startActivity(feedbackIntent);

                    // Closes this activity together with those below it in the task that share its
                    // affinity.
                    finishAffinity();

                }
                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    System.err.println("Listener was cancelled");
                }
            });
    }
    /**
     * Stores connectionId under this user's entry; a successful write hides the connecting
     * overlay.
     */
    public final void waitForConnection() {
        // Writes our connection ID under the call; on failure it is written once more.

        callRef.child(username).child("connId").setValue(connectionId).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(final Void result) {

                binding.connectingView.setVisibility(View.GONE);
              

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull final Exception exception) {


                // The retry uses the helper listeners and has no further retry after it.
                callRef.child(username).child("connId").setValue(connectionId).addOnSuccessListener(new ConnectSuccessListener(binding.connectingView)).addOnFailureListener(new ConnectFailureListener(VideoCallActivity.this));


            }
        });
    }

   
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The wake lock and keyguard lock taken in onCreate are given back.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        keyguardLock.reenableKeyguard();
        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
        }
        releaseCall();
    }

    /**
     * Back is ignored, so the call screen stays until the call ends.
     */
    @Override
    public final void onBackPressed() {

    }



    public boolean shouldSaveHistory = true; // Whether the call is still to be saved to history

    /**
     * Set by releaseCall; the delayed connection watch checks it before attaching.
     */
    public boolean isDestroyed = false;

    /**
     * Runs from onDestroy. It drops the watch, clears the caller's entry, hands this user's entry
     * to CallEntryRemover, resets audio and then finishes.
     */
    private void releaseCall() {


        isDestroyed = true; // Mark the activity as destroyed
        binding.webView.destroy();

        if (connectionListener != null) {
            callRef.child(caller).removeEventListener(connectionListener);
        }
        // Clearing the caller's entry is the same change the watch in onCreate reacts to as a
        // hang-up.
        callRef.child(caller).setValue(null);

        audioManager.abandonAudioFocus(videoAudioFocusListener);
        // Speaker, Bluetooth route and call mode go back to normal once the call is over.
        audioManager.setSpeakerphoneOn(false);
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        CallEntryRemover entryRemover = new CallEntryRemover(callRef);
        entryRemover.remove(username);
        finish();
    }

}
