/*
 * Runs the answering side of an audio call inside a WebView that loads the call page for the
 * creator's id. It also watches that call's database entry so it can tell when the call is gone.
 * onCreate wakes and unlocks the screen, works out the friend's id from the intent extras and
 * loads the page. It then wires the page's permission and file-chooser callbacks and registers the
 * connection listener on the creatorId child of "Friend Audio". Once the friend's name arrives, it
 * starts a foreground service. The end button and a vanished entry both tear down the page and
 * audio focus, then call endCall, which records one history row and returns to MainActivity;
 * onDestroy releases the locks, clears the entry and restores normal audio.
 */
package com.galbevia.pansare.activities.incomingaudiocall;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import callcleanup.CallEntryRemover;

import com.google.firebase.auth.FirebaseAuth;
import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.R;
import com.galbevia.pansare.history.HistoryDatabaseClass;
import com.galbevia.pansare.services.ExampleService;

import database.DatabaseRefs;

import databinding.ActivityNewMeetingBinding;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.galbevia.pansare.bean.HistoryModel;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import utils.IdGenerator;

import web.LoadUrlRunnable;
import com.galbevia.pansare.LongClickBlocker;

/**
 * Fields are shared between the listeners built in onCreate and the three teardown paths (end
 * button, connection listener, onDestroy), which is why they live on the instance.
 */
public class NewIncomingAudioCallActivity extends AppCompatActivity {

    public ActivityNewMeetingBinding binding;
    /**
     * Starts empty but is overwritten by the "incoming" extra, which may be null; friendUserId is
     * only assigned when this extra is non-null.
     */
    public String incomingUserId = "";
    /**
     * creatorId keys both the watched call entry and the page URL; friendUserId is the other party
     * and is used for profile lookups, the history row and the button's entry removal.
     */
    public String creatorId, currentUserId, friendUserId;
    public DatabaseReference callRef;
    public ValueEventListener connectionListener;
    public MediaPlayer disconnectSound;
    public boolean speakerOff = false;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    public AudioManager audioManager;
    public boolean muted = false;
    /**
     * Stays true until endCall writes the history row, so the button and listener paths together
     * write at most one row per activity instance.
     */
    public boolean historyPending = true;
    public String callTimeText;
    /**
     * Filled asynchronously by the profile lookups; if endCall runs before they arrive, the
     * history row is written with null name or picture.
     */
    public String friendName;
    public String friendProfileUrl;
    /**
     * The page's pending file callback, held from onShowFileChooser until onActivityResult answers
     * it and clears it.
     */
    public ValueCallback<Uri[]> mfilePathCallback;
    /**
     * The page's pending media request, held from onPermissionRequest until it is granted or
     * denied; it is set back to null after each answer so it is answered only once.
     */
    public PermissionRequest mPermissionRequest;
    /**
     * Both locks are acquired in onCreate and released in onDestroy.
     */
    public PowerManager.WakeLock wakeLock;
    public KeyguardManager.KeyguardLock keyguardLock;
    /**
     * Writes a history row with talking time "0Min" and the start time from onCreate on the
     * calling thread, which is the UI thread for both shown callers. It then stops the call
     * service and opens MainActivity.
     */
    public final void endCall() {
        if (historyPending) {
            historyPending = false;
            HistoryModel call = new HistoryModel();
            call.setName(friendName);
            call.setUserID(friendUserId);
            call.setTalkingtime("0Min");
            call.setProfile(friendProfileUrl);
            call.setCurrentDateandTime(callTimeText);
            HistoryDatabaseClass.getInstance(getApplicationContext()).historyDao().insert(call);
        }
        Intent serviceIntent = new Intent(this, ExampleService.class);
        stopService(serviceIntent);
        startActivity(new Intent(NewIncomingAudioCallActivity.this, MainActivity.class));
        // finishAffinity closes this activity and any below it with the same affinity in the task,
        // so the call screen is not left on the back stack.
        finishAffinity();
    }

    /**
     * Compares only the scheme and host, ignoring letter case, of the page's origin with those of
     * the stored "audiourl" preference; port and path are not compared. A null origin, or a
     * preference that parses to no host or scheme, gives false. The same host differing only in
     * case matches, while the same host over a different scheme does not.
     */
    static boolean isCallOrigin(Context context, Uri origin) {
        if (origin == null) {
            return false;
        }
        Uri base = Uri.parse(IdGenerator.getPref(context, "audiourl"));
        return base.getHost() != null && base.getHost().equalsIgnoreCase(origin.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(origin.getScheme());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // 101 here is the file chooser started in onShowFileChooser; the same number for the
        // microphone prompt arrives through onRequestPermissionsResult instead.
        if (requestCode == 101)
        {
            // A cancelled chooser answers the page with null, so its file input works again.
            if (resultCode != RESULT_OK && mfilePathCallback != null)
            {
                mfilePathCallback.onReceiveValue(null);
                mfilePathCallback = null;
            }
            // After a cancel the callback has already been answered above, so nothing is left to
            // parse.
            if(resultCode != RESULT_OK)
            {
                return;
            }

            // FileChooserParams.parseResult exists from API 21, so the chosen files are turned
            // into the Uri array only there.
            if (mfilePathCallback != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            {
                mfilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                mfilePathCallback = null;
            }
        }
    }

    /**
     * Answers the call page's stored request once the user has chosen on the camera (1001) or
     * microphone (101) prompt: granted when allowed, denied when refused. An empty result, a prompt
     * that was not shown, leaves it to the other prompt.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ((requestCode == 101 || requestCode == 1001) && mPermissionRequest != null && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPermissionRequest.grant(mPermissionRequest.getResources());
            } else {
                mPermissionRequest.deny();
            }
            // Clearing the request keeps a later prompt result, such as a camera prompt after a
            // microphone one, from answering it a second time.
            mPermissionRequest = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_SECURE blocks screenshots and showing the window on non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        binding = ActivityNewMeetingBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // The wake lock is acquired without a timeout and is released in onDestroy.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, getClass().getSimpleName());
        wakeLock.acquire();

        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        keyguardLock = keyguardManager.newKeyguardLock(getClass().getSimpleName());
        // The keyguard is disabled for the whole call and reenabled in onDestroy.
        keyguardLock.disableKeyguard();

        // These flags let the window show above the lock screen and turn the screen on when an
        // incoming call starts it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        callTimeText = new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.getDefault()).format(new Date());
        disconnectSound = MediaPlayer.create(this, R.raw.disconected);
        // Call entries sit under this node keyed by creatorId; the listener, the button and
        // onDestroy all address callRef.child(creatorId).
        callRef = DatabaseRefs.reference("Friend Audio");

        // getUid is null when no user is signed in; then the equals check below is false and the
        // incoming id becomes the friend.
        currentUserId = FirebaseAuth.getInstance().getUid();

        binding.cameraButton.setVisibility(View.GONE);
        binding.switchCameraButton.setVisibility(View.GONE);
        binding.videoContainer.setVisibility(View.GONE);
        binding.localVideoView.setVisibility(View.GONE);



        incomingUserId = getIntent().getStringExtra("incoming");
        creatorId = getIntent().getStringExtra("createdBy");

        // Example: with current uid A, incoming A and createdBy B, the friend is B; with incoming
        // C, the friend is C. A null incoming extra leaves friendUserId null.
        if (incomingUserId != null) {
            if (incomingUserId.equals(currentUserId)) {
                // if the incoming id is the current user, the friend is the one who created the call
                friendUserId = creatorId;
            } else {
                friendUserId = incomingUserId;
            }
        }
        WebView view = findViewById(R.id.mwebview);
        WebSettings settings = view.getSettings();
        settings.setBuiltInZoomControls(true);

        view.setWebViewClient(new WebViewClient());

        settings.setSupportZoom(false);

        //sets the user agent
        String userAgent = settings.getUserAgentString();
        // The user agent becomes the default string followed by a bracketed app tag, so the call
        // page can tell requests from this app.
        settings.setUserAgentString(String.format("%s [%s/%s]", userAgent, "App Android", "2.3.35"));

        LongClickBlocker longClickBlocker = new LongClickBlocker();
        view.setOnLongClickListener(longClickBlocker);

        //complete url
        String url = IdGenerator.getPref(this, "audiourl") + "ot" + Uri.encode(creatorId) + "?userName=" + IdGenerator.getPref(this, "userName");

        //loads the url
        view.setLongClickable(false);
        view.getSettings().setJavaScriptEnabled(true);
        // Lets the page's call audio start without the user tapping inside the page.
        view.getSettings().setMediaPlaybackRequiresUserGesture(false);
        settings.setDomStorageEnabled(true);
        view.loadUrl(url);

        // Replaces the plain client set above, so only this one stays active. A load error blanks
        // the page and shows a toast.
        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                view.loadUrl("about:blank");
                ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                if (cm != null) {
                    NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
                    if (networkInfo != null)
                        for (int i = 0; i < networkInfo.length; i++) {
                            if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                                break;
                            }
                        }
                }
                Toast.makeText(NewIncomingAudioCallActivity.this, "Error occurred, please check network connectivity", Toast.LENGTH_SHORT).show();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        // Returning true from onShowFileChooser means the app must answer the callback, which
        // onActivityResult does for request code 101.
        view.setWebChromeClient(new WebChromeClient() {

            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {


                mfilePathCallback = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                startActivityForResult(intent, 101);
                return true;
            }
        });
        // The end button only becomes visible 20000 ms after creation; the Handler posts to the UI
        // thread's looper because it is created in onCreate.
        new Handler().postDelayed(() -> binding.endCallButton.setVisibility(View.VISIBLE), 20000);
        // binding.webView is the view found by R.id.mwebview: this client keeps its file chooser.
        binding.webView.setWebChromeClient(new web.FileChooserChromeClient(this) {

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Requests from any other origin are denied before any system prompt is shown.
                if (!isCallOrigin(NewIncomingAudioCallActivity.this, request.getOrigin())) {
                    request.deny();
                    return;
                }
                // Stored so that onRequestPermissionsResult or the audio branch below can answer
                // it.
                mPermissionRequest = request;
                final String[] requestedResources = request.getResources();
                // Each resource is handled in array order. With RECORD_AUDIO already held and a
                // request for audio and video, the audio case grants both and clears the request.
                // The camera prompt's result then finds nothing to answer, whichever case ran
                // first.
                for (String resource : requestedResources) {
                    switch (resource) {
                        // camera
                        case PermissionRequest.RESOURCE_VIDEO_CAPTURE:
                            // In this case, web chrome client should request permssion user for uses camera
                            ActivityCompat.requestPermissions(NewIncomingAudioCallActivity.this, new String[]{Manifest.permission.CAMERA}, 1001);
                            // Leaves only the switch; the loop goes on to the next requested
                            // resource.
                            break;
                        // microphone
                        case PermissionRequest.RESOURCE_AUDIO_CAPTURE: {
                            // In this case, web chrome client should request permssion user for uses microphone
                            if (request != null) {
                                Activity activity = NewIncomingAudioCallActivity.this;
                                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    // Should we show an explanation?
                                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
                                        // No explanation needed; request the permission
                                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 101);
                                    }
                                    // With a rationale due no prompt is shown, so the page's
                                    // request is refused.
                                    else {
                                        mPermissionRequest.deny();
                                        mPermissionRequest = null;
                                    }
                                } else {
                                    // All requested resources are granted together, including
                                    // video, once RECORD_AUDIO is already held. When the
                                    // permission is missing, the prompt's result or the
                                    // rationale branch above answers the request.
                                    mPermissionRequest.grant(mPermissionRequest.getResources());
                                    mPermissionRequest = null;
                                }
                            }
                        }
                    }
                }
            }
        });

        // Firebase calls onDataChange once with the current value on registration and again on
        // each change. If the entry is already missing when the listener is added, the call ends
        // at once.
        connectionListener = new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {

            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                boolean stateInformation;
                stateInformation = snapshot.exists();
                if (!stateInformation) {
                    // Teardown runs on the UI thread because it touches the WebView and views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            disconnectSound.start();
                            binding.webView.destroy();

                            audioManager.abandonAudioFocus(audioFocusListener);
                            // Detaching stops further changes to the entry from starting this
                            // teardown again.
                            if (connectionListener != null) {
                                callRef.child(creatorId).removeEventListener(connectionListener);
                            }

                            endCall();
                        }
                    });

                }
            }
        };
        // The listener is removed in three places: here on remote hangup, by the end button and in
        // onDestroy.
        callRef.child(creatorId).addValueEventListener(connectionListener);
        // show service here
        FirebaseDatabase.getInstance().getReference()
                .child("profiles")
                .child(friendUserId)
                .child("name")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onCancelled(DatabaseError error) {

                    }

                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        if (snapshot != null && snapshot.getValue() != null) {
                            friendName = snapshot.getValue().toString();
                            binding.friendNameText.setText(snapshot.getValue().toString());
                            Intent serviceIntent = new Intent(NewIncomingAudioCallActivity.this, ExampleService.class);
                            serviceIntent.putExtra("friendname", "Active Call " + snapshot.getValue().toString());
                            ContextCompat.startForegroundService(NewIncomingAudioCallActivity.this, serviceIntent);
                        }
                    }
                });
        // A single read of the friend's picture URL, kept for the history row and loaded into the
        // image with the application context.
        FirebaseDatabase.getInstance().getReference()
                .child("profiles")
                .child(friendUserId)
                .child("profile")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onCancelled(DatabaseError error) {

                    }

                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        if (snapshot != null && snapshot.getValue() != null) {
                            friendProfileUrl = snapshot.getValue().toString();
                            com.bumptech.glide.Glide.with(getApplicationContext()).load(snapshot.getValue().toString()).into(binding.friendImage);
                        }
                    }
                });
        // On regaining focus the audio mode is switched to in-communication; onDestroy sets it
        // back to normal.
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                }
            }
        };


        binding.muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // muted holds the current state. Muting sends toggleAudio("false") and unmuting
                // sends toggleAudio("true") as javascript: URLs posted to the WebView's queue.
                if (muted) {
                    muted = false;
                    String jsEvent = "javascript:toggleAudio(\"true\")";
                    binding.webView.post(new LoadUrlRunnable(binding.webView, jsEvent));
                    binding.muteButton.setImageResource(R.drawable.btn_unmute_normal);
                } else {
                    muted = true;
                    String jsEvent = "javascript:toggleAudio(\"false\")";
                    binding.webView.post(new LoadUrlRunnable(binding.webView, jsEvent));
                    binding.muteButton.setImageResource(R.drawable.btn_mute_normal);
                }
            }
        });

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested for the voice-call stream; the returned result is not checked before
        // the call goes on.
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);

        binding.speakerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // speakerOff starts false and the speaker is not set at startup, so the first tap
                // turns the speaker off and shows the silent icon.
                if (speakerOff) {
                    audioManager.setSpeakerphoneOn(true);
                    speakerOff = false;
                    binding.speakerButton.setImageResource(R.drawable.sound);
                } else {
                    speakerOff = true;
                    audioManager.setSpeakerphoneOn(false);
                    binding.speakerButton.setImageResource(R.drawable.silent);
                }
            }
        });


        binding.endCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                disconnectSound.start();
                binding.webView.destroy();
                // The listener is detached before the remover runs, so a change the remover makes
                // to the watched entry does not start the listener's own teardown as well.
                if (connectionListener != null) {
                    callRef.child(creatorId).removeEventListener(connectionListener);
                }
                audioManager.abandonAudioFocus(audioFocusListener);
                CallEntryRemover entryRemover = new CallEntryRemover(callRef);
                // The button removes the entry for friendUserId, while onDestroy removes the one
                // for creatorId.
                entryRemover.remove(friendUserId);
                NewIncomingAudioCallActivity.this.endCall();


            }
        });
    }

    /**
     * Runs after endCall's finishAffinity and on any other destruction, so it releases what
     * onCreate acquired whichever way the call ended.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releasing a reference-counted wake lock that is not held throws, hence the isHeld check.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        keyguardLock.reenableKeyguard();
        binding.webView.destroy();
        if (connectionListener != null) {
            callRef.child(creatorId).removeEventListener(connectionListener);
        }
        // Deleting the creatorId entry is how the end of the call is written back to the database.
        callRef.child(creatorId).setValue(null);

        audioManager.abandonAudioFocus(audioFocusListener);
        // Speaker and call mode go back to normal once the call is over.
        audioManager.setSpeakerphoneOn(false);
        // Restores the mode that the focus listener may have set to in-communication.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        CallEntryRemover entryRemover = new CallEntryRemover(callRef);
        entryRemover.remove(creatorId);
        finish();

    }

    @Override
    public final void onPause() {
        super.onPause();

    }

    /**
     * Back is ignored; the call screen closes through the end button, a vanished entry, or other
     * destruction.
     */
    @Override
    public final void onBackPressed() {
    }
}
