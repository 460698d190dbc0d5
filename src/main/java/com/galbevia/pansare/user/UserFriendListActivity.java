package com.galbevia.pansare.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevia.pansare.R;

import java.util.ArrayList;

/**
 * Screen for the friend list. It sets up the list, the back button and the empty and friends
 * layouts, but attaches no adapter, so the list stays empty.
 */
public class UserFriendListActivity extends f.h_2 {
    public RecyclerView friendsList;

    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_friend_list);
        this.friendsList = this.findViewById(R.id.friendslist);
        ((ImageView) this.findViewById(R.id.back)).setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            public final void onClick(final View view) {
                UserFriendListActivity.this.onBackPressed();
            }
        });
        this.friendsList.setHasFixedSize(false);
        this.friendsList.setLayoutManager(new LinearLayoutManager(this));
        new ArrayList();
        new ArrayList();
        final Intent intent = this.getIntent();
        // The "hisId" extra and both layouts are read but not used further.
        final String stringExtra = intent.getStringExtra("hisId");
        final RelativeLayout relativeLayout = this.findViewById(R.id.empty);
        final RelativeLayout relativeLayout2 = this.findViewById(R.id.mfriends);
    }
}
