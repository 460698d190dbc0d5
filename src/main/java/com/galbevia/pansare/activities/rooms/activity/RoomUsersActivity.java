/*
 * Screen for one voice room: it reads the room details and user name from the launching intent,
 * starts a foreground service labelled with the room title, and wires three collapsible panels for
 * chat, listeners and speakers. Leaving always goes through onBackPressed, which only finishes
 * once isLeaving has been set by the leave button or by a completed room deletion. A user whose
 * uid equals the room id is treated as host and gets a confirmed delete flow instead of a plain
 * leave. Loading of users is handed to a RoomUsersLoader on a background thread, and onDestroy
 * removes the current user from the room's active users.
 */
package com.galbevia.pansare.activities.rooms.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import room.RoomService;
import room.RoomUsersLoader;

import adapter.RoomUserAdapter;

import com.google.firebase.auth.FirebaseAuth;
import com.galbevia.pansare.R;
import com.galbevia.pansare.services.ExampleService;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import databinding.RoomUsersBinding;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DatabaseReference;

import com.galbevia.pansare.bean.RoomCallModel;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;
import com.kaopiz.kprogresshud.KProgressHUD;

public class RoomUsersActivity extends AppCompatActivity {

    public static final int NONE = 0;

    public KProgressHUD progressDialog;
    public FirebaseAuth auth;
    public DatabaseReference roomUsersRef;
    public String roomId;
    /**
     * Gate read by onBackPressed; set true just before an intended leave and cleared there, so the
     * finish path runs once per leave.
     */
    public boolean isLeaving = false;
    public ArrayList<RoomCallModel> users;
    public ArrayList<RoomCallModel> speakers;
    public ArrayList<RoomCallModel> listeners;
    public RecyclerView userListView;
    public RecyclerView speakerListView;
    public RoomService roomService;
    public RoomUserAdapter speakersAdapter;
    public RoomUserAdapter listenersAdapter;
    public ValueEventListener roomListener;
    public String userName;
    public boolean isSpeakerOn = false;
    public boolean isFirstLoad = true;
    /**
     * Starting value for audioState; 2 is the speakerphone case in setAudioRoute.
     */
    private static final int DEFAULT_STATE = 2;


    public int audioState = DEFAULT_STATE; // 1 = muted, 2 = speakerphone, 3 = Bluetooth

    public RoomUsersBinding binding;
    public ValueCallback<Uri[]> fileUploadCallback;
    public AudioManager audioManager;



    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        final Window w = this.getWindow();
        // Keeps the display awake for as long as this window is shown, so the screen does not time
        // out during a room session.
        w.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        binding = RoomUsersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        auth = FirebaseAuth.getInstance();

        // Non-cancellable loading dialog with a dimmed background
        progressDialog = KProgressHUD.create(this);
        progressDialog.setDimAmount(0.5F);
        progressDialog.setCancellable(false);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        // Extras are read by these exact keys, "roomtittle" included; a caller using any other key
        // leaves the value null.
        roomId = getIntent().getStringExtra("roomid");
        String url = getIntent().getStringExtra("url");
        String hostname = getIntent().getStringExtra("hostname");
        String roomTitle = getIntent().getStringExtra("roomtittle");
        String roomDescription = getIntent().getStringExtra("roomdescription");



        // The service gets the title prefixed by "Openhouse ", e.g. title "Jazz" gives "Openhouse
        // Jazz", plus the description as its message.
        Intent serviceIntent = new Intent(RoomUsersActivity.this, ExampleService.class);
        serviceIntent.putExtra("friendname", "Openhouse " + roomTitle);
        serviceIntent.putExtra("message", roomDescription);
        ContextCompat.startForegroundService(RoomUsersActivity.this, serviceIntent);

        userName = getIntent().getStringExtra("name");

        userListView = findViewById(R.id.userlist);
        speakerListView = findViewById(R.id.recyclerViewspeaker);
        // The connected users button is styled as the selected tab, and the leave button starts
        // GONE, so its click handler below can only fire after it is made visible.
        binding.connectedUsersBtn.setBackgroundColor(getResources().getColor(R.color.appMainColour));
        binding.settingsview.setVisibility(View.VISIBLE);
        binding.connectedUsersBtn.setTextColor(getResources().getColor(R.color.white));
        binding.leaveBtn.setVisibility(View.GONE);
        // Points at Room User List/<roomId>/active users; onBackPressed detaches roomListener from
        // this same reference, so both must name the same node.
        roomUsersRef = FirebaseDatabase.getInstance().getReference().child("Room User List")
                .child(roomId).child("active users");

        binding.chatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap flips the web view panel between VISIBLE and GONE, with imageView14
                // rotated 90 degrees while open; the listener and speaker toggles follow the same
                // pattern.
                if (binding.mwebview.getVisibility() == View.VISIBLE) {
                    // Hide the view and reset arrow rotation
                    binding.imageView14.setRotation(0);
                    binding.mwebview.setVisibility(View.GONE);
                } else {
                    // Show the view and rotate arrow
                    binding.imageView14.setRotation(90);
                    binding.mwebview.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.listenersBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (userListView.getVisibility() == View.VISIBLE) {
                    // Hide the list and reset arrow rotation
                    binding.imageView13.setRotation(0);
                    userListView.setVisibility(View.GONE);
                } else {
                    // Show the list and rotate arrow
                    binding.imageView13.setRotation(90);
                    userListView.setVisibility(View.VISIBLE);

                    // The scroll is posted rather than run at once so it happens after the layout
                    // pass that gives the newly shown list its height; run directly, getBottom
                    // would still reflect the collapsed layout.
                    binding.mainLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            // Scroll to the bottom of the ScrollView
                            binding.mainLayout.scrollTo(0, binding.mainLayout.getBottom());
                        }
                    });
                }
            }
        });
        binding.speakersBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (speakerListView.getVisibility() == View.VISIBLE) {
                    // Hide the list and reset arrow rotation
                    binding.imageView12.setRotation(0);
                    speakerListView.setVisibility(View.GONE);
                } else {
                    // Show the list and rotate arrow
                    binding.imageView12.setRotation(90);
                    speakerListView.setVisibility(View.VISIBLE);
                    // Scroll the ScrollView to the bottom when the list is visible
                    binding.mainLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            // Scroll to the bottom of the ScrollView
                            binding.mainLayout.scrollTo(0, binding.mainLayout.getBottom());
                        }
                    });
                }
            }
        });

        binding.hostName.setText(hostname);
        binding.roomTittle.setText(roomTitle);
        // Ownership is judged by the room id equalling the signed-in uid, so only that user sees
        // the "Delete Room" label.
        if(auth.getCurrentUser().getUid().equals(roomId)){
            binding.leveroomText.setText("Delete Room");
        }

        // On the click of leave and end room button
        binding.leaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host must confirm in a non-cancellable dialog; Cancel only dismisses it and
                // leaves the room untouched.
                if(auth.getCurrentUser().getUid().equals(roomId)){
                    AlertDialog.Builder builder = new AlertDialog.Builder(RoomUsersActivity.this);
                    builder.setTitle("Attention !");
                    builder.setCancelable(false);
                    builder.setMessage("Are you sure you want to delete this Room ?");
                    builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The toast appears before any removal is issued and does not wait for
                            // the writes to finish.
                            Toast.makeText(RoomUsersActivity.this,"Room Deleted Successfully",Toast.LENGTH_SHORT).show();
                            //Delete data into realtime database
                            DatabaseReference dbRef = FirebaseDatabase.getInstance().getReference("Room Ban List");
                            // Setting a node to null removes it; the ban list and user list
                            // removals are fired without waiting, and only the Room List removal
                            // decides when the host leaves.
                            dbRef.child(roomId).setValue(null);
                            DatabaseReference userRef = FirebaseDatabase.getInstance().getReference("Room User List");
                            userRef.child(roomId).setValue(null);

                            dbRef = FirebaseDatabase.getInstance().getReference("Room List");
                            dbRef.child(roomId).setValue(null).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task) {
                                    // onComplete runs whether the removal succeeded or failed, so
                                    // the host leaves in either case; isLeaving must be set before
                                    // onBackPressed or that call returns without finishing.
                                    isLeaving = true;
                                    binding.mwebview.loadUrl("");
                                    binding.mwebview.destroy();
                                    onBackPressed();
                                }
                            });
                        }
                    }).setNegativeButton("Cancel", new DismissDialogListener());
                    builder.create().show();
                }else{
                    // Non-host users leave at once, with no confirmation and no database writes
                    // here.
                    isLeaving = true;
                    binding.mwebview.loadUrl("");
                    binding.mwebview.destroy();
                    onBackPressed();
                }

            }
        });
        // The loader gets this activity with the room id, URL and user name, and runs on its own
        // thread so onCreate returns without waiting for it.
        RoomUsersLoader usersLoader = new RoomUsersLoader(RoomUsersActivity.this,roomId,url,userName);
        new Thread(usersLoader).start();
    }
    // On Leave for leave room
    @Override
    public final void onBackPressed() { // Basically can't leave the room by hitting back
        // The system back key does nothing unless isLeaving was set; clearing it first means a
        // repeated call before the activity finishes does nothing more.
        if (isLeaving == true) {

            isLeaving = false;
            // roomListener may never have been assigned, hence the null check before detaching it.
            if (roomListener != null) {
                roomUsersRef.removeEventListener(roomListener);
            }
            finish();
        }
    }
    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The web view is destroyed here as well as on the leave paths, so it is released however
        // the activity ends.
        binding.mwebview.destroy();
        DatabaseReference roomUserListRef = FirebaseDatabase.getInstance().getReference("Room User List");
        // Removes this user's entry from the room's active users on every destroy, which by
        // default also includes configuration changes such as rotation.
        roomUserListRef.child(roomId).child("active users").child(auth.getCurrentUser().getUid()).setValue(null);
    }



    /**
     * Stores state in audioState and routes audio: 1 turns off Bluetooth SCO and speakerphone, 2
     * turns off SCO and turns on speakerphone, 3 turns off speakerphone and starts SCO, and the
     * speaker button icon is set to match. Any other value is stored but changes neither routing
     * nor icon.
     */
    public static void setAudioRoute(RoomUsersActivity roomUsersActivity, int state) {
        roomUsersActivity.audioState = state;

        switch (state) {
            case 1:
                roomUsersActivity.audioManager.stopBluetoothSco();
                roomUsersActivity.audioManager.setBluetoothScoOn(false);
                roomUsersActivity.audioManager.setSpeakerphoneOn(false);
                roomUsersActivity.binding.speakerBtn.setImageResource(R.drawable.silent);
                break;
            case 2:
                roomUsersActivity.audioManager.stopBluetoothSco();
                roomUsersActivity.audioManager.setBluetoothScoOn(false);
                roomUsersActivity.audioManager.setSpeakerphoneOn(true);
                roomUsersActivity.binding.speakerBtn.setImageResource(R.drawable.sound);
                break;
            case 3:
                // Speakerphone is switched off before SCO starts, so output is not left on the
                // loudspeaker while Bluetooth is chosen.
                roomUsersActivity.audioManager.setSpeakerphoneOn(false);
                roomUsersActivity.audioManager.startBluetoothSco();
                roomUsersActivity.audioManager.setBluetoothScoOn(true);
                roomUsersActivity.binding.speakerBtn.setImageResource(R.drawable.bluetooth);
                break;
        }
    }
}
