/*
 * Runs a chat screen with one friend. onCreateView builds a binding by hand. onViewCreated then
 * reads the friend from the navigation arguments and fills the header. It loads the room's cached
 * messages from the local history database into a ChatAdapter, opens a Socket.IO connection to the
 * chat server named in the saved settings and watches the friend's online node in Firebase. Picked
 * images come back through onActivityResult, are re-encoded as Base64 JPEG and uploaded with
 * Volley, and the returned link is emitted on the socket. onDestroyView detaches the Firebase
 * listener, frees both sound players and disconnects the socket.
 */
package com.galbevia.pansare.ui.feeds.personal_chat;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ui.listeners.ButtonClickListener;

import app.binding.PrivateChatBinding;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.ChatMessage;
import com.galbevia.pansare.bean.FriendsBean;
import com.galbevia.pansare.bean.PrivateChatBean;
import com.galbevia.pansare.bean.SelfUserBean;
import com.galbevia.pansare.bean.SettingsBean;
import com.galbevia.pansare.history.HistoryDatabaseClass;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import personalchat.ChatActionClickListener;
import personalchat.ChatArguments;
import personalchat.EndlessScrollListener;
import personalchat.KeySaveListener;
import personalchat.ChatMessageDiffCallback;
import personalchat.NoOpCallbackListener;
import personalchat.OnlineStatusListener;
import personalchat.PlaybackCompletionListener;
import personalchat.FriendTokenListener;
import personalchat.SendMessageClickListener;

import io.socket.client.IO;
import io.socket.client.Socket;

import app.chat.SocketConnectListener;
import app.chat.SocketHistoryListener;
import app.chat.SocketMessageListener;

import app.messaging.PrefsHelper;

public class PrivateChatFragment extends Fragment implements ChatAdapter.ChatListener {
    public PrivateChatBinding binding;
    public FriendsBean friend;
    public SelfUserBean currentUser;
    /**
     * roomId comes from the friend passed in the arguments and keys the cached history.
     */
    public String roomId, peerId;
    public FirebaseAuth auth;

    /**
     * Set true after the adapter and list are wired, before the socket opens.
     */
    public boolean initialized = false;

    public MainActivity activity;

    public Socket socket;

    public DatabaseReference chatRef;

    public ChatAdapter adapter;

    public LinearLayoutManager layoutManager;

    /**
     * _id of the last cached message, or null when the room has no cached history.
     */
    public String lastMessageId = null;
    public MediaPlayer sendSound, receiveSound;
    public ValueEventListener chatListener;
    public DatabaseReference onlineRef;
    public OnlineStatusListener onlineStatusListener;
    /**
     * Only results carrying this request code are handled as image picks.
     */
    public final int REQUEST_PICK_IMAGE = 1;
    public NavController navController;

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        activity = (MainActivity) getActivity();

        ChatArguments arguments = ChatArguments.fromBundle(getArguments());

        // binding must already be set by onCreateView, which either sets it or throws.
        navController = Navigation.findNavController(binding.getRoot());

        friend = arguments.friend;
        roomId = friend.getRoomId();
        auth = FirebaseAuth.getInstance();
        PrefsHelper.getInstance(getContext());
        currentUser = (SelfUserBean) PrefsHelper.getObject(SelfUserBean.class, "user_data");

        // releaseSounds frees a player only while it plays; onDestroyView frees both, idle or
        // not.
        receiveSound = MediaPlayer.create(getContext(), R.raw.recive_message);
        sendSound = MediaPlayer.create(getContext(), R.raw.send_message);

        sendSound.setOnCompletionListener(new PlaybackCompletionListener(this));
        receiveSound.setOnCompletionListener(new PlaybackCompletionListener(this));

        binding.btnImageUpload.setOnClickListener(new ChatActionClickListener(this, 0));
        binding.btnVideoCall.setOnClickListener(new ChatActionClickListener(this, 1));

        binding.tvFriendName.setText(friend.getName());
        Glide.with(requireContext()).load(friend.getProfile()).into(binding.civProfile);
        binding.btnUserProfile.setOnClickListener(new SendMessageClickListener(this, 1));

        PrefsHelper.getInstance(requireContext());
        // The FCM key is fetched from Utils/fcm/key only when the saved string is shorter than 5
        // characters. For example, a saved value of 4 characters triggers the read and one of 40
        // does not. KeySaveListener receives the result.
        if (PrefsHelper.getString("key").length() < 5) {
            FirebaseDatabase.getInstance()
                    .getReference()
                    .child("Utils")
                    .child("fcm")
                    .child("key")
                    .addListenerForSingleValueEvent(new KeySaveListener(this));
        }
        // The friend's push token is read once for each view creation, with no length check.
        FirebaseDatabase.getInstance().getReference("Users")
                .child(friend.getuId())
                .child("token").addListenerForSingleValueEvent(new FriendTokenListener(this));

        // Cached history for this room; null means nothing is stored yet, and the list starts
        // empty.
        PrivateChatBean bean = HistoryDatabaseClass.getInstance(getContext()).getPrivateChatDao().findByRoomId(roomId);

        ArrayList<ChatMessage> messages = new ArrayList<>();
        adapter = new ChatAdapter(getContext(), messages, this);

        if (bean != null) {
            // Precondition: a stored bean holds at least one message, and its last entry gives
            // lastMessageId.
            lastMessageId = bean.getMessages().get(bean.getMessages().size() - 1).get_id();
            List<ChatMessage> savedMessages = bean.getMessages();
            ArrayList<ChatMessage> items = adapter.messages;
            // The diff is computed against the list before it is replaced and dispatched after the
            // swap, so the adapter gets change events that match its new contents.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ChatMessageDiffCallback(items, savedMessages));
            items.clear();
            items.addAll(savedMessages);
            diffResult.dispatchUpdatesTo(adapter);
        }

        layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // Scrolls to the last row of the list just filled from the cache.
        binding.recyclerView.scrollToPosition(adapter.getItemCount() - 1);

        binding.recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager));

        initialized = true;

        IO.Options options = new IO.Options();
        // forceNew gives this fragment its own Manager instead of a shared one, so disconnecting
        // it does not close other sockets to the same server.
        options.forceNew = true;
        options.reconnection = true;
        // The user's uid is sent as the token query parameter on the connection URL.
        options.query = ("token=" + currentUser.getuId());

        try {
            PrefsHelper.getInstance(getContext());
            // An exception while building the socket is only printed and leaves socket null.
            SettingsBean settingsBean = (SettingsBean) PrefsHelper.getObject(SettingsBean.class, "app_data");
            socket = IO.socket(settingsBean.getPrivateChat(), options);

            socket.connect();

            // connect, chat-history and createMessage go to listeners bound to this fragment;
            // typing and disconnect go to NoOpCallbackListener.
            socket.on("connect", new SocketConnectListener(1, this));
            socket.on("chat-history", new SocketHistoryListener(1, this));
            socket.on("createMessage", new SocketMessageListener(2, this));
            socket.on("typing", new NoOpCallbackListener());
            socket.on("disconnect", new NoOpCallbackListener());

            socket.connect();

        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.btnAudioCall.setOnClickListener(new ButtonClickListener(this, 6));
        binding.btnSend.setOnClickListener(new SendMessageClickListener(this, 0));

        // Watches the friend's presence node; the listener is removed in onDestroyView().
        onlineRef = FirebaseDatabase.getInstance().getReference().child("Users Online").child(friend.getuId());

        onlineStatusListener = new OnlineStatusListener(this);
        // Persistent listener; it fires on each presence change until onDestroyView removes it.
        onlineRef.addValueEventListener(onlineStatusListener);
    }

    /**
     * Uploads a Base64 image through Volley behind a progress dialog, then sends the server's
     * reply as a chat message. The dialog cannot be cancelled and is dismissed in both the success
     * and error callbacks. It therefore stays up until the request either answers or fails after
     * its retries.
     */
    public final void sendImage(String pickedImage) {
        ProgressDialog dialog = ProgressDialog.show(requireContext(), "Sending...", "Please wait while the image is being uploaded. This may take some time depending on your internet connection.", false, false);

        String userName = currentUser.getUsername();
        // Turns off Volley's debug logging for the whole process, since VolleyLog.DEBUG is a
        // static flag.
        VolleyLog.DEBUG = false;
        PrefsHelper.getInstance(getContext());
        SettingsBean settingsBean = (SettingsBean) PrefsHelper.getObject(SettingsBean.class, "app_data");

        // Volley runs these callbacks on the main thread, which the dialog and the Toast need.
        Request<String> request = new ImageUploadRequest(settingsBean.getChatImageUploadUrl(),
                response -> {
                    // The server answers with the uploaded image's link, which goes out as a chat
                    // message and shows as an image.
                    dialog.dismiss();
                    // trim strips surrounding whitespace, such as a trailing newline, from the
                    // reply.
                    socket.emit("message", response.trim());
                }, error -> {
                    dialog.dismiss();
                    Toast.makeText(getContext(), "Image upload failed", Toast.LENGTH_SHORT).show();
                }, userName, pickedImage);

        // 30000 ms timeout for each attempt, with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A new RequestQueue is created for each upload.
        Volley.newRequestQueue(requireContext()).add(request);
    }

    /**
     * Nulls each field it frees, so the release in onDestroyView that follows does not touch a
     * player twice.
     */
    public final void releaseSounds() {
        if (sendSound != null && sendSound.isPlaying()) {
            sendSound.stop();
            sendSound.release();
            sendSound = null;
        }
        if (receiveSound != null && receiveSound.isPlaying()) {
            receiveSound.stop();
            receiveSound.release();
            receiveSound = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the socket on destroy; onDestroyView() has stopped it already.
        socket.disconnect();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // The null check covers a view torn down before onViewCreated registered the listener.
        if (onlineStatusListener != null) {
            onlineRef.removeEventListener(onlineStatusListener);
        }

        releaseSounds();
        // Idle players, which releaseSounds leaves alone, are freed with the view as well.
        if (sendSound != null) sendSound.release();
        if (receiveSound != null) receiveSound.release();
        // With both fields null, a later releaseSounds call does nothing.
        sendSound = null;
        receiveSound = null;

        // Disconnecting here stops socket events once the view is gone.
        socket.disconnect();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other results and empty picks are ignored.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri selectedImageUri = data.getData();

            try {
                // Decodes the picked image at full size before re-encoding it.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(requireContext().getContentResolver(), selectedImageUri);

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Quality 50 on the 0–100 scale shrinks the upload. Base64 then adds about a
                // third, so 300 KB of JPEG becomes about 400 KB of text.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);

                byte[] imageByte = byteArrayOutputStream.toByteArray();

                // Base64.DEFAULT inserts line breaks in long output.
                String pickedImage = Base64.encodeToString(imageByte, Base64.DEFAULT);

                // Only encodings longer than one character are uploaded.
                if (pickedImage.length() > 1) {
                    sendImage(pickedImage);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View root = inflater.inflate(R.layout.fragment_private_chat, container, false);

        // As each lookup succeeds, id moves to the next view, so the exception below names the
        // first one absent. For example, a layout without tv_friend_name fails with that ID after
        // ten views were found.
        int id = R.id.btn_audio_call;
        ImageView audioCallButton = (ImageView) ViewBindings.findChildViewById(root, R.id.btn_audio_call);
        if (audioCallButton != null) {
            id = R.id.btn_image_upload;
            ImageView imageUploadButton = (ImageView) ViewBindings.findChildViewById(root, R.id.btn_image_upload);
            if (imageUploadButton != null) {
                id = R.id.btn_send;
                ImageView sendButton = (ImageView) ViewBindings.findChildViewById(root, R.id.btn_send);
                if (sendButton != null) {
                    id = R.id.btn_user_profile;
                    LinearLayout userProfileButton = (LinearLayout) ViewBindings.findChildViewById(root, R.id.btn_user_profile);
                    if (userProfileButton != null) {
                        id = R.id.btn_video_call;
                        ImageView videoCallButton = (ImageView) ViewBindings.findChildViewById(root, R.id.btn_video_call);
                        if (videoCallButton != null) {
                            id = R.id.civ_profile;
                            CircularImageView profileImage = (CircularImageView) ViewBindings.findChildViewById(root,
                                    R.id.civ_profile);
                            if (profileImage != null) {
                                id = R.id.et_message;
                                EditText messageInput = (EditText) ViewBindings.findChildViewById(root, R.id.et_message);
                                if (messageInput != null) {
                                    id = R.id.lv_chat_container;
                                    LinearLayout chatContainer = (LinearLayout) ViewBindings.findChildViewById(root,
                                            R.id.lv_chat_container);
                                    if (chatContainer != null) {
                                        id = R.id.progressBar;
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root,
                                                R.id.progressBar);
                                        if (progressBar != null) {
                                            id = R.id.recyclerView;
                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root,
                                                    R.id.recyclerView);
                                            if (recyclerView != null) {
                                                id = R.id.tv_friend_name;
                                                TextView friendName = (TextView) ViewBindings.findChildViewById(root,
                                                        R.id.tv_friend_name);
                                                if (friendName != null) {
                                                    id = R.id.tv_friend_online_status;
                                                    TextView onlineStatus = (TextView) ViewBindings.findChildViewById(root,
                                                            R.id.tv_friend_online_status);
                                                    if (onlineStatus != null) {
                                                        id = R.id.view3;
                                                        View divider = ViewBindings.findChildViewById(root, R.id.view3);
                                                        if (divider != null) {
                                                            // The root must be a LinearLayout; otherwise the
                                                            // cast throws ClassCastException.
                                                            LinearLayout layout = (LinearLayout) root;
                                                            binding = new PrivateChatBinding(layout, audioCallButton,
                                                                    imageUploadButton, sendButton, userProfileButton,
                                                                    videoCallButton, profileImage, messageInput,
                                                                    chatContainer, progressBar, recyclerView,
                                                                    friendName, onlineStatus, divider);
                                                            return layout;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
        // Thrown as a NullPointerException that carries the missing view's resource name.
        throw new NullPointerException(message);
    }
}
