/*
 * Shows the signed-in user's friends in a vertical list. onCreate inflates the layout, sends the
 * back arrow to the normal back handling, reads the user's id, sets up the RecyclerView and two
 * empty lists, then asks once for the "Friends" node under that id. The result goes to a
 * FriendsListener built with this activity, which gives it access to the public lists, adapter and
 * layouts.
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

import java.util.ArrayList;
import java.util.Objects;

import listener.FriendsListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class FriendListActivity extends AppCompatActivity {
    public RecyclerView friendsList;
    public ArrayList requests, friends;
    public UserAdapter adapter;
    public String userId;
    public RelativeLayout emptyLayout;
    public RelativeLayout friendsLayout;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_list);
        friendsList=findViewById(R.id.friendslist);
        ImageView backButton=findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        FirebaseAuth auth=FirebaseAuth.getInstance();
        // requireNonNull throws if no user is signed in, so this screen expects an authenticated
        // session.
        userId=Objects.requireNonNull(auth.getCurrentUser()).getUid();
        friendsList.setLayoutManager(new LinearLayoutManager(this));
        requests=new ArrayList();
        friends=new ArrayList();
        emptyLayout =findViewById(R.id.empty);
        friendsLayout =findViewById(R.id.mfriends);
        DatabaseReference databaseReference=FirebaseDatabase.getInstance().getReference("Friends").child(userId);
        // A single-value listener fires once with the current data and is then dropped, so later
        // database changes do not reach this screen.
        databaseReference.addListenerForSingleValueEvent(new FriendsListener(this));



    }
}
