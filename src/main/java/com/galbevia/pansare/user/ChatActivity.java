/*
 * Runs a one-to-one chat screen between the signed-in user and a partner whose id arrives in the
 * "hisId" intent extra. onCreate wires the views and reads the partner's name, push token and
 * picture once from his profile node. It keeps live listeners on his status, his typingTo value
 * and both BlockedUsers lists, then resolves a shared chat id from the chat-list node before
 * starting LoadMessagesTask on a thread. The user's own status and typingTo are written as the
 * screen starts, pauses and resumes and as text is typed. The message listener held in
 * chatListener on listenerRef is taken off on pause and back, and put back on resume.
 */
package com.galbevia.pansare.user;

import androidx.appcompat.app.AppCompatActivity;
import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.comix.rounded.RoundedCornerImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.R;
import com.galbevia.pansare.activities.incomingaudiocall.IncomingAudioConnectingActivity;
import com.galbevia.pansare.activities.incomingaudiocall.NewMeetingActivity;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import models.ChatListItem;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import org.json.JSONArray;

import tasks.BlockListener;
import tasks.BlockedByListener;
import tasks.LoadMessagesTask;
import tasks.SendMessageTask;

import utils.TimeAgo;

import utils.IdGenerator;

public class ChatActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so every instance shares it: opening a second chat screen overwrites the partner id
     * seen by the first one.
     */
    public static String hisId;
    /**
     * Uid of the signed-in user, set in onCreate from FirebaseAuth; static and shared like hisId.
     */
    public static String myId;
    public static String hisName;
    public OkHttpClient httpClient;

    /**
     * Holds "online", the empty string until the first status read, or a last-seen time in
     * milliseconds as text, as onPause writes it. The typing listener falls back to this value
     * whenever the partner is not typing to this user.
     */
    public static String hisStatus;
    public RecyclerView messagesList;
    public RoundedCornerImageView hisImageView;
    public ImageView backButton;
    public TextView nameText, connectButton;
    public EditText messageInput;

    public ImageView voiceCallButton, videoCallButton, chatBackground, sendButton;
    public DatabaseReference currentRef, listenerRef;
    public LinearLayout hisMessageLayout, myMessageLayout;
    public TextView hisMessageText, myMessageText, blockText;
    public DatabaseReference secondaryRef;
    public ValueEventListener chatListener;
    public ConstraintLayout blockLayout;
    public String chatId;
    public SharedPreferences userPrefs;
    public String userName;
    public String hisToken;
    /**
     * Null when his profile has no picture node; it is passed on unchanged to call notifications
     * and to the call and meeting screens.
     */
    public static String hisProfilePicture;
    public String messageText;
    /**
     * Push targets handed to SendMessageTask. It holds at most his one token, added when the
     * one-time token read returns, and stays empty until then.
     */
    public JSONArray pendingTokens = new JSONArray();
    public boolean isSending = false;
    /**
     * Only read in this class, so it is false unless set from outside it. The call buttons and the
     * first-contact write check it.
     */
    public boolean isBlocked = false;
    /** The presence, typing and block-list listeners, with what they listen on, taken off in onDestroy. */
    public DatabaseReference statusRef, typingRef;
    public Query blockQuery, blockedByQuery;
    public ValueEventListener statusListener, typingListener, blockListener, blockedByListener;

    /**
     * Writes profiles/<myId>/status, which the partner's status listener shows as "online" or as
     * "Active" plus a time ago. It also reassigns currentRef from the profiles root to this user's
     * profile node.
     */
    public final void setStatus(String status) {
        currentRef = FirebaseDatabase.getInstance().getReference("profiles").child(myId);
        currentRef.child("status").setValue(status);
    }

    /**
     * Stores the id this user is typing to, or "noOne". The partner's typing listener shows
     * "Typing..." only when the stored value equals his own id.
     */
    public final void setTypingTo(String typingTo) {
        currentRef = FirebaseDatabase.getInstance().getReference("profiles").child(myId);
        currentRef.child("typingTo").setValue(typingTo);
    }

    /**
     * A signed-in user is required here: myId comes from FirebaseAuth without a null check, and
     * every database path below is built from it and from hisId.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_SECURE keeps the chat out of screenshots and out of the recent-apps thumbnail.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_chat);

        // hisId comes only from the intent. onStart backs out of the screen when it equals myId.
        hisId = getIntent().getStringExtra("hisId");
        userPrefs = getSharedPreferences("userData", Context.MODE_PRIVATE);

        messagesList = findViewById(R.id.rv);
        hisImageView = findViewById(R.id.circleImageView2);
        backButton = findViewById(R.id.back);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest1 = adRequestBuilder.build();
        AdView mAdView1 = findViewById(R.id.adView);
        mAdView1.loadAd(adRequest1);
        blockLayout = findViewById(R.id.block);
        sendButton = findViewById(R.id.send);
        chatBackground = findViewById(R.id.chat_bg);
        myMessageLayout = findViewById(R.id.mymsglayout);
        hisMessageLayout = findViewById(R.id.hismsglayout);
        connectButton = findViewById(R.id.connectBtn);
        myMessageText = findViewById(R.id.mymsg);
        hisMessageText = findViewById(R.id.hismsg);
        blockText = findViewById(R.id.block_text);

        nameText = findViewById(R.id.name);
        voiceCallButton = findViewById(R.id.voice);
        videoCallButton = findViewById(R.id.video);
        TextView mPresenceText = findViewById(R.id.last_seen);
        messageInput = findViewById(R.id.chatEdittext);

        httpClient = new OkHttpClient();
        Volley.newRequestQueue(getApplicationContext());

        // Cleared so that the typing listener blanks the presence line until the first status
        // value arrives.
        hisStatus = "";

        // The worker thread only posts back to chatBackground, so Glide is called on the main
        // thread. Any exception is dropped and the background stays empty.
        Runnable myRunnable = new Runnable() {

            @Override
            public void run() {
                chatBackground.post(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            Glide.with(getApplicationContext())
                                    .load("https://chat-assets.example/privacy_policy/chat_background.jpg")
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .centerCrop()
                                    .into(chatBackground);
                        } catch (Exception e) {

                        }
                    }
                });
            }
        };
        new Thread(myRunnable).start();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        myId = FirebaseAuth.getInstance().getCurrentUser().getUid();

        // Here currentRef is the profiles root. The partner's name, status, typingTo, token and
        // profile are all read under its child hisId.
        currentRef = FirebaseDatabase.getInstance().getReference("profiles");

        messagesList.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // stackFromEnd lays items out from the bottom, so a short chat sits just above the input
        // and a long one opens at its newest end.
        linearLayoutManager.setStackFromEnd(true);
        messagesList.setLayoutManager(linearLayoutManager);
        userName = userPrefs.getString("userName", "");



        // Read once. A missing name leaves both the title and hisName unset, so later toasts and
        // intents carry null.
        currentRef.child(hisId).child("name").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot != null) {
                    if (dataSnapshot.exists()) {
                        String name = dataSnapshot.getValue().toString();
                        hisName = name;
                        nameText.setText(name);

                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(ChatActivity.this, "ERROR :" + databaseError, Toast.LENGTH_SHORT).show();
            }
        });

        statusRef = currentRef.child(hisId).child("status");
        // Stays attached for the life of the screen. A missing node, whose getValue() is null, or
        // a value that is neither "online" nor a parsable long throws inside the try and leaves
        // the previous presence text showing.
        statusListener = statusRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot != null) {

                    try {
                        hisStatus = dataSnapshot.getValue().toString();
                        if (hisStatus.equals("online")) {
                            mPresenceText.setVisibility(View.VISIBLE);
                            mPresenceText.setText("online");

                        } else {
                            // Any other status holds the last-seen time in milliseconds
                            TimeAgo time = new TimeAgo();
                            mPresenceText.setVisibility(View.VISIBLE);
                            mPresenceText.setText("Active " + time.getTimeAgo(Long.parseLong(hisStatus)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(ChatActivity.this, "ERROR :" + databaseError, Toast.LENGTH_SHORT).show();
            }
        });

        typingRef = currentRef.child(hisId).child("typingTo");
        // Shows "Typing..." only when his typingTo equals myId. Any other value, including
        // "noOne", restores the presence text from the last hisStatus: "online" as is, an empty
        // status as blank, and otherwise "Active" plus the time ago.
        typingListener = typingRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {

                    Object typingTo = dataSnapshot.getValue();
                    if (typingTo.equals(myId)) {
                        mPresenceText.setText("Typing...");
                    } else {
                        if (hisStatus != null) {
                            if (hisStatus.equals("online")) {
                                mPresenceText.setVisibility(View.VISIBLE);
                                mPresenceText.setText("online");

                            } else {
                                if (hisStatus.equals("")) {
                                    mPresenceText.setText("");
                                } else {
                                    TimeAgo time = new TimeAgo();
                                    mPresenceText.setVisibility(View.VISIBLE);
                                    mPresenceText.setText("Active " + time.getTimeAgo(Long.parseLong(hisStatus)));

                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(ChatActivity.this, "ERROR :" + databaseError, Toast.LENGTH_SHORT).show();
            }
        });
        // Read once. With no token stored, none is added, and pushes to him reach no one.
        currentRef.child(hisId).child("token").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot != null) {
                    if (!dataSnapshot.exists()) return;
                    hisToken = "" + dataSnapshot.getValue().toString();
                    pendingTokens.put(hisToken);
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(ChatActivity.this, "ERROR :" + databaseError, Toast.LENGTH_SHORT).show();
            }
        });

        // A missing picture gives null, which Glide loads as no image, so the placeholder avatar
        // shows.
        currentRef.child(hisId).child("profile").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot != null) {
                    hisProfilePicture = dataSnapshot.exists() ? "" + dataSnapshot.getValue().toString() : null;
                    try {
                        Glide.with(getApplicationContext())
                                .load(hisProfilePicture)
                                .placeholder(R.drawable.avatar)
                                .into(hisImageView);
                    } catch (Exception e) {
                        Glide.with(getApplicationContext()).load(R.drawable.avatar).into(hisImageView);
                    }

                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(ChatActivity.this, "ERROR :" + databaseError, Toast.LENGTH_SHORT).show();
            }
        });
        // Unless isBlocked is set, pushes a notice to his token carrying the current time in hh:mm
        // dd-MM form and this user's stored name. It then opens the connecting screen with his id,
        // picture and name and Call_Type "AudioCall". hisToken is null if the token read has not
        // returned yet.
        voiceCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isBlocked) {
                    String timestamp = "" + System.currentTimeMillis();
                    IdGenerator.sendNotification(hisToken, "Trying to call you " + IdGenerator.formatDate(Double.parseDouble(timestamp), "hh:mm dd-MM"), "" + IdGenerator.getPref(ChatActivity.this, "userName"), hisProfilePicture);
                    Intent i = new Intent(ChatActivity.this, IncomingAudioConnectingActivity.class);
                    i.putExtra("friend_username", hisId);
                    i.putExtra("friend_profile", hisProfilePicture);
                    i.putExtra("friend_name", hisName);
                    i.putExtra("Call_Type", "AudioCall");
                    startActivity(i);

                } else {
                    Toast.makeText(ChatActivity.this, "You are Blocked By " + hisName, Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Same steps as the voice button, except Call_Type is "VideoCall"; both buttons open the
        // same connecting activity.
        videoCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isBlocked) {
                    String timestamp = "" + System.currentTimeMillis();
                    IdGenerator.sendNotification(hisToken, "Trying to call you " + IdGenerator.formatDate(Double.parseDouble(timestamp), "hh:mm dd-MM"), "" + IdGenerator.getPref(ChatActivity.this, "userName"), hisProfilePicture);
                    Intent i = new Intent(ChatActivity.this, IncomingAudioConnectingActivity.class);
                    i.putExtra("friend_username", hisId);
                    i.putExtra("friend_profile", hisProfilePicture);
                    i.putExtra("friend_name", hisName);
                    i.putExtra("Call_Type", "VideoCall");
                    startActivity(i);

                } else {
                    Toast.makeText(ChatActivity.this, "You are Blocked By " + hisName, Toast.LENGTH_SHORT).show();
                }

            }
        });

        // The name and the picture both open his profile screen with his id.
        nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ChatActivity.this, UserProfileActivity.class);
                i.putExtra("hisId", hisId);
                startActivity(i);

            }
        });
        hisImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ChatActivity.this, UserProfileActivity.class);
                i.putExtra("hisId", hisId);
                startActivity(i);

            }
        });

        // This user's own chat-list entry for him. If it is missing, it is created, and chatId
        // becomes "<myId>-<hisId>". If it exists, chatId is the stored one: for users A and B,
        // when A opens first, A writes B's entry for A with "A-B", so B later reuses "A-B" and
        // both users share one chat.
        final DatabaseReference chatRef = FirebaseDatabase.getInstance().getReference("Main ChatList").child(myId).child(hisId);
        chatRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (!dataSnapshot.exists()) {
                    ChatListItem chatListItem = new ChatListItem(hisId, myId + "-" + hisId);
                    chatRef.setValue(chatListItem);
                    chatId = myId + "-" + hisId;
                    connectButton.setVisibility(View.VISIBLE);
                    // chatId is assigned before the loader starts because the sender and connect
                    // button also read it. A send before this callback does nothing.
                    LoadMessagesTask loadTask = new LoadMessagesTask(ChatActivity.this, chatId);
                    new Thread(loadTask).start();
                } else {
                    ChatListItem chatListItem = dataSnapshot.getValue(ChatListItem.class);
                    chatId = chatListItem.getChatId().toString();
                    connectButton.setVisibility(View.VISIBLE);
                    LoadMessagesTask loadTask = new LoadMessagesTask(ChatActivity.this, chatId);
                    new Thread(loadTask).start();
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(getApplicationContext(), databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        // Two live queries: one matches his uId in this user's BlockedUsers, the other matches
        // myId in his BlockedUsers. Each listener receives this activity.
        DatabaseReference checkRef = FirebaseDatabase.getInstance().getReference("profiles").child(myId);
        blockQuery = checkRef.child("BlockedUsers").orderByChild("uId").equalTo(hisId);
        blockListener = blockQuery.addValueEventListener(new BlockListener(this));
        checkRef = FirebaseDatabase.getInstance().getReference("profiles").child(hisId);
        blockedByQuery = checkRef.child("BlockedUsers").orderByChild("uId").equalTo(myId);
        blockedByListener = blockedByQuery.addValueEventListener(new BlockedByListener(this));


        // His chat-list entry for this user. Only on first contact, and only while isBlocked is
        // false when this callback runs, is the entry created and a "Wants to chat with you" push
        // sent to hisToken.
        final DatabaseReference chatRef1 = FirebaseDatabase.getInstance().getReference("Main ChatList").child(hisId).child(myId);
        chatRef1.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (!dataSnapshot.exists()) {
                    ChatListItem chatListItem = new ChatListItem(myId, myId + "-" + hisId);
                    if (!isBlocked) {
                        IdGenerator.sendNotification(hisToken, "Wants to chat with you", IdGenerator.getPref(ChatActivity.this, "userName"), "https://png.pngtree.com/element_our/png_detail/20181229/vector-chat-icon-png_302635.jpg");
                        chatRef1.setValue(chatListItem);
                    }

                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(getApplicationContext(), databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        // Counts as typing only beyond one character. With "h" the send button hides and typingTo
        // becomes "noOne"; with "hi" the button shows and typingTo becomes hisId. Every keystroke
        // writes to the database.
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 1) {
                    sendButton.setVisibility(View.VISIBLE);
                    setTypingTo(hisId);
                } else {
                    sendButton.setVisibility(View.GONE);
                    setTypingTo("noOne");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the chat-list read has set chatId there is no chat to write to, so the
                // text stays in the box to be sent again.
                if (chatId == null) return;
                isSending = true;
                messageText = messageInput.getText().toString().trim();

                // Whitespace-only input trims to empty, so the box is just cleared and nothing is
                // sent.
                if (messageText.equals("")) {
                    messageInput.setText("");

                } else {
                    if (isSending) {
                        String message = messageText;
                        String comment = message;
                        String timestamp = "" + System.currentTimeMillis();
                        final DatabaseReference ref1 = FirebaseDatabase.getInstance().getReference();
                        // Keeps one preview per sender under Comeback Message/<chatId>/<myId>: the
                        // text, a space and an hh:mm dd-MM time. It is written before
                        // SendMessageTask starts.
                        ref1.child("Comeback Message").child(chatId).child(myId).setValue(comment + " " + IdGenerator.formatDate(Double.parseDouble(timestamp), "hh:mm dd-MM"));
                        // Passes the picture stored under the "userprofilrpicture" pref and
                        // pendingTokens, which is empty if his token has not arrived yet.
                        new SendMessageTask(ChatActivity.this, myId,comment, IdGenerator.getPref(ChatActivity.this,"userprofilrpicture"), pendingTokens).execute();
                        isSending = false;
                    }

                    messageInput.setText("");
                }
            }
        });
        // Opens a meeting with this user as creator and chatId as the room id, so both users of a
        // chat meet in the same room. The chat-list callback makes this button visible when it
        // sets chatId.
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ChatActivity.this, NewMeetingActivity.class);
                i.putExtra("username", myId);
                i.putExtra("friendname", hisName);
                i.putExtra("profile", hisProfilePicture);
                i.putExtra("incoming", hisId);
                i.putExtra("createdBy", myId);
                i.putExtra("roomid", chatId);
                startActivity(i);
            }
        });


    }

    /**
     * Posts the given JSON text to the FCM legacy HTTP send endpoint with an Authorization key
     * header and returns the response body as a string. execute() blocks, so calls must be made
     * off the main thread. An IOException is rethrown as UncheckedIOException.
     */
    public final String sendPushMessage(String content) {
        MediaType mediaType = null;
        try {
            mediaType = MediaType.get("application/json; charset=utf-8");
        } catch (IllegalArgumentException e) {
            // An unparsable media type leaves the body without one
        }
        RequestBody body = RequestBody.create(mediaType,content);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://fcm.googleapis.com/fcm/send");
        requestBuilder.method("POST", body);
        requestBuilder.addHeader("Authorization", "key=<FCM_SERVER_KEY>");
        Request request = requestBuilder.build();

        try {
            return this.httpClient.newCall(request).execute().body().string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Only request code 1000, the image pick, decodes the returned Uri into a bitmap, and a decode
     * failure is only printed. Other codes, such as 1 from the video pick, go straight to the
     * superclass.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 1000) {
            Uri dataUri = data.getData();
            Bitmap selectedImage = null;
            try {
                selectedImage = MediaStore.Images.Media.getBitmap(getContentResolver(), dataUri);
            } catch (IOException e) {
                e.printStackTrace();
            }


        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public final void onBackPressed() {

        ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        // Only the first entry is read, and it is taken to be the current task; the list must not
        // be empty.
        List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(10);

        // When this chat is the only screen in the task, go back to the main screen instead of closing the app
        if (taskList.get(0).numActivities == 1 &&
                taskList.get(0).topActivity.getClassName().equals(this.getClass().getName())) {

            if (chatListener != null) {


                // Removes the listener from listenerRef, as onPause does.
                listenerRef.removeEventListener(chatListener);

            }

            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
            // MainActivity is started before finishAffinity closes this task's activities, so the
            // user lands on the main screen instead of leaving the app.
            finishAffinity();


        } else {

            if (chatListener != null) {
                listenerRef.removeEventListener(chatListener);
            }
            super.onBackPressed();
        }

    }

    /**
     * Handles clicks on two views: constraintLayout3 picks an image with request 1000, and delete
     * picks a video with request 1. Below API 23, storage permission is granted at install, so the
     * picker opens at once. From API 23 on, a denied permission is requested with code 1001
     * instead, and the user must tap again after granting it.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Select an image
        if (id == R.id.constraintLayout3) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)==PackageManager.PERMISSION_DENIED){
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},1001);
                } else{
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent,1000);
                }
            }
            else{
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent,1000);
            }
        // Select a video
        } else if (id == R.id.delete) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)==PackageManager.PERMISSION_DENIED){
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},1001);
                } else{
                    Intent intent = new Intent();
                    intent.setType("video/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent,1);
                }
            }
            else{
                Intent intent = new Intent();
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent,1);
            }

        }


    }

    /**
     * Only reports the outcome of request 1001 in a toast. It does not reopen the picker.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {

        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Storage permission Allowed", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Storage permission is required", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onResume() {
        // Restores "online" after onPause has written a last-seen time.
        setStatus("online");
        // The message listener that onPause took off goes back on (taken off first, so that it is
        // never on twice).
        if (chatListener != null) {
            listenerRef.removeEventListener(chatListener);
            listenerRef.addValueEventListener(chatListener);
        }
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The presence, typing and block-list listeners stay on while the screen lives, and go
        // with it, as does a message listener that the loader attached after the last pause.
        statusRef.removeEventListener(statusListener);
        typingRef.removeEventListener(typingListener);
        blockQuery.removeEventListener(blockListener);
        blockedByQuery.removeEventListener(blockedByListener);
        if (chatListener != null) {
            listenerRef.removeEventListener(chatListener);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Swaps "online" for the current time in milliseconds, which the partner's screen shows as
        // "Active" plus a time ago. typingTo is also reset so that half-typed text does not leave
        // "Typing..." showing on his side.
        long timestamp = System.currentTimeMillis();
        setStatus("" + timestamp);

        setTypingTo("noOne");
        if (chatListener != null) {
            listenerRef.removeEventListener(chatListener);
        }
    }

    @Override
    public final void onStart() {
        setStatus("online");

        // A chat with oneself backs out at once, through the same task check as the back button.
        if (hisId.equals(myId)) {
            onBackPressed();
        }

        super.onStart();
    }
}
