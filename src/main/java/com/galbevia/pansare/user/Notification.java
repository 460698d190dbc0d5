/*
 * Builds a notification screen: it inflates its layout, looks up the back arrow, list, clear
 * button and two layouts, and sends the back arrow to the default back handling. It also reads the
 * signed-in user's id.
 */
package com.galbevia.pansare.user;

import androidx.appcompat.app.AppCompatActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.galbevia.pansare.R;

public class Notification extends AppCompatActivity {

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ImageView back = findViewById(R.id.back);
        RecyclerView friendsList=findViewById(R.id.friendslist);
        ImageView clear=findViewById(R.id.clear);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        FirebaseAuth auth=FirebaseAuth.getInstance();
        // Assumes a signed-in user. With none, getCurrentUser() returns null and getUid() throws a
        // NullPointerException, because there is no requireNonNull here as on the other screens.
        String userId=auth.getCurrentUser().getUid();
        auth=FirebaseAuth.getInstance();
        RelativeLayout emptyLayout =findViewById(R.id.empty);
        RelativeLayout friendsLayout =findViewById(R.id.mfriends);
    }

}
