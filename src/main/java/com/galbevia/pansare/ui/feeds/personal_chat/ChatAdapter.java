/*
 * Turns a list of ChatMessage objects into chat rows of three kinds: connection notices, messages
 * whose userId matches the signed-in Firebase user, and messages from others. getItemViewType
 * picks a code for each message, and onCreateViewHolder turns that code into the chat_connection,
 * chat_right or chat_left layout. onBindViewHolder then fills the shared MessageViewHolder with a
 * Glide-loaded image or with text, plus a relative time when the message has one. The codes 0, 1
 * and 2 are written separately in both methods and must stay in step.
 */
package com.galbevia.pansare.ui.feeds.personal_chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.ChatMessage;

import app.messaging.CallNotifications;

import java.util.ArrayList;

// Adapter for showing chat bubbles + messages list
public final class ChatAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Held by reference, so changes made by the owner appear only after the owner notifies the
     * adapter.
     */
    public final ArrayList<ChatMessage> messages;
    public final ChatListener listener;
    public FirebaseUser currentUser;

    public interface ChatListener { }

    public ChatAdapter(Context context, ArrayList<ChatMessage> messages, ChatListener listener) {
        this.context = context;
        this.messages = messages;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Refreshed on every call and dereferenced below for its uid, so a user must be signed in
        // whenever a non-connection message is laid out.
        currentUser = FirebaseAuth.getInstance().getCurrentUser();
        final int SENDER_VIEW_TYPE = 1;
        final int RECEIVER_VIEW_TYPE = 0;
        final int CONNECTION_VIEW_TYPE = 2;
        // The type test comes first, so a connection message keeps the connection row even if the
        // current user sent it. A null type falls through to the sender test; for example, a
        // userId equal to the current uid gives 1 and the chat_right layout.
        if (messages.get(position).getMessageType() != null && messages.get(position).getMessageType().equals("connection")) {
            return CONNECTION_VIEW_TYPE;
        } else if (messages.get(position).getUserId().equals(currentUser.getUid())) {
            return SENDER_VIEW_TYPE;
        } else {
            return RECEIVER_VIEW_TYPE;
        }
    }

    /**
     * Looks up the time, image and message views once per holder. All three layouts share this
     * holder, so each must carry tv_time, iv_image and tv_message.
     */
    public static final class MessageViewHolder extends RecyclerView.ViewHolder{
        public final TextView timeText;
        public final ImageView imageView;
        public final TextView messageText;
        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
            imageView = itemView.findViewById(R.id.iv_image);
            messageText = itemView.findViewById(R.id.tv_message);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final int CONNECTION_VIEW_TYPE = 2;
        if (viewType == CONNECTION_VIEW_TYPE){
            View v = LayoutInflater.from(context).inflate(R.layout.chat_connection, parent,false);
            return new MessageViewHolder(v);
        }
        else if (viewType == 1){
            View v = LayoutInflater.from(context).inflate(R.layout.chat_right,parent,false);
            return new MessageViewHolder(v);
        }
        else{
            View v = LayoutInflater.from(context).inflate(R.layout.chat_left,parent,false);
            return new MessageViewHolder(v);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MessageViewHolder holder1 = (MessageViewHolder) holder;
        TextView messageText = holder1.messageText;
        ImageView imageView = holder1.imageView;
        // Only a Drive image row opens the preview; a recycled holder drops an earlier row's tap.
        holder1.itemView.setOnClickListener(null);
        holder1.itemView.setClickable(false);

        // An image-type message holds the image source in its message field.
        if (messages.get(position).getMessageType() != null && messages.get(position).getMessageType().equals("image")){
            Glide.with(context)
                    .load(messages.get(position).getMessage())
                    .into(imageView);
            imageView.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);
        } else if (messages.get(position).getMessageType() != null && messages.get(position).getMessageType().equals("connection")) {
            // For example, a userName of host and a message of joined the chat reads host joined
            // the chat.
            messageText.setText(messages.get(position).userName + " " + messages.get(position).getMessage());
        }else{
            // Any other type, null included, is shown as an image only when the body contains the
            // Drive direct-view link prefix; a failed load shows iv_image_error.
            if (messages.get(position).getMessage().contains("https://drive.google.com/uc?export=view&id=")){
                Glide.with(context)
                        .load(messages.get(position).getMessage())
                        .error(R.drawable.iv_image_error)
                        .into(imageView);
                imageView.setVisibility(View.VISIBLE);
                messageText.setVisibility(View.GONE);
                // The listener gets this adapter and the bound position.
                holder1.itemView.setOnClickListener(new ImagePreviewClickListener(this, position));
            }else {
                // Both visibilities are reset because the holder may last have shown an image row.
                imageView.setVisibility(View.GONE);
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(messages.get(position).getMessage());
            }
        }

        //////////  Updating Time
        if (messages.get(position).getCreatedAt() != null){
            String timestamp = messages.get(position).getCreatedAt();
            String time = CallNotifications.formatRelativeTime(timestamp);
            holder1.timeText.setText(time);
        }

    }
}
