package com.galbevia.pansare.activities.randomcall;

import database.DatabaseRefs;

import android.os.Bundle;
import android.view.WindowManager;

import com.google.firebase.database.ValueEventListener;

import com.google.firebase.auth.FirebaseAuth;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import databinding.ConnectingLayoutBinding;

import com.google.firebase.database.DatabaseReference;

import listeners.WaitingUserListener;

/**
 * Screen for a random audio call: while it is shown, it looks for waiting users and keeps the
 * display awake.
 */
public class RandomCallActivity extends AppCompatActivity
{
    /**
     * Set outside this class; onBackPressed only unregisters it when non-null.
     */
    public ValueEventListener observer;

    public FirebaseAuth auth;
    public DatabaseReference database;

    @Override
    public final void onBackPressed()
    {
        // The parent handles back first, so the observer is still removed after the activity
        // begins finishing.
        super.onBackPressed();
        // remove the observer registered on the current user's node
        if(observer!=null)
            database.child(Objects.requireNonNull(auth.getUid())).removeEventListener(observer);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // keep the screen on.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ConnectingLayoutBinding binding = ConnectingLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // get the current auth
        auth = FirebaseAuth.getInstance();
        // reference to the "Audio Test" node
        database = DatabaseRefs.reference("Audio Test");
        // look up the users whose status is ANY
        database.orderByChild("status").equalTo("ANY").get().addOnCompleteListener(new WaitingUserListener(this));
    }
}
