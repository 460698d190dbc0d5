/*
 * Displays the room list screen. onCreate inflates the layout by hand, checks that each required
 * child view exists, builds the binding, makes the create-room button open a dialog and loads the
 * "userData" preferences. onResume stops ExampleService and starts a RoomSyncTask with the stored
 * user name on a new thread. onPause and onBackPressed detach roomListener from the "Room List"
 * reference when it is non-null; the public fields are the state shared with the dialog and task
 * classes.
 */
package com.galbevia.pansare.activities.rooms.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import manager.RoomManager;

import com.google.firebase.auth.FirebaseAuth;
import com.galbevia.pansare.R;
import com.galbevia.pansare.services.ExampleService;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import databinding.ActivityRoomBinding;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.google.firebase.auth.FirebaseUser;

import com.galbevia.pansare.bean.Room_Model;

import dialogs.CreateRoomDialog;

import tasks.RoomSyncTask;

import androidx.viewbinding.ViewBindings;

public class RoomActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate to the "Room List" child; roomListener is removed from this same
     * reference, so it only stops firing if it was added here.
     */
    public DatabaseReference database;
    public ArrayList<Room_Model> rooms;
    /**
     * Static, so it is shared by all instances and reassigned by every onCreate.
     */
    public static TextView createRoomButton;
    public RoomManager roomManager;
    public ActivityRoomBinding binding;
    public SharedPreferences userPrefs;
    public FirebaseUser currentUser;
    /**
     * Stays null until something outside this class sets it; both detach paths check for null
     * first.
     */
    public ValueEventListener roomListener;

    @Override
    public final void onBackPressed() {
        if (roomListener != null)
            database.removeEventListener(roomListener);
        super.onBackPressed();
    }

    @Override
    public final void onPause() {
        // Detaching on pause stops room updates while the screen is hidden; onResume starts a
        // fresh sync task each time.
        if (roomListener != null)
            database.removeEventListener(roomListener);
        super.onPause();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_room, null, false);
        // every required child view must be present, otherwise report the first missing one
        int missingId = R.id.createRoomBtn;
        // The checks run in a fixed order: createRoomBtn, emptyRooms, linearLayout13,
        // lottieAnimationView11, recview, roomTittle4. missingId starts as createRoomBtn, so a
        // failing first check reports that id; if only emptyRooms were absent, missingId becomes
        // emptyRooms and the exception names it.
        if (ViewBindings.findChildViewById(view, R.id.createRoomBtn) != null) {
            LinearLayout emptyRooms = ViewBindings.findChildViewById(view, R.id.emptyRooms);
            if (emptyRooms != null) {
                if (ViewBindings.findChildViewById(view, R.id.linearLayout13) != null) {
                    if (ViewBindings.findChildViewById(view, R.id.lottieAnimationView11) != null) {
                        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recview);
                        if (recyclerView != null) {
                            if (ViewBindings.findChildViewById(view, R.id.roomTittle4) != null) {
                                // This cast requires the layout's root view to be a
                                // ConstraintLayout.
                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                binding = new ActivityRoomBinding(rootLayout, emptyRooms, recyclerView);
                                setContentView(rootLayout);
                                currentUser = FirebaseAuth.getInstance().getCurrentUser();
                                // The binding holds only the root, emptyRooms and the
                                // RecyclerView, so the button is looked up again after
                                // setContentView.
                                createRoomButton = findViewById(R.id.createRoomBtn);
                                createRoomButton.setVisibility(View.VISIBLE);
                                database = FirebaseDatabase.getInstance().getReference().child("Room List");
                                createRoomButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CreateRoomDialog createRoomDialog = new CreateRoomDialog();
                                        createRoomDialog.show(RoomActivity.this.getSupportFragmentManager(), "room");
                                    }
                                });
                                userPrefs = getSharedPreferences("userData", Context.MODE_PRIVATE);
                                // Returning here skips the throw, so reaching the code below
                                // always means a required view was missing.
                                return;
                            }
                            missingId = R.id.roomTittle4;
                        } else {
                            missingId = R.id.recview;
                        }
                    } else {
                        missingId = R.id.lottieAnimationView11;
                    }
                } else {
                    missingId = R.id.linearLayout13;
                }
            } else {
                missingId = R.id.emptyRooms;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void onResume() {
        super.onResume();
        stopService(new Intent(this, ExampleService.class));
        // An empty name is passed to the task when no "userName" has been stored.
        String name = userPrefs.getString("userName", "");
        RoomSyncTask syncTask = new RoomSyncTask(this, name);
        // Each onResume starts another thread, so repeated resumes can leave several sync tasks
        // running at once.
        new Thread(syncTask).start();
    }

}
