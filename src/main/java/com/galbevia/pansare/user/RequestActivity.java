/*
 * Lists the friend requests the signed-in user has received. onCreate sets up the back arrow and
 * list, points databaseReference at that user's "req_received" child under "Request", then starts
 * a RequestsLoader on a new thread with this activity. The loader can reach the public
 * databaseReference and listener fields. onBackPressed and onDestroy detach listener from
 * databaseReference whenever it is set.
 */
package com.galbevia.pansare.user;

import androidx.appcompat.app.AppCompatActivity;
import adapter.UserAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.galbevia.pansare.R;

import database.DatabaseRefs;

import java.util.ArrayList;
import java.util.Objects;

import listener.RequestsLoader;

import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DatabaseReference;

public class RequestActivity extends AppCompatActivity {
    public RecyclerView friendsList;
    public ArrayList requests;
    public ImageView backButton;
    public UserAdapter adapter;
    public String userId;
    public DatabaseReference databaseReference;
    /**
     * Stays null until something outside this class assigns it. The null checks before each
     * removal cover the case where the screen closes before any listener exists.
     */
    public ValueEventListener listener;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request);
        backButton=findViewById(R.id.back);
        friendsList=findViewById(R.id.friendslist);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        FirebaseAuth auth=FirebaseAuth.getInstance();
        userId= Objects.requireNonNull(auth.getCurrentUser()).getUid();
        // Lets the RecyclerView resize as the number of requests changes.
        friendsList.setHasFixedSize(false);
        friendsList.setLayoutManager(new LinearLayoutManager(this));
        {

            RelativeLayout emptyLayout =findViewById(R.id.empty);
            RelativeLayout friendsLayout =findViewById(R.id.mfriends);
            // Assigned before the loader thread starts, so the loader and the later listener
            // removals see this reference and never a null one.
            databaseReference = DatabaseRefs.reference("Request").child(userId).child("req_received");
            // load the received requests on a background thread
            RequestsLoader task = new RequestsLoader(this);
            Thread thread = new Thread(task);
            thread.start();
        }


    }

    @Override
    public final void onBackPressed() {
        // detach the requests listener before leaving
        if(listener!=null)
            databaseReference.removeEventListener(listener);
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // However the screen goes, the requests listener goes with it; one that the loader
        // attaches after this takes itself off.
        if(listener!=null)
            databaseReference.removeEventListener(listener);
    }

    @Override
    public final void onResume() {
        // Only delegates, so nothing is reloaded when the screen comes back into view; the list
        // keeps whatever the loader set up from onCreate.
        super.onResume();
    }
}
