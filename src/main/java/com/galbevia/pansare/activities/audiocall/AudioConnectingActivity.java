/*
 * Waiting screen shown before an audio call starts. onCreate keeps the screen on, stores the auth,
 * database, uid and preferences handles, and starts ConnectingRunnable on a new thread.
 * startConnection lets the next stage start ConnectionRunnable on a further thread. Pressing back
 * removes this user's "Audio Final" entry, keyed by auth uid, and closes the screen.
 */
package com.galbevia.pansare.activities.audiocall;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

import callcleanup.CallEntryRemover;

import databinding.ConnectingLayoutBinding;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.DatabaseReference;

import callsupport.ConnectingRunnable;
import callsupport.ConnectionRunnable;

public class AudioConnectingActivity extends AppCompatActivity {
    public boolean isConnecting = false;
    public FirebaseAuth auth;
    public FirebaseDatabase database;
    public String uid;

    /**
     * Opened in private mode under "myUserPrefs" during onCreate.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    @Override
    public final void onBackPressed() {
        DatabaseReference databaseRef = FirebaseDatabase.getInstance().getReference().child("Audio Final");
        CallEntryRemover entryRemover = new CallEntryRemover(databaseRef);
        entryRemover.remove(auth.getUid());
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ConnectingLayoutBinding binding = ConnectingLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        auth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance();
        uid = auth.getUid();
        prefs = getSharedPreferences("myUserPrefs", Context.MODE_PRIVATE);
        new Thread(new ConnectingRunnable(AudioConnectingActivity.this)).start();
    }
    /**
     * Static so that callers holding only the activity can start the connection stage on its own
     * thread.
     */
    public static void startConnection(AudioConnectingActivity activity) {
        new Thread(new ConnectionRunnable(activity)).start();
    }

}
