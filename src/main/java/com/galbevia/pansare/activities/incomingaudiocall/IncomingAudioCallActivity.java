/*
 * Runs the screen for an answered one-to-one audio call. It keeps the device awake and unlocked,
 * takes voice-call audio focus, loads a call web page in a WebView with a JavaScript bridge, and
 * wires the mic, speaker and end-call buttons. Eight seconds after creation it attaches a listener
 * to the caller's node under "Friend Audio". While that node holds a connection id the listener
 * may start the web call, and once the node is empty it tears the call down. That teardown and the
 * end button both abandon audio focus, destroy the WebView, save one history row and return to
 * MainActivity with finishAffinity, after which onDestroy undoes the locks and audio mode and
 * clears the call entries.
 */
package com.galbevia.pansare.activities.incomingaudiocall;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.R;
import com.galbevia.pansare.history.HistoryDatabaseClass;
import com.galbevia.pansare.services.ExampleService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import databinding.CallLayoutBinding;

import audiocall.ConnectionListener;
import callsupport.ConnectFailureListener;
import callsupport.ConnectSuccessListener;
import web.LoadUrlRunnable;
import app.listeners.GrantAllPermissionsChromeClient;
import audiocall.IncomingAudioCallWebViewClient;

import bridge.AndroidBridge;
import com.galbevia.pansare.bean.CallBean;
import callcleanup.CallEntryRemover;
import com.galbevia.pansare.bean.HistoryModel;

public class IncomingAudioCallActivity extends AppCompatActivity {
    public static final int NO_FLAGS = 0;

    public MediaPlayer disconnectPlayer;
    public FirebaseAuth auth;
    public DatabaseReference database;
    public String createdBy;
    public String userId;
    public AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    public String incomingUser = "";
    public String defaultConnId = "";
    /**
     * useSignaling picks which branch startWebCall takes; webLoaded, once true, stops the call
     * listener from starting the web call again.
     */
    public boolean useSignaling = false, webLoaded;
    public String friendUsername = "", friendName = "";
    /**
     * micEnabled and speakerEnabled mirror the two toggle buttons; destroyed is set in onDestroy
     * and checked by the 8-second delayed task.
     */
    public boolean micEnabled = true, speakerEnabled = true, destroyed = false;
    /**
     * Start of the call in epoch milliseconds, subtracted from the current time in
     * saveCallHistory.
     */
    public long callStartTime = 0;

    /**
     * Kept in a field so the end button, the disconnect branch and onDestroy can all remove the
     * same listener; it is null until the delayed task runs, hence the null checks.
     */
    public ValueEventListener connListener;
    /**
     * Cleared by the first saveCallHistory, so a call is logged once even when both the end button
     * and the disconnect branch run.
     */
    public boolean shouldLogHistory = true;
    public String profileUrl, callDate, pendingId;
    /**
     * Read by updateLevelText to pick the level label.
     */
    public long talkingSeconds;
    public CallLayoutBinding binding;
    /**
     * Both locks are taken in onCreate and given back in onDestroy.
     */
    public PowerManager.WakeLock wakeLock;
    public KeyguardManager.KeyguardLock keyguardLock;

    // Friend Level
    @SuppressLint("WrongConstant")
    public static void updateLevelText(IncomingAudioCallActivity activity) {
        // Thresholds are checked from the top down, so the first bound exceeded wins; the steps
        // are uneven, e.g. 1200 s is over 1199 and gives Level 8, 1600 gives Level 9, 10000 gives
        // Level 20, and anything up to 99, negatives included, gives Level 0.
        long talkingSeconds = activity.talkingSeconds;
        if (talkingSeconds > 9999L)
            activity.binding.friendLevel.setText("Level 20");
        else if (talkingSeconds > 8999)
            activity.binding.friendLevel.setText("Level 19");
        else if (talkingSeconds > 7999)
            activity.binding.friendLevel.setText("Level 18");
        else if (talkingSeconds > 6999)
            activity.binding.friendLevel.setText("Level 17");
        else if (talkingSeconds > 5999)
            activity.binding.friendLevel.setText("Level 16");
        else if (talkingSeconds > 4999)
            activity.binding.friendLevel.setText("Level 15");
        else if (talkingSeconds > 4499)
            activity.binding.friendLevel.setText("Level 14");
        else if (talkingSeconds > 3999)
            activity.binding.friendLevel.setText("Level 13");
        else if (talkingSeconds > 3499)
            activity.binding.friendLevel.setText("Level 12");
        else if (talkingSeconds > 2999)
            activity.binding.friendLevel.setText("Level 11");
        else if (talkingSeconds > 2499)
            activity.binding.friendLevel.setText("Level 10");
        else if (talkingSeconds > 1599)
            activity.binding.friendLevel.setText("Level 9");
        else if (talkingSeconds > 1199)
            activity.binding.friendLevel.setText("Level 8");
        else if (talkingSeconds > 999)
            activity.binding.friendLevel.setText("Level 7");
        else if (talkingSeconds > 699)
            activity.binding.friendLevel.setText("Level 6");
        else if (talkingSeconds > 499)
            activity.binding.friendLevel.setText("Level 5");
        else if (talkingSeconds > 399)
            activity.binding.friendLevel.setText("Level 4");
        else if (talkingSeconds > 299)
            activity.binding.friendLevel.setText("Level 3");
        else if (talkingSeconds > 199)
            activity.binding.friendLevel.setText("Level 2");
        else if (talkingSeconds > 99)
            activity.binding.friendLevel.setText("Level 1");
        else
            activity.binding.friendLevel.setText("Level 0");
    }

    // Short count format, e.g. 1.5 k
    public static String formatCount(long count) {
        // Values under 1000, negatives included, come back as plain digits.
        if (count < 1000) return "" + count;
        // exp counts whole powers of 1000 in count, e.g. 1500 gives log(1500)/log(1000) ≈ 1.06, so
        // exp = 1.
        int exp = (int) (Math.log(count) / Math.log(1000));
        // One decimal is kept and the suffix is taken at exp - 1, so 1500 becomes "1.5 k";
        // String.format without a Locale uses the default locale, which may print a comma as the
        // decimal separator.
        return String.format("%.1f %c", count / Math.pow(1000, exp), "kMGTPE".charAt(exp - 1));
    }

    // Save call history
    public final void saveCallHistory() {
        // Elapsed milliseconds since callStartTime; the conversion below truncates, so 119999 ms
        // gives 1 minute.
        long elapsedMillis = System.currentTimeMillis() - callStartTime;
        long mins = TimeUnit.MILLISECONDS.toMinutes(elapsedMillis);

        // Only the first call inserts a row; later calls compute the minutes but write nothing.
        if (shouldLogHistory) {
            shouldLogHistory = false;
            HistoryModel historyItem = new HistoryModel();
            historyItem.setName(friendName);
            historyItem.setUserID(userId);
            // Stored as the minute count followed by "Min" with no space, e.g. "1Min".
            historyItem.setTalkingtime(mins + "Min");
            // friendName and profileUrl come from the PartnerProfile callback in onCreate; if that
            // has not run yet, the row gets an empty name and a null picture.
            historyItem.setProfile(profileUrl);
            historyItem.setCurrentDateandTime(callDate);

            HistoryDatabaseClass db = HistoryDatabaseClass.getInstance(getApplicationContext());
            db.historyDao().insert(historyItem);
        }
    }

    // Load the call page, or listen for the connection id when signaling is used
    public final void startWebCall() {
        // Without signaling, the bridge is added as "Android" before loadUrl so the loaded page
        // can see it, and the client is set afterwards. With signaling, nothing is loaded here; a
        // ConnectionListener watches the incoming user's connId instead.
        if (!useSignaling) {
            binding.webView.addJavascriptInterface(new AndroidBridge(this), "Android");
            binding.webView.loadUrl("https://callpages.example/voice-call-temp-web/");
            binding.webView.setWebViewClient(new IncomingAudioCallWebViewClient(this));
        } else {
            database.child(incomingUser).child("connId").addValueEventListener(new ConnectionListener(this));
        }
    }

    // Write the connection id for the friend and hide the loading indicator
    public final void waitForConnection() {
        // Writes defaultConnId under the friend's connId, and the loading indicator is hidden once
        // the write succeeds.
        database.child(friendUsername).child("connId").setValue(defaultConnId)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        binding.loadingGroup.setVisibility(View.GONE);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    // A single retry of the same write. Its outcome goes to
                    // ConnectSuccessListener, given the loading group, or to
                    // ConnectFailureListener, given this activity, so a second failure ends there
                    // rather than in another retry.
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Retry connection
                        database.child(friendUsername).child("connId").setValue(defaultConnId)
                                .addOnSuccessListener(new ConnectSuccessListener(binding.loadingGroup))
                                .addOnFailureListener(new ConnectFailureListener(IncomingAudioCallActivity.this));
                    }
                });
    }

    @SuppressLint({"ClickableViewAccessibility", "DefaultLocale", "SimpleDateFormat", "WrongConstant"})
    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // call this statement to keep screen on and to avoid going on sleep mode
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        binding = CallLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // to hide call button for the first 20 sec
        binding.endCallButton.setVisibility(View.GONE);

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The wake lock is acquired without a timeout and is released in onDestroy.
        wakeLock = powerManager.newWakeLock(
                PowerManager.FULL_WAKE_LOCK, getClass().getSimpleName());
        //Acquire the lock
        wakeLock.acquire();

        // The keyguard is disabled for this activity's lifetime and re-enabled in onDestroy.
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        keyguardLock =  keyguardManager.newKeyguardLock(getClass().getSimpleName());
        keyguardLock.disableKeyguard();

        // ExampleService is stopped as the call screen opens, and both teardown paths stop it
        // again.
        stopService( new Intent( this, ExampleService.class ) );
        // show the activity over the lock screen and turn the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
// Call started date
        callDate = new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.getDefault())
                .format(new Date());

        // after 20 sec call button will appears
        new Handler().postDelayed(new Runnable() {
            // Handler() binds to the looper of onCreate's thread, the main thread, so the button
            // is shown on the UI thread after 20000 ms.
            public void run() {
                binding.endCallButton.setVisibility(View.VISIBLE);
            }
        }, 20000);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            public void onAudioFocusChange(int change) {
                // Only a reported focus gain switches the mode to MODE_IN_COMMUNICATION; losses
                // are ignored, and onDestroy restores MODE_NORMAL.
                if (change == AudioManager.AUDIOFOCUS_GAIN) {
                    AudioManager s = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    s.setMode(AudioManager.MODE_IN_COMMUNICATION);
                }
            }
        };
        // Requests lasting focus on the voice-call stream, with the listener above receiving later
        // changes.
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);
        // The disconnect sound is played by both teardown paths before the WebView is destroyed.
        disconnectPlayer = MediaPlayer.create(this, R.raw.disconected);
        auth = FirebaseAuth.getInstance();

            // All call data lives under "Friend Audio": the caller's node at createdBy, and
            // connection ids at a user's connId child.
            database = FirebaseDatabase.getInstance().getReference().child("Friend Audio");
// get username of the called user
            friendUsername = getIntent().getStringExtra("username");

            // The incoming extra must be present, since equals is called on it below.
            String incoming = getIntent().getStringExtra("incoming");
            createdBy = getIntent().getStringExtra("createdBy");
            incomingUser = incoming;
            FirebaseUser currentUser = auth.getCurrentUser();
            // Throws NullPointerException when no user is signed in, before the WebView or any
            // database listener is set up.
            Objects.requireNonNull(currentUser);
            String uid = currentUser.getUid();

            // the other party is whoever of the two is not the current user
            if (incomingUser.equals(uid)) {
                userId = createdBy;
            } else {
                userId = incomingUser;
            }
            // The callback fills friendName and profileUrl, which saveCallHistory writes into the
            // history row.
            callsupport.PartnerProfile.read(userId, (name, picture) -> { friendName = name; profileUrl = picture; });

                        // Initialize the call WebView
                        binding.webView.setWebChromeClient(new GrantAllPermissionsChromeClient());
                        // JavaScript and media playback without a user gesture are enabled so the
                        // page can run and play call audio as soon as it loads.
                        binding.webView.getSettings().setJavaScriptEnabled(true);
                        binding.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                        // This uses the same bridge, URL and client as the non-signaling branch of
                        // startWebCall, so that branch loads the page again.
                        binding.webView.addJavascriptInterface(new AndroidBridge(this), "Android");
                        binding.webView.loadUrl("https://callpages.example/voice-call-temp-web/");
                        binding.webView.setWebViewClient(new IncomingAudioCallWebViewClient(this));
// Handle connection

        new Thread(new Runnable() {
            // The worker thread only posts to the main looper, so the 8000 ms delay and the
            // listener setup both run on the main thread.
            @Override
            public void run() {
                // Start listening to the call node after 8 seconds
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A screen closed in the meantime attaches nothing.
                        if (destroyed) {
                            return;
                        }
                        connListener = new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                // A null value means the caller's node is empty. The sound plays,
                                // the listener is detached so it fires no more, and the user is
                                // sent to MainActivity, with history saved just before.
                                if (snapshot.getValue() == null) {
                                    disconnectPlayer.start();
                                    binding.webView.destroy();
                                    audioManager.abandonAudioFocus(audioFocusListener);
                                    if (connListener != null) {
                                        database.child(createdBy).removeEventListener(connListener);
                                    }
                                    stopService(new Intent(IncomingAudioCallActivity.this, ExampleService.class));
                                    Intent intent = new Intent(IncomingAudioCallActivity.this, MainActivity.class);
                                    saveCallHistory();
                                    startActivity(intent);
                                    // finishAffinity closes this task's activities, which leads to
                                    // onDestroy and its cleanup.
                                    finishAffinity();
                                } else {
                                    // A non-null, non-empty connId starts the web call, guarded by
                                    // webLoaded; updates without one are ignored.
                                    CallBean call = snapshot.getValue(CallBean.class);
                                    if (call.getConnId() != null && !call.getConnId().equals("")) {
                                        if (!webLoaded) {
                                            startWebCall();
                                        }
                                    }
                                }
                            }

                            // Cancellation is ignored here.
                            @SuppressLint("ResourceAsColor")
                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {
                            }
                        };
                        // The listener watches the whole caller node, so any change in it, not
                        // just connId, reaches onDataChange.
                        database.child(createdBy).addValueEventListener(connListener);
                    }
                }, 8000);
            }
        }).start();


// Calling Audio Mute Feature
            binding.micButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap flips micEnabled and hands the new value to the page as a quoted
                    // string, e.g. the first tap runs javascript:toggleAudio("false"); posting to
                    // the WebView runs it on its UI thread.
                    micEnabled = !micEnabled;
                    final String runAnJavaScript = "javascript:toggleAudio(\"" + micEnabled + "\")";
                    binding.webView.post(new LoadUrlRunnable(binding.webView, runAnJavaScript));

                    // The unmute icon is shown while the mic is on, and the mute icon while it is
                    // off.
                    if (micEnabled) {
                        binding.micButton.setImageResource(R.drawable.btn_unmute_normal);
                    } else {
                        binding.micButton.setImageResource(R.drawable.btn_mute_normal);
                    }
                }
            });
//Speaker in and out
            binding.speakerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // speakerEnabled starts true, so the first tap turns the speakerphone off and
                    // shows the silent icon, and the next tap turns it back on.
                    speakerEnabled = !speakerEnabled;
                    if (speakerEnabled) {
                        audioManager.setSpeakerphoneOn(true);
                        binding.speakerButton.setImageResource(R.drawable.sound);
                    } else {
                        audioManager.setSpeakerphoneOn(false);
                        binding.speakerButton.setImageResource(R.drawable.silent);

                    }
                }
            });
//End Call


            binding.endCallButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same teardown as the disconnect branch, plus removing the friend's entry
                    // through CallEntryRemover.
                    disconnectPlayer.start();
                    binding.webView.destroy();
                    if (connListener != null) {
                        database.child(createdBy).removeEventListener(connListener);
                    }
                    audioManager.abandonAudioFocus(audioFocusListener);
                    CallEntryRemover remover = new CallEntryRemover(database);
                    remover.remove(friendUsername);

                    stopService(new Intent(IncomingAudioCallActivity.this, ExampleService.class));
                    Intent intent = new Intent(IncomingAudioCallActivity.this, MainActivity.class);
                    // History is saved before MainActivity starts, and shouldLogHistory prevents a
                    // second row if the disconnect branch also runs.
                    saveCallHistory();
                    startActivity(intent);
                    finishAffinity();
                }
            });
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Set first so the 8-second task, if still pending, sees it.
        destroyed = true;
        // The wake lock is released only if it is still held.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        keyguardLock.reenableKeyguard();
        binding.webView.destroy();
        // The listener is removed before the caller's node is cleared, so that write does not
        // trigger the disconnect branch on this screen.
        if (connListener != null) {
            database.child(createdBy).removeEventListener(connListener);
        }
        database.child(createdBy).setValue(null);

        audioManager.abandonAudioFocus(audioFocusListener);
        // Speaker and call mode go back to normal once the call is over.
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        // The friend's entry is removed here as well as by the end button, so leaving the screen
        // by another path still clears it.
        CallEntryRemover remover = new CallEntryRemover(database);
        remover.remove(friendUsername);
        finish();
    }

    @Override
    public final void onBackPressed() {
        // back is ignored during a call
    }
}
