/*
 * Runs a one-to-one support chat, backed by the Firebase Realtime Database, with the user whose id
 * arrives in the "hisId" extra. onCreate resolves both ids and reads the peer's name, status,
 * token and picture. It then finds or creates the pair of "Support ChatList" entries that hold the
 * shared chat id, and only after that attaches the message listener through loadMessages. Sending
 * writes a message map under "Support Chat"/chatId with a time-ordered key from nextPushId, then
 * starts a notification task with the collected tokens. The user's own "status" and "typingTo"
 * fields are written from the lifecycle methods and the text watcher, and the peer's copies of
 * them drive the label under the name.
 */
package com.galbevia.pansare.user;

import androidx.appcompat.app.AppCompatActivity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.MessageAdapter;

import chat.ChatMessagesListener;
import chat.FriendBlockListListener;
import chat.MyBlockListListener;
import chat.SendNotificationTask;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import com.android.volley.toolbox.Volley;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.comix.rounded.RoundedCornerImageView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.R;
import com.galbevia.pansare.activities.incomingaudiocall.IncomingAudioConnectingActivity;

import utils.IdGenerator;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import models.ChatListItem;

import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.core.utilities.PushIdGenerator;
import com.google.firebase.database.core.utilities.Utilities;

import org.json.JSONArray;

import utils.TimeAgo;

public class SupportChatActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The 64 characters are in ascending ASCII order, so push keys built from them sort by time
     * when compared as plain strings.
     */
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    /**
     * These are static, so they hold the values from the most recently created chat screen; the
     * typing listener, the call buttons and loadMessages' callers all read them from here.
     */
    public static String friendId;
    public static String myId;
    public static String friendProfile;
    public static String friendName;
    public static String userStatus;
    public String chatId;
    public MessageAdapter messageAdapter;
    /**
     * Replaced with a fresh list each time loadMessages runs.
     */
    public ArrayList messages;
    public String messageText;
    public String receiverToken;
    /**
     * Set just before a send and cleared right after it, so it is only true while one message is
     * being written.
     */
    public boolean shouldNotify = false;
    public boolean isBlocked = false;
    public DatabaseReference profilesRef;
    public DatabaseReference chatRef;
    public String myName;
    public ChatMessagesListener chatListener;
    public ImageView backButton;
    public SharedPreferences userPrefs;
    public ImageView sendButton,chatBackground;
    public TextView nameText,blockText,noteText;
    public EditText messageInput;
    public RoundedCornerImageView profileImage;
    public RecyclerView messagesList;
    /**
     * Device tokens of the receiver, handed to SendNotificationTask on each send; it stays empty
     * until the peer's token read returns.
     */
    public JSONArray tokens;
    public ImageView voiceCallButton,videoCallButton;
    /**
     * Created in onCreate, so sendNotification needs onCreate to have run first.
     */
    public OkHttpClient httpClient;
    // The note, typing and block-list listeners, kept with what they listen on so onDestroy can
    // take them off.
    public DatabaseReference noteRef, typingRef;
    public Query myBlockQuery, friendBlockQuery;
    public ValueEventListener noteListener, typingListener, myBlockListener, friendBlockListener;
    public SupportChatActivity() {
        super();
        this.tokens = new JSONArray();
    }

    /**
     * Opens the message stream for chatId; it is called only from the chat-list callbacks in
     * onCreate, once the chat id is known. It stores both the reference and the listener on the
     * activity, which lets onPause, onResume, onBackPressed and onDestroy later detach or reattach
     * that same pair. The listener is also given the peer id from the intent.
     */
    public static void loadMessages(final SupportChatActivity activity, final String chatId) {
        final String stringExtra = activity.getIntent().getStringExtra("hisId");
        activity.messages = new ArrayList();
        (activity.chatRef = FirebaseDatabase.getInstance().getReference("Support Chat").child(chatId)).addValueEventListener(activity.chatListener = new ChatMessagesListener(activity,stringExtra));
    }
    public ConstraintLayout imagePickLayout, videoPickLayout, blockLayout;
    public BottomSheetDialog mediaBottomSheet;
    /**
     * Writes the user's own status ("online" or a millisecond time as text). It also leaves
     * profilesRef pointing at profiles/myId rather than at the profiles root.
     */
    public final void setStatus(final String status) {
        (this.profilesRef = FirebaseDatabase.getInstance().getReference("profiles").child(SupportChatActivity.myId)).child("status").setValue(status);
    }

    /**
     * Writes whose chat the user is typing into ("noOne" or the peer's id). The peer's screen
     * compares this value with its own id to show "Typing...", and like setStatus it reassigns
     * profilesRef to the user's own profile.
     */
    public final void setTypingTo(final String typingTo) {
        (this.profilesRef = FirebaseDatabase.getInstance().getReference("profiles").child(SupportChatActivity.myId)).child("typingTo").setValue(typingTo);
    }

    /**
     * Posts the JSON payload to the FCM send endpoint and returns the response body as text. The
     * call blocks until the response arrives, so on Android it must run off the main thread. An
     * I/O failure is rethrown as an unchecked exception.
     */
    public final String sendNotification(final String json) {
        MediaType mediaType = null;
        try {
            // If the media type cannot be parsed it stays null, and the body is then created
            // without a content type.
            mediaType = MediaType.get("application/json; charset=utf-8");
        }
        catch (IllegalArgumentException ex) {}
        final RequestBody body = RequestBody.create(mediaType, json);
        final Request.Builder builder = new Request.Builder();
        builder.url("https://fcm.googleapis.com/fcm/send");
        builder.method("POST", body);
        builder.addHeader("Authorization", "key=YOUR_FCM_SERVER_KEY");
        final Request request = builder.build();
        try {
            return httpClient.newCall(request).execute().body().string();
        }
        catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    // Builds a time-ordered push key in the same way the database client does.
    private static String nextPushId(long now) {
        synchronized (PushIdGenerator.class) {
            final boolean sameMillis = now == PushIdGenerator.lastPushTime;
            PushIdGenerator.lastPushTime = now;
            final char[] timeChars = new char[8];
            final StringBuilder builder = new StringBuilder(20);
            for (int i = 7; i >= 0; i--) {
                timeChars[i] = PUSH_CHARS.charAt((int) (now % 64L));
                now /= 64L;
            }
            Utilities.hardAssert(now == 0L);
            builder.append(timeChars);
            // Within the same millisecond, the 12 random digits are incremented as one base-64
            // number with carry (for example …,5,63 becomes …,6,0), so a second key sorts after
            // the first. In a new millisecond, all 12 digits are drawn fresh.
            if (sameMillis) {
                for (int i = 11; i >= 0; i--) {
                    final int digit = PushIdGenerator.lastRandChars[i];
                    if (digit != 63) {
                        PushIdGenerator.lastRandChars[i] = digit + 1;
                        break;
                    }
                    PushIdGenerator.lastRandChars[i] = 0;
                }
            } else {
                for (int i = 0; i < 12; i++) {
                    PushIdGenerator.lastRandChars[i] = PushIdGenerator.randGen.nextInt(64);
                }
            }
            for (int i = 0; i < 12; i++) {
                builder.append(PUSH_CHARS.charAt(PushIdGenerator.lastRandChars[i]));
            }
            // 8 time characters plus 12 random characters always give 20.
            Utilities.hardAssert(builder.length() == 20);
            return builder.toString();
        }
    }

    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Only an image pick (request 1000, started from onClick) is read here. A video pick
        // (request 1) and any failed result go straight to super. A decode IOException is only
        // logged.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            final Uri data = intent.getData();
            try {
                MediaStore.Images.Media.getBitmap(this.getContentResolver(), data);
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public final void onBackPressed() {
        // Only the first task from getRunningTasks is checked. If this screen is its sole
        // activity, pressing back would close the app, so MainActivity is opened and the whole
        // task is finished instead.
        final List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) this.getSystemService(ACTIVITY_SERVICE)).getRunningTasks(10);
        Log.i("TAG", "This is last activity in the stack" + runningTasks.get(0).numActivities);
        boolean isOnlyActivity = false;
        if (runningTasks.get(0).numActivities == 1) {
            if (runningTasks.get(0).topActivity.getClassName().equals(this.getClass().getName())) {
                isOnlyActivity = true;
            }
        }
        if (isOnlyActivity) {
            // The message listener is taken off on both paths, so no callbacks reach a finishing
            // screen.
            if (this.chatListener != null) {
                this.chatRef.removeEventListener(this.chatListener);
            }
            this.startActivity(new Intent(this, MainActivity.class));
            this.finishAffinity();
            return;
        }
        if (this.chatListener != null) {
            this.chatRef.removeEventListener(this.chatListener);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            // The image row of the media sheet; its pick result returns to onActivityResult as
            // request 1000. When storage permission is missing it is only requested (code 1001),
            // and the user has to tap again after granting it.
            case R.id.constraintLayout3:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {

                        //permission is denied, request it
                        String[] permissions = {android.Manifest.permission.READ_EXTERNAL_STORAGE};
                        requestPermissions(permissions, 1001);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        startActivityForResult(intent, 1000);
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, 1000);
                }
                break;

            // The video row of the media sheet; it opens a video chooser with request code 1,
            // behind the same permission check as the image row.
            case R.id.delete:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                        String[] permissions = {android.Manifest.permission.READ_EXTERNAL_STORAGE};
                        requestPermissions(permissions, 1001);
                    } else {
                        Intent intent = new Intent();
                        intent.setType("video/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(intent, 1);

                    }
                } else {
                    Intent intent = new Intent();
                    intent.setType("video/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, 1);

                }

                break;
        }

    }

    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The flags keep the screen on and block screenshots and recording of the window.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        this.setContentView(R.layout.activity_support_chat);
        final Intent intent = this.getIntent();
        // friendId has to be set before any of the profile, chat-list and block reads below,
        // because each of them builds its path from it.
        SupportChatActivity.friendId = intent.getStringExtra("hisId");
        this.messagesList = this.findViewById(R.id.rv);
        this.profileImage = this.findViewById(R.id.circleImageView2);
        this.backButton = this.findViewById(R.id.back);
        this.userPrefs = this.getSharedPreferences("userData", MODE_PRIVATE);
        this.blockLayout = this.findViewById(com.galbevia.pansare.R.id.block);
        this.sendButton = this.findViewById(R.id.send);
        this.chatBackground = this.findViewById(R.id.chat_bg);
        this.blockText = this.findViewById(com.galbevia.pansare.R.id.block_text);
        ImageView cameraIcon = findViewById(R.id.camera);
        this.nameText = this.findViewById(R.id.name);
        voiceCallButton = this.findViewById(R.id.voice);
        noteText = this.findViewById(R.id.note);
        videoCallButton = this.findViewById(R.id.video);
        // The call buttons are shown only when the app runs under one particular package name; in
        // every other build they are hidden.
        if (this.getApplication().getPackageName().equals("com.example.speaklar")){
            voiceCallButton.setVisibility(View.VISIBLE);
            videoCallButton.setVisibility(View.VISIBLE);
        }

        else {
            voiceCallButton.setVisibility(View.GONE);
            videoCallButton.setVisibility(View.GONE);
        }

        final TextView textView = this.findViewById(com.galbevia.pansare.R.id.last_seen);
        this.messageInput = this.findViewById(R.id.chatEdittext);
        this.httpClient = new OkHttpClient();
        Volley.newRequestQueue(this.getApplicationContext());
        try{
            com.bumptech.glide.Glide.with(getApplicationContext()).load("https://chat-assets.example/privacy_policy/chat_background.jpg").diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(chatBackground);
        }catch (Exception e){

        }
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view) {
                SupportChatActivity.this.onBackPressed();
            }
        });
        // This needs a signed-in user, since getCurrentUser() is dereferenced directly.
        SupportChatActivity.myId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        this.profilesRef = FirebaseDatabase.getInstance().getReference("profiles");
        this.messagesList.setHasFixedSize(false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
        // Stacking from the end opens the list at the newest message.
        layoutManager.setStackFromEnd(true);
        this.messagesList.setLayoutManager(layoutManager);
        DatabaseReference noteRef = FirebaseDatabase.getInstance().getReference("support").child("note");
        (this.noteRef = noteRef).addValueEventListener(this.noteListener = new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // With no note set, the note line stays empty.
                if (!dataSnapshot.exists()) return;
                noteText.setText(dataSnapshot.getValue().toString());
            }
        });
        this.myName = this.userPrefs.getString("userName", "");
        this.profilesRef.child(SupportChatActivity.friendId).child("name").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(SupportChatActivity.this, "ERROR :" + databaseError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot != null) {
                    // With no name stored, the name line stays empty.
                    if (!dataSnapshot.exists()) return;
                   SupportChatActivity.friendName = dataSnapshot.getValue().toString();
                    nameText.setText(SupportChatActivity.friendName);
                }
            }
        });


        // The status is read only once, so the label shows what was stored at open time. Later
        // updates reach it only when the typing listener fires and redraws from the cached
        // userStatus.
        this.profilesRef.child(SupportChatActivity.friendId).child("status").addListenerForSingleValueEvent(new ValueEventListener(){
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(SupportChatActivity.this, "ERROR :" + databaseError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot != null) {
                    // A peer who has never been online has no status, and nothing is shown.
                    if (!dataSnapshot.exists()) return;
                    SupportChatActivity.userStatus = dataSnapshot.getValue().toString();
                    // The status holds either "online" or a last-seen time in milliseconds as
                    // text, or is empty. Any other value makes parseLong throw.
                    if (SupportChatActivity.userStatus.equals("online")) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText("online");
                    }
                    // An empty status clears the label, as the typing listener does.
                    else if (SupportChatActivity.userStatus.equals("")) {
                        textView.setText("");
                    }
                    else {
                        textView.setVisibility(View.VISIBLE);
                        final long parseLong = Long.parseLong(SupportChatActivity.userStatus);
                        textView.setText("Active " + TimeAgo.getTimeAgo(parseLong));
                    }
                }
            }
        });
        (this.typingRef = this.profilesRef.child(SupportChatActivity.friendId).child("typingTo")).addValueEventListener(this.typingListener = new ValueEventListener(){
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(SupportChatActivity.this, "ERROR :" + databaseError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // When the peer's typingTo equals this user's id, the label shows "Typing...";
                // otherwise it is redrawn from the cached status. If the status read has not
                // returned yet (userStatus still null), the label is left as it is. For example,
                // typingTo "noOne" with userStatus "online" shows "online".
                if (dataSnapshot.exists()) {
                    if (dataSnapshot.getValue().equals(SupportChatActivity.myId))
                        textView.setText("Typing...");
                    else if (SupportChatActivity.userStatus != null) {
                        if (SupportChatActivity.userStatus.equals("online")) {
                            textView.setVisibility(View.VISIBLE);
                            textView.setText("online");
                        }
                        else if (SupportChatActivity.userStatus.equals("")) {
                            textView.setText("");
                        }
                        else {
                            textView.setVisibility(View.VISIBLE);
                            final long parseLong = Long.parseLong(SupportChatActivity.userStatus);
                            textView.setText("Active " + TimeAgo.getTimeAgo(parseLong));
                        }
                    }
                }
            }
        });
        // The peer's token is appended to tokens for notifications. Until this read returns, sends
        // go out with an empty token array.
        this.profilesRef.child(SupportChatActivity.friendId).child("token").addListenerForSingleValueEvent(new ValueEventListener(){
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(SupportChatActivity.this, "ERROR :" + databaseError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    SupportChatActivity.this.receiverToken = dataSnapshot.getValue().toString();
                    SupportChatActivity.this.tokens.put(SupportChatActivity.this.receiverToken);
                }
            }
        });
        this.profilesRef.child(SupportChatActivity.friendId).child("profile").addListenerForSingleValueEvent(new ValueEventListener(){
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(SupportChatActivity.this, "ERROR :" + databaseError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot != null) {
                    // A missing picture becomes null, and Glide then shows the avatar placeholder.
                    SupportChatActivity.friendProfile = dataSnapshot.exists() ? dataSnapshot.getValue().toString() : null;
                    try {
                        com.bumptech.glide.Glide.with(SupportChatActivity.this.getApplicationContext()).load(SupportChatActivity.friendProfile).placeholder(R.drawable.avatar).into(SupportChatActivity.this.profileImage);
                    } catch (Exception e) {
                        com.bumptech.glide.Glide.with(SupportChatActivity.this.getApplicationContext()).load(R.drawable.avatar).into(SupportChatActivity.this.profileImage);
                    }

                }
            }
        });
        // Voice and video calls both open the same connecting screen and differ only in the
        // "Call_Type" extra. When isBlocked is true, a toast is shown instead.
        this.voiceCallButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                if(!isBlocked) {
                    final Intent intent = new Intent(SupportChatActivity.this, IncomingAudioConnectingActivity.class);
                    intent.putExtra("friend_username", SupportChatActivity.friendId);
                    intent.putExtra("friend_profile", SupportChatActivity.friendProfile);
                    intent.putExtra("friend_name", SupportChatActivity.friendName);
                    intent.putExtra("Call_Type", "AudioCall");
                    SupportChatActivity.this.startActivity(intent);
                } else{
                    Toast.makeText(SupportChatActivity.this, "You are Blocked By "+friendName, Toast.LENGTH_SHORT).show();
                }
            }
        });

        this.videoCallButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                if(!isBlocked) {
                        final Intent intent = new Intent(SupportChatActivity.this, IncomingAudioConnectingActivity.class);
                        intent.putExtra("friend_username", SupportChatActivity.friendId);
                        intent.putExtra("friend_profile", SupportChatActivity.friendProfile);
                        intent.putExtra("friend_name", SupportChatActivity.friendName);
                        intent.putExtra("Call_Type", "VideoCall");
                        SupportChatActivity.this.startActivity(intent);

                } else{
                    Toast.makeText(SupportChatActivity.this, "You are Blocked By "+friendName, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The user's own chat-list entry decides the chat id. If it is missing, a new one is made
        // as myId-friendId, so with myId "a" and friendId "b" the id is "a-b". If it exists, its
        // stored id is reused: had "b" opened the chat first, both entries would already hold
        // "b-a", and "a" reads "b-a" back. loadMessages runs on both paths.
        final DatabaseReference chatListRef = FirebaseDatabase.getInstance().getReference("Support ChatList").child(SupportChatActivity.myId).child(SupportChatActivity.friendId);
        chatListRef.addListenerForSingleValueEvent(new ValueEventListener(){
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(SupportChatActivity.this.getApplicationContext(), databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (!dataSnapshot.exists()) {
                    final ChatListItem chatlist = new ChatListItem(SupportChatActivity.friendId, SupportChatActivity.myId + "-" + SupportChatActivity.friendId);
                    chatListRef.setValue(chatlist);
                    SupportChatActivity.this.chatId = SupportChatActivity.myId + "-" + SupportChatActivity.friendId;
                    SupportChatActivity.loadMessages(SupportChatActivity.this, SupportChatActivity.this.chatId);
                }
                else {
                    final ChatListItem chatlist2 = dataSnapshot.getValue(ChatListItem.class);
                    SupportChatActivity.this.chatId = chatlist2.getChatId().toString();
                    SupportChatActivity.loadMessages(SupportChatActivity.this, SupportChatActivity.this.chatId);
                }
            }
        });
        // The peer's mirror entry is created only if absent, with the same myId-friendId chat id,
        // so both sides resolve the same chat. An existing entry is left untouched.
        final DatabaseReference chatlistRef1 = FirebaseDatabase.getInstance().getReference("Support ChatList").child(SupportChatActivity.friendId).child(SupportChatActivity.myId);
        chatlistRef1.addListenerForSingleValueEvent(new ValueEventListener() {
            public final void onCancelled(final DatabaseError databaseError) {
                Toast.makeText(SupportChatActivity.this.getApplicationContext(), databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }

            public final void onDataChange(final DataSnapshot dataSnapshot) {
                if (!dataSnapshot.exists()) {
                    final ChatListItem chatlist1 = new ChatListItem(SupportChatActivity.myId, SupportChatActivity.myId + "-" + SupportChatActivity.friendId);
                    chatlistRef1.setValue(chatlist1);
                }
            }
        });
        this.messageInput.addTextChangedListener(new TextWatcher() {
            public final void afterTextChanged(final Editable editable) {
            }

            public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
            }

            // Empty or whitespace-only text hides the send button and resets typingTo to "noOne";
            // anything else shows the button and marks the user as typing to the peer. Each change
            // writes to the database, so every keystroke causes a write.
            public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
                if (charSequence.toString().equals("")) {
                    SupportChatActivity.this.sendButton.setVisibility(View.GONE);
                    SupportChatActivity.this.setTypingTo("noOne");
                }
                else if (charSequence.toString().trim().length() == 0) {
                    SupportChatActivity.this.sendButton.setVisibility(View.GONE);
                    SupportChatActivity.this.setTypingTo("noOne");
                }
                else {
                    SupportChatActivity.this.sendButton.setVisibility(View.VISIBLE);
                    SupportChatActivity.this.setTypingTo(SupportChatActivity.friendId);
                }
            }
        });
        this.sendButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view) {
                // Until the chat-list read has set chatId there is no chat to write to, so the
                // text stays in the box to be sent again.
                if (SupportChatActivity.this.chatId == null) return;
                SupportChatActivity.this.shouldNotify = true;
                SupportChatActivity.this.messageText = SupportChatActivity.this.messageInput.getText().toString().trim();
                final String messageText = SupportChatActivity.this.messageText;
                // The time is kept as a double, so the stored timestamp text is in double
                // notation, for example 1234567890123 becomes "1.234567890123E12". Readers must
                // parse it as a double.
                final double currentTimeMillis = System.currentTimeMillis();
                final String stringExtra = SupportChatActivity.this.getIntent().getStringExtra("hisId");
                final DatabaseReference rootRef = FirebaseDatabase.getInstance().getReference();
                final HashMap hashMap = new HashMap();
                hashMap.put("sender", SupportChatActivity.myId);
                hashMap.put("receiver", stringExtra);
                hashMap.put("msg", messageText);
                hashMap.put("isSeen", false);
                hashMap.put("timestamp", "" + currentTimeMillis);
                hashMap.put("type", "text");
                DatabaseReference chatsRef = rootRef.child("Support Chat").child(SupportChatActivity.this.chatId);
                // The key comes from the same clock reading taken at send time, so messages in the
                // chat sort by when they were sent.
                chatsRef.child(nextPushId(System.currentTimeMillis())).setValue(hashMap);
                if (SupportChatActivity.this.shouldNotify) {
                    final JSONArray tokens = SupportChatActivity.this.tokens;
                    final String senderId = SupportChatActivity.myId;
                    // The task receives the sender id, the text, a stored profile picture
                    // preference and the token array, which is empty if the token read is still
                    // pending.
                    new SendNotificationTask(SupportChatActivity.this, senderId,messageText, IdGenerator.getPref(SupportChatActivity.this,"userprofilrpicture"),tokens).execute(new String[0]);
                }
                SupportChatActivity.this.shouldNotify = false;
                // Clearing the box triggers onTextChanged with "", which hides the send button and
                // resets typingTo.
                SupportChatActivity.this.messageInput.setText("");
            }
        });





        (this.myBlockQuery = FirebaseDatabase.getInstance().getReference("profiles").child(SupportChatActivity.myId).child("BlockedUsers").orderByChild("uId").equalTo(SupportChatActivity.friendId)).addValueEventListener(this.myBlockListener = new MyBlockListListener(this));
        (this.friendBlockQuery = FirebaseDatabase.getInstance().getReference("profiles").child(SupportChatActivity.friendId).child("BlockedUsers").orderByChild("uId").equalTo(SupportChatActivity.myId)).addValueEventListener(this.friendBlockListener = new FriendBlockListListener(this));


        // The sheet is built only once. Its two rows carry the ids that onClick switches on.
        if (mediaBottomSheet == null) {

            View bottomSheetView = LayoutInflater.from(this).inflate(R.layout.media_bottom_sheet, null);
            imagePickLayout = bottomSheetView.findViewById(R.id.constraintLayout3);
            videoPickLayout = bottomSheetView.findViewById(R.id.delete);

            imagePickLayout.setOnClickListener(this);
            videoPickLayout.setOnClickListener(this);
            mediaBottomSheet = new BottomSheetDialog(this);
            mediaBottomSheet.setContentView(bottomSheetView);

        }

    }
    @Override
    public final void onPause() {
        super.onPause();
        // The current time in milliseconds becomes the user's status; the peer's screen parses it
        // as a last-seen time and shows "Active …".
        this.setStatus(System.currentTimeMillis() + "");
        this.setTypingTo("noOne");
        // The message listener is taken off while the screen is hidden; onResume puts it back.
        if (this.chatListener != null) {
            this.chatRef.removeEventListener(this.chatListener);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1001: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Granting permission only shows a toast; the pick itself has to be started
                    // again from the sheet.
                    Toast.makeText(this, "Storage permission Allowed", Toast.LENGTH_LONG).show();

                } else {

                    Toast.makeText(this, "Storage permission is required", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    @Override
    public final void onResume() {
        // Resets the status that onPause replaced with a last-seen time.
        this.setStatus("online");
        // The message listener that onPause took off goes back on (taken off first, so that it
        // is never on twice).
        if (this.chatListener != null) {
            this.chatRef.removeEventListener(this.chatListener);
            this.chatRef.addValueEventListener(this.chatListener);
        }
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The note, typing and block-list listeners stay on while the screen lives, and go with
        // it, as does a message listener that the chat-list read attached after the last pause.
        this.noteRef.removeEventListener(this.noteListener);
        this.typingRef.removeEventListener(this.typingListener);
        this.myBlockQuery.removeEventListener(this.myBlockListener);
        this.friendBlockQuery.removeEventListener(this.friendBlockListener);
        if (this.chatListener != null) {
            this.chatRef.removeEventListener(this.chatListener);
        }
    }

    @Override
    public final void onStart() {
        // Opening a chat with one's own id only shows a toast; the screen stays open and keeps
        // working.
        this.setStatus("online");
        if (SupportChatActivity.friendId.equals(SupportChatActivity.myId)) {
            Toast.makeText(this, "Click On Own Id", Toast.LENGTH_SHORT).show();
        }
        super.onStart();
    }
}
