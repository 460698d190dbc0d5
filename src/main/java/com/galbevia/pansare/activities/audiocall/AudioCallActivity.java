/*
 * Runs a one-to-one voice call in a WebView page and tracks it through entries under "Audio Final"
 * in Firebase Realtime Database. onCreate keeps the screen awake over the lock screen, picks the
 * partner id from the intent extras, loads the call page with a JavaScript bridge, and after 8
 * seconds watches the createdBy entry. When that entry turns null, or the user presses end, the
 * call is torn down and endCallAndReport runs. That method turns the server time into whole talk
 * minutes, updates counters under "profiles", saves one local history row and opens the feedback
 * screen. onDestroy gives back the wake, keyguard and audio state and clears the database entries.
 */
package com.galbevia.pansare.activities.audiocall;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.galbevia.pansare.R;
import com.galbevia.pansare.activities.FeedbackActivity;
import com.galbevia.pansare.history.HistoryDatabaseClass;
import com.galbevia.pansare.services.ExampleService;
import com.galbevia.pansare.user.UserProfileActivity;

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

import com.google.android.gms.tasks.OnSuccessListener;

import callsupport.ConnectFailureListener;
import callsupport.ConnectSuccessListener;
import app.listeners.GrantAllPermissionsChromeClient;
import callsupport.CallWebViewClient;
import web.LoadUrlRunnable;

import databinding.CallLayoutBinding;
import callcleanup.CallEntryRemover;
import jsbridge.CallJsBridge;
import com.galbevia.pansare.bean.HistoryModel;

public class AudioCallActivity extends AppCompatActivity {
    public CallLayoutBinding binding;
    /**
     * connId is written under the username entry by markConnected; username is also the key that
     * CallEntryRemover deletes when the call ends.
     */
    public String connId = "", username = "", incoming = "";
    /**
     * audioEnabled and speakerOn are flipped by the mic and speaker buttons before the page or the
     * AudioManager is updated.
     */
    public boolean callStarted = false, audioEnabled = true, speakerOn = true;
    public DatabaseReference databaseRef;
    public FirebaseAuth auth;
    /**
     * createdBy names the watched entry under "Audio Final"; hisId is the partner uid chosen in
     * onCreate.
     */
    public String createdBy, hisId;
    public long talkTime;
    public int talkingMinutes;
    /**
     * Set in onDestroy so that the delayed listener attach in onCreate does nothing once the
     * screen has gone.
     */
    public boolean isDestroyed = false;
    public String friendName = "";
    public String friendProfile = "";
    /**
     * Compared with the estimated server time in milliseconds; while it stays 0, endCallAndReport
     * counts no minutes.
     */
    public double callStartTime = 0;

    public AudioFocusHandler audioFocusHandler;


    /**
     * Stays null until the 8 second delay has passed, so every removal checks it first.
     */
    public ValueEventListener callStateListener;

    public static final int NO_FLAGS = 0;
    public String friendUid = "";
    public String currentDateTime, pendingKey;
    public MediaPlayer disconnectSound;
    /**
     * Makes sure only one history row is inserted, even if the server-offset listener fires more
     * than once.
     */
    public boolean shouldSaveHistory = true;
    public AudioManager audioManager;
    public PowerManager.WakeLock wakeLock;
    public KeyguardManager.KeyguardLock keyguardLock;

    /**
     * Puts the audio mode back to in-communication when focus is regained; all other focus changes
     * are ignored.
     */
    public class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        }
    }

    /**
     * Checks thresholds from the highest down and the first match wins. For example, 1200 fails ">
     * 1599" but passes "> 1199", giving Level 8. A value of 100 gives Level 1 and 99 gives Level
     * 0. The steps are 100 wide at the low end and 1000 wide above 4999.
     */
    public static void updateLevelLabel(AudioCallActivity audioCallActivity) {
        if (audioCallActivity.talkTime > 9999) {
            audioCallActivity.binding.friendLevel.setText("Level 20");
        } else if (audioCallActivity.talkTime > 8999) {
            audioCallActivity.binding.friendLevel.setText("Level 19");
        } else if (audioCallActivity.talkTime > 7999) {
            audioCallActivity.binding.friendLevel.setText("Level 18");
        } else if (audioCallActivity.talkTime > 6999) {
            audioCallActivity.binding.friendLevel.setText("Level 17");
        } else if (audioCallActivity.talkTime > 5999) {
            audioCallActivity.binding.friendLevel.setText("Level 16");
        } else if (audioCallActivity.talkTime > 4999) {
            audioCallActivity.binding.friendLevel.setText("Level 15");
        } else if (audioCallActivity.talkTime > 4499) {
            audioCallActivity.binding.friendLevel.setText("Level 14");
        } else if (audioCallActivity.talkTime > 3999) {
            audioCallActivity.binding.friendLevel.setText("Level 13");
        } else if (audioCallActivity.talkTime > 3499) {
            audioCallActivity.binding.friendLevel.setText("Level 12");
        } else if (audioCallActivity.talkTime > 2999) {
            audioCallActivity.binding.friendLevel.setText("Level 11");
        } else if (audioCallActivity.talkTime > 2499) {
            audioCallActivity.binding.friendLevel.setText("Level 10");
        } else if (audioCallActivity.talkTime > 1599) {
            audioCallActivity.binding.friendLevel.setText("Level 9");
        } else if (audioCallActivity.talkTime > 1199) {
            audioCallActivity.binding.friendLevel.setText("Level 8");
        } else if (audioCallActivity.talkTime > 999) {
            audioCallActivity.binding.friendLevel.setText("Level 7");
        } else if (audioCallActivity.talkTime > 699) {
            audioCallActivity.binding.friendLevel.setText("Level 6");
        } else if (audioCallActivity.talkTime > 499) {
            audioCallActivity.binding.friendLevel.setText("Level 5");
        } else if (audioCallActivity.talkTime > 399) {
            audioCallActivity.binding.friendLevel.setText("Level 4");
        } else if (audioCallActivity.talkTime > 299) {
            audioCallActivity.binding.friendLevel.setText("Level 3");
        } else if (audioCallActivity.talkTime > 199) {
            audioCallActivity.binding.friendLevel.setText("Level 2");
        } else if (audioCallActivity.talkTime > 99) {
            audioCallActivity.binding.friendLevel.setText("Level 1");
        } else {
            audioCallActivity.binding.friendLevel.setText("Level 0");
        }
    }

    /**
     * exp is floor(log base 1000 of count), and it picks both the divisor and the suffix letter.
     * For example, 1500 gives exp 1 and "1.5 k", and 2,500,000 gives exp 2 and "2.5 M". Values
     * below 1000 come back as plain digits. String.format uses the default locale, so the decimal
     * mark can be a comma.
     */
    public static String formatCount(long count) {
        if (count < 1000) return "" + count;
        int exp = (int) (Math.log(count) / Math.log(1000));
        return String.format("%.1f %c", count / Math.pow(1000, exp), "kMGTPE".charAt(exp - 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE
                );

        binding = CallLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The end button stays hidden for the first 20 seconds; the postDelayed call below shows
        // it again.
        binding.endCallButton.setVisibility(View.GONE);
        Handler handler = new Handler();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The wake lock and keyguard lock are taken here and are released in onDestroy of this
        // class.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, this.getClass().getSimpleName());
        // acquire() has no timeout, so the lock stays held until onDestroy releases it.
        wakeLock.acquire();
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        keyguardLock = keyguardManager.newKeyguardLock(this.getClass().getSimpleName());
        keyguardLock.disableKeyguard();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Locale locale = Locale.getDefault();
        // Taken once when the screen opens and stored as the call time in the history row.
        currentDateTime = new SimpleDateFormat("HH:mm dd/MM/yyyy", locale).format(new Date());

        handler.postDelayed(() -> binding.endCallButton.setVisibility(View.VISIBLE), 20000);

        audioFocusHandler = new AudioFocusHandler();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested on the voice-call stream; AudioFocusHandler reacts when focus comes
        // back.
        audioManager.requestAudioFocus(audioFocusHandler, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);
        disconnectSound = MediaPlayer.create(this, R.raw.disconected);


        auth = FirebaseAuth.getInstance();
        databaseRef = FirebaseDatabase.getInstance().getReference().child("Audio Final");

        username = getIntent().getStringExtra("username");
        String incoming = getIntent().getStringExtra("incoming");
        createdBy = getIntent().getStringExtra("createdBy");
        this.incoming = incoming;

        com.google.firebase.auth.FirebaseUser firebaseUser = auth.getCurrentUser();
        // Throws NullPointerException when no user is signed in, so this screen needs a logged-in
        // user.
        Objects.requireNonNull(firebaseUser);
        String uid = firebaseUser.getUid();


        // The rest of the call setup only runs when the caller id was passed in
        if (incoming != null) {
            // If the incoming id is our own uid, the partner is the creator; otherwise the partner
            // is the incoming id. For example, own uid "A", incoming "A" and createdBy "B" give
            // hisId "B".
            if (incoming.equals(uid)) {
                hisId = createdBy;
            } else {
                hisId = incoming;
            }

            friendUid = hisId;
            // Name and picture arrive through the callback; if the call ends before that, the
            // history row and feedback extras carry empty strings.
            callsupport.PartnerProfile.read(hisId, (name, picture) -> { friendName = name; friendProfile = picture; });



            binding.webView.setWebChromeClient(new GrantAllPermissionsChromeClient());
            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            // The page's JavaScript reaches this activity through the object named "Android".
            binding.webView.addJavascriptInterface(new CallJsBridge(this), "Android");
            binding.webView.loadUrl("https://callpage.example/voice-call-temp-web/");
            binding.webView.setWebViewClient(new CallWebViewClient(this));


            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The new thread only posts to the main looper, so the 8 second wait and the
                    // listener attach both happen on the main thread.
                    new Handler(getMainLooper()).postDelayed(() -> {
                        // A screen closed in the meantime attaches nothing.
                        if (isDestroyed)
                            return;
                        callStateListener = new ValueEventListener() {
                            @Override
                            public void onCancelled(DatabaseError error) {
                                // Not In Use
                            }

                            @Override
                            public void onDataChange(DataSnapshot snapshot) {
                                Object value = snapshot.getValue();
                                // A null snapshot means the call entry was removed, so the other
                                // side ended the call and this side tears down and reports.
                                if (value == null) {
                                    runOnUiThread(() -> {
                                        disconnectSound.start();
                                        binding.webView.destroy();
                                        audioManager.abandonAudioFocus(audioFocusHandler);
                                        if(callStateListener != null)
                                            databaseRef.child(createdBy).removeEventListener(callStateListener);
                                        endCallAndReport();
                                    });
                                }
                            }
                        };
                        databaseRef.child(createdBy).addValueEventListener(callStateListener);
                    }, 8000);
                }
            }).start();


            binding.userProfileButton.setOnClickListener(v -> {
                final Intent intent = new Intent(AudioCallActivity.this, UserProfileActivity.class);
                intent.putExtra("hisId", hisId);
                startActivity(intent);
            });

            binding.micButton.setOnClickListener(v -> {
                audioEnabled = !audioEnabled;
                // The boolean goes to the page as a quoted string, for example
                // toggleAudio("false").
                String jsToCall = "javascript:toggleAudio(\"" + audioEnabled + "\")";
                binding.webView.post(new LoadUrlRunnable(binding.webView, jsToCall));
                if (audioEnabled) {
                    binding.micButton.setImageResource(R.drawable.btn_unmute_normal);
                } else {
                    binding.micButton.setImageResource(R.drawable.btn_mute_normal);
                }
            });

            binding.speakerButton.setOnClickListener(v -> {
                speakerOn = !speakerOn;
                if (speakerOn) {
                    audioManager.setSpeakerphoneOn(true);
                    binding.speakerButton.setImageResource(R.drawable.sound);
                } else {
                    audioManager.setSpeakerphoneOn(false);
                    binding.speakerButton.setImageResource(R.drawable.silent);
                }
            });
            binding.endCallButton.setOnClickListener(v -> {
                disconnectSound.start();
                // Teardown order: stop the page audio, detach the watcher, give up focus, remove
                // this user's entry under "Audio Final", then report.
                binding.webView.destroy();

                if(callStateListener != null)
                    databaseRef.child(createdBy).removeEventListener(callStateListener);
                audioManager.abandonAudioFocus(audioFocusHandler);
                // Deletes the entry keyed by this user's username, alongside the createdBy entry
                // that onDestroy clears.
                CallEntryRemover entryRemover = new CallEntryRemover(databaseRef);
                entryRemover.remove(username);

                endCallAndReport();
            });
        }
    }

    /**
     * Increments opentalks right away, then waits for the server clock offset before it works out
     * minutes, saves history and moves to feedback.
     */
    public final void endCallAndReport() {
        DatabaseReference profilesReference = FirebaseDatabase.getInstance().getReference().child("profiles");
        DatabaseReference userReference = profilesReference.child(auth.getUid());
        userReference.child("opentalks").setValue(ServerValue.increment(1));
        // This listener stays attached after its first answer; only the history insert is guarded
        // against a repeat.
        FirebaseDatabase.getInstance().getReference(".info/serverTimeOffset").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The offset is in milliseconds and is added to the local clock to estimate server
                // time.
                double offset = snapshot.getValue(Double.class);
                if (callStartTime != 0) {
                    double estimatedServerTimeMs = System.currentTimeMillis() + offset;
                    double endTime = estimatedServerTimeMs;
                    double diff = endTime - callStartTime;
                    // diff is in milliseconds; 150000 ms gives 2 minutes, always rounded down.
                    long diffMillis = (long) (diff);
                    // toMinutes truncates, so 59,999 ms gives 0 minutes and 60,000 ms gives 1
                    // minute.
                    long minutesTimeGap = TimeUnit.MILLISECONDS.toMinutes(diffMillis);
                    talkingMinutes = (int) (minutesTimeGap);
                    Log.d("AudioCallActivityTAG", "onDataChange: " + talkingMinutes);
                    userReference.child("talkingmin").setValue(ServerValue.increment(minutesTimeGap));
                }


                // Stays 0 when callStartTime was never set, so the history row then reads "0Min".
                int talkingTime = talkingMinutes;

                if (shouldSaveHistory) {
                    shouldSaveHistory = false;
                    HistoryModel callHistoryItem = new HistoryModel();
                    callHistoryItem.setName(friendName);
                    callHistoryItem.setUserID(friendUid);
                    callHistoryItem.setTalkingtime(talkingTime + "Min");
                    callHistoryItem.setProfile(friendProfile);
                    callHistoryItem.setCurrentDateandTime(currentDateTime);
                    HistoryDatabaseClass.getInstance(getApplicationContext())
                            .historyDao().insert(callHistoryItem);
                }

                // The ExampleService is stopped before the feedback screen opens, and
                // finishAffinity closes this task's activities below it.
                stopService(new Intent(AudioCallActivity.this, ExampleService.class));
                final Intent intent = new Intent(AudioCallActivity.this, FeedbackActivity.class);
                intent.putExtra("frienduid", friendUid);
                intent.putExtra("friendname", friendName);
                intent.putExtra("friendprofile", friendProfile);
                intent.putExtra("talkingmin", talkingTime);
                intent.putExtra("callendbyme", true);
                intent.putExtra("call_type", "audio");
                startActivity(intent);
                finishAffinity();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                System.err.println("Listener was cancelled");
            }
        });
    }

    /**
     * Writes connId under this user's entry. On success the loading views are hidden. On failure
     * the write is tried once more, with the result handed to the callsupport connect listeners.
     */
    public final void markConnected() {
        databaseRef.child(username).child("connId").setValue(connId)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) { binding.loadingGroup.setVisibility(View.GONE); }
                }).addOnFailureListener(e -> databaseRef.child(username).child("connId").setValue(connId)
                        .addOnSuccessListener(new ConnectSuccessListener(AudioCallActivity.this))
                        .addOnFailureListener(new ConnectFailureListener(AudioCallActivity.this)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        if (wakeLock.isHeld())
            wakeLock.release();
        keyguardLock.reenableKeyguard();
        binding.webView.destroy();
        if(callStateListener != null)
            databaseRef.child(createdBy).removeEventListener(callStateListener);
        // Clearing the createdBy entry is what the other side's null-value listener reacts to.
        databaseRef.child(createdBy).setValue(null);
        audioManager.abandonAudioFocus(audioFocusHandler);
        // Speaker and call mode go back to normal once the call is over.
        audioManager.setSpeakerphoneOn(false);
        // Speakerphone and call mode go back to normal here, whichever way the call ended.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        CallEntryRemover entryRemover = new CallEntryRemover(databaseRef);
        entryRemover.remove(username);
        finish();
    }
    /**
     * Back presses are ignored, so the call ends only through the end button, a remote hang-up or
     * destruction of the activity.
     */
    @Override
    public final void onBackPressed() {
        //Do nothing
    }
}
