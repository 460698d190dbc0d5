/*
 * Fills the profile from one read of profiles/<hisId> and a one-time check of
 * Friends/<me>/<hisId>, and keeps the block button in step with a live listener on this user's
 * block entry. Sending a request writes the pending pair under Request and disables the friend
 * button, as an existing friendship also does. OnData adapts each database read to a lambda. Only
 * the block listener is kept, and it is removed in onDestroy.
 */
package com.galbevia.pansare.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.FriendsBean;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Collections;
import java.util.function.Consumer;

import utils.IdGenerator;
import utils.TimeAgo;

/**
 * Another user's profile (extra "hisId"), from "profiles/<hisId>": picture, name and last seen. "Add friend"
 * sends a friend request (his "Request/<hisId>/req_received/<me>", this user's ".../req_sent/<hisId>", as
 * RequestActivity lists and accepts them) unless they are friends already; "Block" adds him to this user's
 * "profiles/<me>/BlockedUsers" (the chats then stop), "Unblock" removes him.
 */
public class UserProfileActivity extends AppCompatActivity {
    public String hisId;
    public String myId;
    public String hisName;
    public String hisProfile;
    public ImageView profileImage;
    public TextView nameText, lastSeenText;
    public Button friendButton, blockButton;
    /** This user's block entry for him; while it exists he is blocked. */
    public DatabaseReference blockRef;
    public ValueEventListener blockListener;
    public boolean blocked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        hisId = getIntent().getStringExtra("hisId");
        myId = FirebaseAuth.getInstance().getUid();
        profileImage = findViewById(R.id.circleImageView2);
        nameText = findViewById(R.id.name);
        lastSeenText = findViewById(R.id.last_seen);
        friendButton = findViewById(R.id.add_friend);
        blockButton = findViewById(R.id.block_user);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // On one's own profile both actions are hidden, though their listeners are still attached
        // below.
        if (hisId.equals(myId)) {
            friendButton.setVisibility(View.GONE);
            blockButton.setVisibility(View.GONE);
        }

        FirebaseDatabase.getInstance().getReference("profiles").child(hisId).addListenerForSingleValueEvent(new OnData(profile -> {
            hisName = profile.child("name").getValue(String.class);
            hisProfile = profile.child("profile").getValue(String.class);
            nameText.setText(hisName);
            String status = profile.child("status").getValue(String.class);
            if (status != null) {
                // status is either "online" or a numeric string passed to TimeAgo as a long;
                // anything else that is not null goes to Long.parseLong as well.
                lastSeenText.setText("online".equals(status) ? "online" : "Active " + TimeAgo.getTimeAgo(Long.parseLong(status)));
            }
            // Glide.with(this) ties the load to the activity, so it is cancelled if the activity
            // is destroyed first.
            Glide.with(this).load(hisProfile).placeholder(R.drawable.avatar).into(profileImage);
        }));

        // Read once, so a friendship made while the screen is open is not reflected until it is
        // reopened.
        FirebaseDatabase.getInstance().getReference("Friends").child(myId).child(hisId).addListenerForSingleValueEvent(new OnData(friend -> {
            if (friend.exists()) {
                showFriendButton("Friends");
            }
        }));
        // sendRequest uses hisName and hisProfile, which the asynchronous profile read above fills
        // in.
        friendButton.setOnClickListener(v -> sendRequest());

        blockRef = FirebaseDatabase.getInstance().getReference("profiles").child(myId).child("BlockedUsers").child(hisId);
        // addValueEventListener returns the listener it was given, which is kept for removal in
        // onDestroy.
        blockListener = blockRef.addValueEventListener(new OnData(entry -> {
            // blocked mirrors whether the entry exists, so the click below toggles against the
            // latest state from the server.
            blocked = entry.exists();
            blockButton.setText(blocked ? "Unblock" : "Block");
        }));
        blockButton.setOnClickListener(v -> {
            if (blocked) {
                blockRef.removeValue();
            } else {
                // The stored value is a single-entry map of uId to his id; writing any non-null
                // value makes the entry exist.
                blockRef.setValue(Collections.singletonMap("uId", hisId));
            }
        });
    }

    /** Sends him a friend request from this user, with the names and pictures RequestActivity shows. */
    public void sendRequest() {
        DatabaseReference request = FirebaseDatabase.getInstance().getReference("Request");
        // His copy carries this user's id, name and picture from preferences with status RECEIVE;
        // this user's copy carries his details with REQUESTED.
        request.child(hisId).child("req_received").child(myId).setValue(new FriendsBean(myId,
                IdGenerator.getPref(this, "userName"), "RECEIVE", IdGenerator.getPref(this, "userprofilrpicture")));
        request.child(myId).child("req_sent").child(hisId).setValue(new FriendsBean(hisId, hisName, "REQUESTED", hisProfile));
        // The button is disabled as soon as the writes are issued, without waiting for them to
        // finish.
        showFriendButton("Request sent");
    }

    /**
     * Used both for an existing friendship and for a sent request; either way the button cannot be
     * pressed again on this screen.
     */
    private void showFriendButton(String state) {
        friendButton.setText(state);
        friendButton.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Removed before super, so the listener no longer updates blockButton once the screen is
        // gone.
        blockRef.removeEventListener(blockListener);
        super.onDestroy();
    }

    /** A value listener that hands each snapshot on; read errors leave the screen as it is. */
    private static final class OnData implements ValueEventListener {
        private final Consumer<DataSnapshot> onData;

        OnData(Consumer<DataSnapshot> onData) {
            this.onData = onData;
        }

        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
            onData.accept(snapshot);
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
        }
    }
}
