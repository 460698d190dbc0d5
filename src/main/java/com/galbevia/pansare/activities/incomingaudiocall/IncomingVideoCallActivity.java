/*
 * Runs a video call inside a WebView page while keeping the device awake, shown over the lock
 * screen and kept out of screen captures. onCreate works out which participant is on the other
 * side, loads the call page with a JavaScript bridge, and eight seconds later starts watching the
 * caller's entry under "Friend Video"; when that entry disappears the call is torn down and the
 * app returns to MainActivity. watchConnection publishes the page's connection id under this
 * user's entry and, on success, schedules a finishing step on the shared handler. Both hang-up
 * paths record one history row through saveHistory, and onDestroy releases the wake lock,
 * keyguard, audio focus and database entries.
 */
package com.galbevia.pansare.activities.incomingaudiocall;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;

import databinding.VideoCallBinding;

import callcleanup.CallEntryRemover;

import com.galbevia.pansare.bean.HistoryModel;

import app.listeners.GrantAllPermissionsChromeClient;
import callsupport.CallWebViewClient;
import callsupport.ConnectFailureListener;
import callsupport.ConnIdRetrySuccessListener;
import callsupport.FinishCallRunnable;
import web.LoadUrlRunnable;

import com.google.firebase.auth.FirebaseAuth;
import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.R;
import com.galbevia.pansare.history.HistoryDatabaseClass;
import com.galbevia.pansare.services.ExampleService;
import com.galbevia.pansare.user.UserProfileActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import webbridge.JavascriptBridge;

public class IncomingVideoCallActivity extends AppCompatActivity {
    public VideoCallBinding binding;
    public static final int DEFAULT_CALL_FLAGS = 0;

    /**
     * connId starts empty and is what watchConnection writes; username names this user's own entry
     * under callRef, while callerId names the entry watched for the remote hang-up.
     */
    public String connId = "", username = "", incomingUser = "",callerId;
    public boolean muted = false, audioOn = true, speakerOn = true,ended = false;

    public String displayName = "", userId = "", dateTime;
    public FirebaseAuth auth;


    public DatabaseReference callRef;
    public ValueEventListener connListener;
    public boolean inCall = false;


    /**
     * saveHistory clears this on its first run, so the remote-hang-up path and the end button
     * together insert at most one row.
     */
    public boolean historyPending = true;

    /**
     * All three are zeroed in onCreate; talkTime is derived from connectTime in saveHistory.
     */
    public long startTime, connectTime, talkTime;


    public Handler handler;

    // Audio focus variables
    public AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener focusListener;
    public PowerManager.WakeLock wakeLock;
    public KeyguardManager.KeyguardLock keyguardLock;


    public String otherUserId;
    /**
     * Example: connectTime 150000 ms before hang-up gives toMinutes = 2 (truncated), stored as
     * "2Min"; 59 s gives "0Min". displayName is still "" if the partner's profile read has not
     * returned yet.
     */
    public final void saveHistory() {

        if (!historyPending) return;
        historyPending = false;

        HistoryModel item = new HistoryModel();
        item.setName(displayName);
        item.setUserID(otherUserId);
        // Whole minutes from the page's connection to the hang-up; a call that never connected stays at 0.
        if (connectTime != 0) talkTime = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - connectTime);
        item.setTalkingtime(talkTime + "Min");
        item.setProfile("https://p.kindpng.com/picc/s/40-404965_whatsapp-video-calling-icon-video-call-whatsapp-png.png");
        item.setCurrentDateandTime(dateTime);
        HistoryDatabaseClass.getInstance(getApplicationContext()).historyDao().insert(item);


    }


    @SuppressLint("WrongConstant")
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        binding = VideoCallBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        binding.endCallButton.setVisibility(View.GONE);
         // Created here on the main thread and used later by scheduleFinish, which therefore needs
         // onCreate to have run.
         handler = new Handler();
        startTime = 0L;
        connectTime = 0L;
        talkTime = 0L;

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK,
                getClass().getSimpleName());
        // Acquired without a timeout and released in onDestroy.
        wakeLock.acquire();

        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        keyguardLock = keyguardManager.newKeyguardLock(getClass().getSimpleName());
        // The lock screen stays disabled while this activity lives; onDestroy re-enables it.
        keyguardLock.disableKeyguard();

        // These flags let the window appear over and dismiss the lock screen and switch the
        // display on at launch.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The call is stamped at screen creation in "HH:mm dd/MM/yyyy" with the default locale,
        // and saveHistory stores this string as is.
        dateTime = new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.getDefault()).format(new Date());


        // The end button hidden above appears only 20000 ms (20 s) after creation, so the call
        // cannot be ended from this screen before then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.endCallButton.setVisibility(View.VISIBLE);
            }
        }, 20000);

        // Only a focus gain switches to in-communication mode; losses are ignored, and onDestroy
        // puts the mode back to normal.
        focusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                    ((AudioManager) getSystemService(AUDIO_SERVICE)).setMode(AudioManager.MODE_IN_COMMUNICATION);
                }
            }
        };

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The same listener is passed to abandonAudioFocus on every exit path.
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);

        auth = FirebaseAuth.getInstance();


        FirebaseDatabase db = FirebaseDatabase.getInstance();
        callRef = db.getReference().child("Friend Video");

        // All three extras must be present; a null "incoming" extra fails at equals below.
        username = getIntent().getStringExtra("username");
        incomingUser = getIntent().getStringExtra("incoming");
        callerId = getIntent().getStringExtra("createdBy");

        // If the signed-in user is the "incoming" party, the other side is the creator; otherwise
        // the other side is the incoming user. The profile button relies on this. auth.getCurrentUser() must be
        // non-null here.
        if (incomingUser.equals(Objects.requireNonNull(auth.getCurrentUser()).getUid())) {
            otherUserId = callerId;
        } else {
            otherUserId = incomingUser;
        }
        // The name arrives asynchronously into displayName, which saveHistory records.
        callsupport.PartnerProfile.read(otherUserId, (name, picture) -> displayName = name);
        binding.webView.setWebChromeClient(new GrantAllPermissionsChromeClient());

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        binding.webView.addJavascriptInterface(new JavascriptBridge(this), "Android");
        binding.webView.loadUrl("https://videocall.example/video-call-web/");
        binding.webView.setWebViewClient(new CallWebViewClient(this));

        // The thread only posts to a main-looper handler, so the listener is built and attached on
        // the main thread 8000 ms later.
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A screen closed in the meantime attaches nothing.
                        if (ended) {
                            return;
                        }
                        connListener = new ValueEventListener() {//ends the call once the caller's entry is gone
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                // A null value means the caller's entry is absent; since Firebase
                                // delivers the current value on attach, an entry already missing
                                // at that moment ends the call at once.
                                if (dataSnapshot.getValue() == null) {


                                    binding.webView.destroy();
                                    audioManager.abandonAudioFocus(focusListener);

                                    // Detaching here keeps later changes from running this
                                    // teardown again.
                                    if (connListener != null) {
                                        callRef.child(callerId).removeEventListener(connListener);
                                    }

                                    stopService(new Intent(IncomingVideoCallActivity.this, ExampleService.class));
                                    Intent intent = new Intent(IncomingVideoCallActivity.this, MainActivity.class);
                                    saveHistory();
                                    startActivity(intent);
                                    // finishAffinity closes this task's activities, after which
                                    // onDestroy runs its own cleanup.
                                    finishAffinity();

                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError error) {

                            }
                        };

                        callRef.child(callerId).addValueEventListener(connListener);

                    }
                }, 8000);

            }
        }).start();


        binding.profileButton.setOnClickListener((v) -> {
            Intent intent = new Intent(IncomingVideoCallActivity.this, UserProfileActivity.class);
            intent.putExtra("hisId", otherUserId);
            startActivity(intent);
        });
        binding.muteButton.setOnClickListener((v) -> {
            audioOn = !audioOn;
            // Example: muting sets audioOn false and runs javascript:toggleAudio("false"), so the
            // page receives the flag as a quoted string; posting through the WebView runs it on
            // the view's thread.
            String command = "javascript:toggleAudio(\"" + audioOn + "\")";
            binding.webView.post(new LoadUrlRunnable(binding.webView, command));

            // The icon mirrors the state: the unmute icon shows while audio is on.
            if (audioOn == true){
                binding.muteButton.setImageResource(R.drawable.btn_unmute_normal);
            }else {
                binding.muteButton.setImageResource(R.drawable.btn_mute_normal);
            }
        });


        binding.audioRouteButton.setOnClickListener((v) -> {
            // speakerOn starts true without the speaker being switched on, so the first tap turns
            // the speaker off.
            speakerOn = !speakerOn;
            if (speakerOn == true) {
                audioManager.setSpeakerphoneOn(true);
                binding.audioRouteButton.setImageResource(R.drawable.sound);
            } else {
                audioManager.setSpeakerphoneOn(false);
                binding.audioRouteButton.setImageResource(R.drawable.silent);
            }
        });
        // Unlike the remote-hang-up path, this also deletes this user's own entry under callRef;
        // onDestroy later repeats the listener removal and deletion.
        binding.endCallButton.setOnClickListener((v) -> {
           binding.webView.destroy();

            if (connListener != null) {
                callRef.child(callerId).removeEventListener(connListener);
            }

            audioManager.abandonAudioFocus(focusListener);
            new CallEntryRemover(callRef).remove(username);

            inCall = false;
            stopService(new Intent(IncomingVideoCallActivity.this, ExampleService.class));
            Intent intent = new Intent(IncomingVideoCallActivity.this, MainActivity.class);
            saveHistory();
            startActivity(intent);
            finishAffinity();

        });
    }
    /**
     * On failure the same write is retried once with its own success and failure handlers; the
     * first success hides the connecting view and schedules the finishing step.
     */
    public final void watchConnection() {
        callRef.child(username).child("connId").setValue(connId).addOnSuccessListener(new OnSuccessListener<Void>() {
            public void onSuccess(Void aVoid) {
                IncomingVideoCallActivity.scheduleFinish(IncomingVideoCallActivity.this);
                binding.connectingView.setVisibility(View.GONE);
            }
        }).addOnFailureListener(new OnFailureListener() {
            public void onFailure(Exception exc) {
                callRef.child(username).child("connId").setValue(connId).addOnSuccessListener(new ConnIdRetrySuccessListener(IncomingVideoCallActivity.this)).addOnFailureListener(new ConnectFailureListener(IncomingVideoCallActivity.this));
            }
        });
    }
    /**
     * Posts FinishCallRunnable on the activity's handler after 1000 ms, so the handler must
     * already exist.
     */
    public static void scheduleFinish(IncomingVideoCallActivity activity) {
        FinishCallRunnable runnable = new FinishCallRunnable(activity);
        activity.handler.postDelayed(runnable, 1000L);
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Setting ended first keeps the eight-second setup from attaching its listener if it has
        // not fired yet.
        ended = true;
        // The isHeld check avoids releasing a lock that is no longer held, which throws for
        // reference-counted wake locks.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        keyguardLock.reenableKeyguard();

        binding.webView.destroy();
        // The listener goes before the caller's entry is cleared, so clearing it does not run the
        // hang-up handler, which would start MainActivity and save history from a closing screen.
        if (connListener != null) {
            callRef.child(callerId).removeEventListener(connListener);
        }
        callRef.child(callerId).setValue(null);

        audioManager.abandonAudioFocus(focusListener);
        // Speaker and call mode go back to normal once the call is over.
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        // This user's own entry is deleted too, whichever path ended the call.
        new CallEntryRemover(callRef).remove(username);

        finish();

    }

    /**
     * Back is swallowed; the call ends through the end button, the remote hang-up or code that
     * finishes the activity.
     */
    @Override
    public final void onBackPressed() {

    }


}
