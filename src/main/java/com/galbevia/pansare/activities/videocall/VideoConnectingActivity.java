/*
 * Finds the user a waiting video call by looking up the first entry under "Video Call" whose
 * status is 0 and handing that single-result read to CallStatusListener. createVideoCall writes an
 * open entry keyed by the user's uid with that same status, so searches by others can match it.
 * Back hands that uid's entry to CallEntryRemover before closing.
 */
package com.galbevia.pansare.activities.videocall;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.viewbinding.ViewBindings;

import callsupport.CallCreatedListener;
import callsupport.CallStatusListener;

import com.google.firebase.auth.FirebaseAuth;
import com.galbevia.pansare.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.DatabaseReference;
import callcleanup.CallEntryRemover;

public class VideoConnectingActivity extends AppCompatActivity {

 
    public FirebaseDatabase database;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public FirebaseAuth auth;
    public String currentUserId;
    public boolean isConnecting = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        View view = getLayoutInflater().inflate(R.layout.activity_video_connecting, null, false);
        // The layout must contain these views
        int missingId = R.id.imageView4;
        if (ViewBindings.findChildViewById(view, R.id.imageView4) != null) {
            missingId = R.id.textView13;
            if (ViewBindings.findChildViewById(view, R.id.textView13) != null) {
                missingId = R.id.textView4;
                if (ViewBindings.findChildViewById(view, R.id.textView4) != null) {
                    setContentView(view);
                    auth = FirebaseAuth.getInstance();
                    database = FirebaseDatabase.getInstance();

                    // Null when no user is signed in.
                    currentUserId = auth.getUid();


                    prefs = getSharedPreferences("myUserPrefs", MODE_PRIVATE);
                    prefsEditor = prefs.edit();

                    // One-time read of at most one open entry; the listener receives the result
                    // whether or not a match exists.
                    database.getReference().child("Video Call").orderByChild("status").equalTo(0)
                            .limitToFirst(1)
                            .addListenerForSingleValueEvent(new CallStatusListener(this));
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

  
    /**
     * Status 0 is the value the search in onCreate matches. CallCreatedListener runs only after
     * the write succeeds.
     */
    public static void createVideoCall(VideoConnectingActivity activity) {
        HashMap<String, Object> room = new HashMap<>();
        room.put("createdBy", activity.currentUserId);
        room.put("isAvailable", true);
        room.put("status", 0);

       activity.database.getReference().child("Video Call").child(activity.currentUserId).setValue(room).addOnSuccessListener(new CallCreatedListener(activity));

    }
    

    @Override
    public final void onBackPressed() {
        // The entry is looked up under this user's uid, the same key createVideoCall writes to.
        DatabaseReference dbref = FirebaseDatabase.getInstance().getReference().child("Video Call");
        CallEntryRemover entryRemover = new CallEntryRemover(dbref);
        entryRemover.remove(auth.getUid());
        finish();
    }
}
