/*
 * After a call ends, this screen shows the other person's photo, name and call length and lets the
 * user rate them. It reads the call details from intent extras and fetches the friend's push token
 * asynchronously into friendToken, which the super heart, good behaviour and network buttons later
 * pass to IdGenerator.sendNotification. Call length decides which rating buttons are visible.
 * Rating buttons change profiles/<friendUid>/rating with a server-side increment and then restart
 * MainActivity, while report opens a confirmation dialog instead; back presses are ignored, so
 * leaving goes through one of these buttons.
 */
package com.galbevia.pansare.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.R;

import androidx.appcompat.app.AppCompatActivity;

import databinding.FeedbackBinding;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.ServerValue;

import utils.IdGenerator;

import com.galbevia.pansare.activities.rooms.activity.DismissDialogListener;

public class FeedbackActivity extends AppCompatActivity {

    public FeedbackBinding binding;
    public String friendName, friendProfile, friendUid, friendToken;
    public com.google.firebase.auth.FirebaseUser currentUser;
    public DatabaseReference rootRef, friendRef;
    public FirebaseDatabase database;
    public boolean byMeDisconnect;
    public int talkingMinutes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display awake while the user chooses a rating.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_SECURE blocks screenshots and showing this window on non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        binding = FeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        currentUser = FirebaseAuth.getInstance().getCurrentUser();

        Intent intent = getIntent();
        database = FirebaseDatabase.getInstance();

        friendUid = intent.getStringExtra("frienduid");
        friendProfile = intent.getStringExtra("friendprofile");
        friendName = intent.getStringExtra("friendname");
        // Defaults to true when the extra is absent.
        byMeDisconnect = intent.getBooleanExtra("callendbyme", true);
        // Defaults to 0 minutes when absent, which leaves only the lowest tier of options.
        talkingMinutes = intent.getIntExtra("talkingmin", 0);

        // Hidden on entry; returnToMain makes it visible again just before leaving.
        binding.autocallLayout.setVisibility(View.GONE);

        KProgressHUD progress = KProgressHUD.create(FeedbackActivity.this);
        progress.setDimAmount(0.5F);
        progress.setCancellable(false);

        rootRef = FirebaseDatabase.getInstance().getReference();
        // Every rating button writes under this node.
        friendRef = rootRef.child("profiles").child(friendUid);
        DatabaseReference currentUserRef = rootRef.child("profiles").child(currentUser.getUid());

        // reads the friend's push token once
        database.getReference().child("profiles").child(friendUid).child("token")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // friendToken stays null until this callback delivers a stored value.
                        if (snapshot != null && snapshot.getValue() != null) {
                            friendToken = snapshot.getValue().toString();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {

                    }
                });

        // A call shorter than two minutes is not counted as ended by this user; for example, 1
        // minute with callendbyme true leaves the flag false.
        if (talkingMinutes < 2 && byMeDisconnect)
            byMeDisconnect = false;

        binding.calltime.setText("Call time : " + talkingMinutes);

        // Super heart unlocks at five minutes: 5 shows the button and hides its disabled text,
        // while 4 keeps the disabled text.
        if (talkingMinutes >= 5) {
            binding.superHeart.setVisibility(View.VISIBLE);
            binding.superHeartDisableText.setVisibility(View.GONE);
        }

        // Negative options shrink as calls get longer: 12 minutes hides only the high thumb-down,
        // and 16 hides the medium one too.
        if (talkingMinutes > 10) {
            binding.thumbDownHigh.setVisibility(View.GONE);
        }
        if (talkingMinutes > 15) {
            binding.thumbDownMedium.setVisibility(View.GONE);
        }

        Glide.with(getApplicationContext()).load(friendProfile).into(binding.profile);
        binding.name.setText(friendName);

        binding.superHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adds the given amount to the friend's stored rating
                friendRef.child("rating").setValue(ServerValue.increment(3L));
                // Hides the rating panel before navigating away.
                binding.userRatings.setVisibility(View.GONE);
                // The body names the sender from the stored userName preference, and the friend's
                // own profile image is attached.
                IdGenerator.sendNotification(friendToken, "You Got Super Heart +3", "From " +
                        IdGenerator.getPref(FeedbackActivity.this, "userName"), friendProfile);

                returnToMain(FeedbackActivity.this);
            }
        });

        binding.goodBehaviour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Good behaviour notifies first and then adds 1 to the rating, the reverse of the
                // super heart order.
                IdGenerator.sendNotification(friendToken, "Good Behavior +1", "From " +
                        IdGenerator.getPref(FeedbackActivity.this, "userName"), friendProfile);
                friendRef.child("rating").setValue(ServerValue.increment(1L));
                binding.userRatings.setVisibility(View.GONE);
                returnToMain(FeedbackActivity.this);

            }
        });

        binding.thumbDownNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtracts 2 and leaves directly, without a notification, without hiding the
                // panel and without going through returnToMain.
                friendRef.child("rating").setValue(ServerValue.increment(-2L));
                Intent intent = new Intent(FeedbackActivity.this, MainActivity.class);
                startActivity(intent);
                // Closes this activity and those below it in the task, so back from MainActivity
                // cannot return here.
                finishAffinity();
            }
        });

        binding.thumbDownMedium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtracts 3; reachable only when the call lasted 15 minutes or less.
                friendRef.child("rating").setValue(ServerValue.increment(-3L));
                Intent intent = new Intent(FeedbackActivity.this, MainActivity.class);
                startActivity(intent);
                finishAffinity();
            }
        });

        binding.report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alert = new AlertDialog.Builder(FeedbackActivity.this);
                alert.setTitle("Attention!");
                alert.setIcon(R.drawable.ic_adults);

                Spanned span = Html.fromHtml("Are you sure?"
                        + "\n" + friendName + " Doing Sexual or Nudity." + "\n" +
                        " So we Review " + "\n" + friendName + " and Your account also.\n" +
                        " for improve quality and avoid spamming");

                alert.setMessage(span);
                // The dialog can be closed only through one of its two buttons.
                alert.setCancelable(false);

                // What confirming does is handled by SureListener, which receives this activity.
                alert.setPositiveButton("Sure", new SureListener(FeedbackActivity.this));
                alert.setNegativeButton("Cancel", new DismissDialogListener());
                alert.create().show();
            }
        });

        binding.networkError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.userRatings.setVisibility(View.GONE);
                // Unlike the other notifications, this one attaches the current user's stored
                // picture preference instead of the friend's image.
                IdGenerator.sendNotification(friendToken, "Make good conversation to improve Your Ratings", "Hey "
                        + friendName, IdGenerator.getPref(FeedbackActivity.this, "userprofilrpicture"));
                // Leaves without changing the rating.
                returnToMain(FeedbackActivity.this);
            }
        });

        binding.mainCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without rating, notifying or showing the autocall layout.
                Intent intent = new Intent(FeedbackActivity.this, MainActivity.class);
                startActivity(intent);
                finishAffinity();
            }
        });


    }

    /**
     * The empty body does not call super, so the back button does nothing and the user must pick
     * an action.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Shared exit for the super heart, good behaviour and network buttons: it shows
     * autocallLayout, starts MainActivity and closes the task's activities below it, so it needs
     * an activity whose binding is already inflated.
     */
    public static void returnToMain(FeedbackActivity activity) {
        activity.binding.autocallLayout.setVisibility(View.VISIBLE);
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finishAffinity();
    }
}
