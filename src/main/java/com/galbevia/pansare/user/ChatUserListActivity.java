/*
 * Lists the signed-in user's friends. onCreate binds the list, points friendsRef at Friends/<uid>
 * and runs LoadFriendsTask with this activity on a new thread. friendsListener and friendsRef are
 * shared with the back and destroy paths, which remove the listener only when one is set.
 */
package com.galbevia.pansare.user;

import androidx.appcompat.app.AppCompatActivity;
import adapters.FriendsAdapter;

import database.DatabaseRefs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.galbevia.pansare.R;

import java.util.ArrayList;
import java.util.Objects;

import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DatabaseReference;

import tasks.LoadFriendsTask;

public class ChatUserListActivity extends AppCompatActivity {
    public FirebaseAuth auth;
    public ValueEventListener friendsListener;
    public DatabaseReference friendsRef;
    public ImageView backButton;
    public RecyclerView friendsList;
    public FriendsAdapter friendsAdapter;
    public ArrayList friendsItems;
    public String currentUserId;


    /**
     * FirebaseAuth is taken when the activity is built, so auth is ready before onCreate reads the
     * user id.
     */
    public ChatUserListActivity() {

        auth = FirebaseAuth.getInstance();
    }

    @Override
    public final void onBackPressed() {
        if (friendsListener != null) {
            friendsRef.removeEventListener(friendsListener);
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // However the screen goes, the friends listener goes with it; one that the loader
        // attaches after this takes itself off.
        if (friendsListener != null) {
            friendsRef.removeEventListener(friendsListener);
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_user_list);
        backButton = (ImageView) findViewById(R.id.back);
        friendsList = (RecyclerView) findViewById(R.id.friendslist);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // requireNonNull throws NullPointerException when no one is signed in, ending onCreate
        // before friendsRef is set or the loader starts.
        currentUserId = Objects.requireNonNull(auth.getCurrentUser()).getUid();
        friendsList.setHasFixedSize(false);
        friendsList.setLayoutManager(new LinearLayoutManager(this));

        friendsList.smoothScrollToPosition(0);
        // friendsRef must be set before any listener is removed from it on back or destroy.
        friendsRef = DatabaseRefs.reference("Friends").child(currentUserId);
        LoadFriendsTask loadTask = new LoadFriendsTask(this);
        new Thread(loadTask).start();

    }
}
