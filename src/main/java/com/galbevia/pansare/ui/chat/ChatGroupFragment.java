/*
 * Runs a group chat screen over a Socket.IO connection and keeps past rows in a local history
 * database. onCreateView checks the layout's required views and builds the binding from them.
 * onViewCreated loads the stored rows into a list shared with the RecyclerView adapter, opens a
 * socket to the group chat URL from saved settings with the user's token, attaches handlers for
 * five server events, announces the user and connects. addRow appends one message to both the
 * shared list and the database, so the list on screen and the stored table grow together.
 */
package com.galbevia.pansare.ui.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.home.listeners.HomeCallbackListener;

import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.RoomBean;
import com.galbevia.pansare.bean.SelfUserBean;
import com.galbevia.pansare.bean.SettingsBean;
import com.galbevia.pansare.history.HistoryDatabaseClass;

import databinding.FragmentChatGroupBinding;

import app.messaging.PrefsHelper;

import java.net.URISyntaxException;
import java.util.ArrayList;

import app.chat.RoomListAdapter;
import app.chat.RoomListScrollListener;
import app.chat.SocketConnectListener;
import app.chat.SocketHistoryListener;
import app.chat.SocketMessageListener;

import clicks.ClickListener;

import io.socket.client.IO;
import io.socket.client.Socket;

public class ChatGroupFragment extends Fragment {
    public RoomListAdapter chatAdapter;
    public Socket socket;
    /**
     * The adapter gets this exact list object in onViewCreated, so later adds to it show up after
     * a notify; the empty list set here is replaced there.
     */
    public ArrayList<RoomBean> rooms = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    public SelfUserBean selfUser;
    public MainActivity mainActivity;

    public FragmentChatGroupBinding binding;

    public ChatGroupFragment() {
        // Required empty public constructor
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_chat_group, container, false);
        // id tracks the view being looked up, so the first null lookup breaks out and the
        // exception names that view.
        int id;
        missing: {
            id = R.id.btn_send;
            ImageView btnSend = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_send);
            if (btnSend == null) {
                break missing;
            }
            id = R.id.et_message;
            EditText etMessage = (EditText) ViewBindings.findChildViewById(view, R.id.et_message);
            if (etMessage == null) {
                break missing;
            }
            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout2);
            if (linearLayout2 == null) {
                break missing;
            }
            id = R.id.linearLayout3;
            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout3);
            if (linearLayout3 == null) {
                break missing;
            }
            id = R.id.progressBar2;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar2);
            if (progressBar == null) {
                break missing;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView == null) {
                break missing;
            }
            id = R.id.textView;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textView);
            if (textView == null) {
                break missing;
            }
            id = R.id.tv_online;
            TextView tvOnline = (TextView) ViewBindings.findChildViewById(view, R.id.tv_online);
            if (tvOnline == null) {
                break missing;
            }
            ConstraintLayout root = (ConstraintLayout) view;
            // Built straight from the views found above, which the checks have all proven
            // non-null.
            binding = new FragmentChatGroupBinding(root, btnSend, etMessage, linearLayout2, linearLayout3, progressBar,
                    recyclerView, textView, tvOnline);
            return root;
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The cast throws ClassCastException if the host activity is not MainActivity.
        mainActivity = (MainActivity) getActivity();
        PrefsHelper.getInstance(getContext());
        // Reads the saved user stored under "user_data"; its token and username are used to open
        // and announce the socket.
        selfUser = (SelfUserBean) PrefsHelper.getObject(SelfUserBean.class, "user_data");

        ArrayList<RoomBean> userList = HistoryDatabaseClass.getInstance(getContext()).getUserDao().findAll();
        // Copies the stored rows into a new list, which becomes the one list shared with the
        // adapter.
        rooms = new ArrayList<>(userList);

        chatAdapter = new RoomListAdapter(getContext(), rooms);

        layoutManager = new LinearLayoutManager(getContext());

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(chatAdapter);
        // Starts the view at the last row, so the newest message is visible.
        binding.recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
        binding.recyclerView.addOnScrollListener(new RoomListScrollListener(layoutManager));

        IO.Options options = new IO.Options();
        // forceNew makes a new Manager instead of reusing a cached one for the same URL;
        // reconnection lets the client retry after a dropped connection.
        options.forceNew = true;
        options.reconnection = true;
        options.query = "token=" + selfUser.getToken();

        try {
            PrefsHelper.getInstance(getContext());
            SettingsBean settings = (SettingsBean) PrefsHelper.getObject(SettingsBean.class, "app_data");
            // The username is added as a query string, so a group chat URL U and user alice give
            // U?userName=alice; a malformed URL is rethrown unchecked and stops the screen.
            socket = IO.socket(settings.getGroupChatUrl() + "?userName=" + selfUser.getUsername(), options);

            // Hidden once the socket object exists, which is before any connection has been made.
            binding.progressBar2.setVisibility(View.GONE);

        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }

        // Two events share SocketMessageListener and differ only by the codes 0 and 1; each
        // listener gets this fragment so it can update the screen.
        socket.on("user-connected", new SocketMessageListener(0, this));
        socket.on("broadcast", new HomeCallbackListener(2, this));
        socket.on("new-message", new SocketConnectListener(0, this));
        socket.on("is-typing", new SocketHistoryListener(0, this));
        socket.on("user-disconnected", new SocketMessageListener(1, this));

        // Emitted before connect; the Socket.IO client buffers it and sends it after the
        // connection opens.
        socket.emit("new-user", selfUser.getUsername());
        // Connects only now that every handler is attached, so no early event is missed.
        socket.connect();

        binding.btnSend.setOnClickListener(new ClickListener(this, 9));
    }

    /**
     * Adds a row like ChatGroupTask 0 does: hostname is the sender, text the message, stored in the
     * room table and shown at the bottom.
     */
    public final void addRow(String hostname, String text) {
        // The message text goes in roomid and the send time, as a millisecond string, goes in
        // cardcolour; the adapter and stored table read them from those fields.
        RoomBean messageModel = new RoomBean();
        messageModel.setHostname(hostname);
        messageModel.setRoomid(text);
        messageModel.setCardcolour(System.currentTimeMillis() + "");
        rooms.add(messageModel);
        HistoryDatabaseClass.getInstance(getContext()).getUserDao().insert(messageModel);
        // notifyDataSetChanged rebinds every row, and the scroll then moves to the row just added.
        chatAdapter.notifyDataSetChanged();
        binding.recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disconnects the socket when the fragment itself is destroyed.
        socket.disconnect();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Disconnects the socket when the view is torn down, so no handler runs against a view
        // that no longer exists.
        socket.disconnect();
    }
}
