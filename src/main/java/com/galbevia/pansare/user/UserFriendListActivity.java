/*
 * Shows the friends of the user whose id arrives in the "hisId" extra. One read of "Friends"/hisId
 * is handed to FriendsListener together with a new empty list, the list view and the empty and
 * filled layouts, so that listener chooses which layout is shown and fills the rows.
 */
package com.galbevia.pansare.user;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevia.pansare.R;

import java.util.ArrayList;

import listener.FriendsListener;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Screen for the friend list of the user given as "hisId", filled by FriendListActivity's
 * listener from the Friends node keyed by that id.
 */
public class UserFriendListActivity extends AppCompatActivity {
    public RecyclerView friendsList;

    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_friend_list);
        this.friendsList = this.findViewById(R.id.friendslist);
        this.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view) {
                UserFriendListActivity.this.onBackPressed();
            }
        });
        this.friendsList.setHasFixedSize(false);
        // A plain vertical list; row sizes may vary, so fixed size is turned off above.
        this.friendsList.setLayoutManager(new LinearLayoutManager(this));
        final Intent intent = this.getIntent();
        final String hisId = intent.getStringExtra("hisId");
        final RelativeLayout emptyLayout = this.findViewById(R.id.empty);
        final RelativeLayout friendsLayout = this.findViewById(R.id.mfriends);
        // A single read, so friends added while the screen is open only appear after it is
        // reopened. A missing "hisId" extra would make child() fail.
        FirebaseDatabase.getInstance().getReference("Friends").child(hisId).addListenerForSingleValueEvent(new FriendsListener(new ArrayList(), friendsList, emptyLayout, friendsLayout));
    }
}
