/*
 * Shows a "Connecting..." screen with a friend's name and picture taken from the launching intent,
 * then starts an audio or a video call task on a background thread, chosen by the "Call_Type"
 * extra. Each task receives the activity itself and can use its public fields and methods, such as
 * the HTTP client and sendPush. The signed-in user's profile name is read once into ownName.
 * Reject runs endCall, which stops any ringtone, detaches the call-entry listener, deletes this
 * user's entry under the audio or video node and closes the screen.
 */
package com.galbevia.pansare.activities.incomingaudiocall;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;

import databinding.ActivityOutgoingConnectingBinding;

import callcleanup.CallEntryRemover;

import callsupport.AudioCallTask;
import callsupport.VideoCallTask;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import java.io.IOException;

public class IncomingAudioConnectingActivity extends AppCompatActivity {

    public static final int DEFAULT_CALL_FLAGS = 0;

    public OkHttpClient httpClient;
    public ActivityOutgoingConnectingBinding binding;

    public FirebaseAuth auth;
    public FirebaseDatabase database;

    public String userId;
    public String friendName, friendUsername, friendProfile, ownName, callType;
    public DatabaseReference userRef, friendRef;

    public MediaPlayer mediaPlayer;

    public Boolean callEnded = false, ringing = false;
    public ValueEventListener callEntryListener;
    public String unusedText;


    /**
     * callType must be non-null; for any value other than the two names, friendRef keeps whatever
     * it held before. userRef must be set whenever callEntryListener is, and callEnded is set true
     * before finish().
     */
    public static void endCall(final IncomingAudioConnectingActivity activity) {
        activity.stopRingtone();

        if (activity.callEntryListener != null) {
            activity.userRef.child(activity.auth.getUid()).removeEventListener(activity.callEntryListener);
        }


        if(activity.callType.equals("AudioCall")) {
            activity.friendRef = FirebaseDatabase.getInstance().getReference().child("Friend Audio");
        }else if (activity.callType.equals("VideoCall")) {
            activity.friendRef = FirebaseDatabase.getInstance().getReference().child("Friend Video");
        }

        new CallEntryRemover(activity.friendRef).remove(activity.auth.getUid());
        activity.callEnded = true;

        activity.finish();

    }

    // posts the JSON payload and returns the response body as text
    public final String sendPush(String json) throws IOException {
        // an unparsable media type leaves JSON null
        MediaType JSON = null;
        try {
            JSON = MediaType.get("application/json; charset=utf-8");
        } catch (IllegalArgumentException ignored) {
        }
        // When JSON is null, the body is built without a content type.
        RequestBody body = RequestBody.create(JSON, json);
        Request.Builder request = new Request.Builder();
        request.url("https://fcm.googleapis.com/fcm/send");
        request.method("POST", body);
        request.addHeader("Authorization", "key=YOUR_FCM_SERVER_KEY");
        return httpClient.newCall(request.build()).execute().body().string();
    }

    /**
     * Acts only when ringing is set and the player is playing; after stop, reset and release the
     * player cannot be started again, and a paused player is left untouched.
     */
    public final void stopRingtone() {
        if (ringing) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The display stays lit while connecting.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        binding = ActivityOutgoingConnectingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        httpClient = new OkHttpClient();
        auth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance();
        userId = auth.getUid();

        friendUsername = getIntent().getStringExtra("friend_username");
        friendProfile = getIntent().getStringExtra("friend_profile");
        friendName = getIntent().getStringExtra("friend_name");
         binding.callStatus.setText("Connecting...");
         binding.userName.setText(friendName);
         callEnded = false;

        Glide.with(getApplicationContext()).load(friendProfile).into( binding.friendProfile);

        callType = getIntent().getStringExtra("Call_Type");

          // An intent without "Call_Type" fails at equals; any other value starts no task.
          if (callType.equals("AudioCall")) {
            Thread thread = new Thread(new AudioCallTask(this));
            thread.start();
        } else if (callType.equals("VideoCall")) {
            Thread threadv = new Thread(new VideoCallTask(this));
            threadv.start();
        }

        // On a missing value or cancellation ownName stays null, and it may still be null while
        // the call task is already running.
        database.getReference()
                .child("profiles")
                .child(auth.getUid())
                .child("name")
                .addListenerForSingleValueEvent(new ValueEventListener() {//reads the signed-in user's name
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        if (snapshot != null && snapshot.getValue() != null) {
                            ownName = snapshot.getValue().toString();

                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {

                    }
                });

        //the reject button ends the call
        binding.reject.setOnClickListener((v) -> IncomingAudioConnectingActivity.endCall(IncomingAudioConnectingActivity.this));

    }

    /**
     * The back key is swallowed, so the screen closes through reject or code that finishes it.
     */
    @Override
    public final void onBackPressed() {
    }


}
