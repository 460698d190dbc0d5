/*
 * Opens a full-screen preview of an image message when its row is tapped. It reads the message at
 * the captured position from the adapter's list, uses its text as the image source for Glide and
 * formats its creation time. It then inflates a preview layout, checks its three views and shows
 * them in a transparent, centred Dialog whose cancel icon gets a ClickHandler.
 */
package com.galbevia.pansare.ui.feeds.personal_chat;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.jsibbold.zoomage.ZoomageView;
import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.ChatMessage;

import app.invite2.ClickHandler;

import app.messaging.CallNotifications;

import java.util.ArrayList;

public final class ImagePreviewClickListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    /**
     * Position captured when the listener was created; the list is read at click time, so the
     * index must still be valid then.
     */
    public final int position;

    public ImagePreviewClickListener(ChatAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ChatAdapter.ChatListener listener = adapter.listener;

        ArrayList<ChatMessage> messages = adapter.messages;

        String image = messages.get(position).getMessage();
        String date = CallNotifications.formatRelativeTime(messages.get(position).getCreatedAt());

        // The adapter's listener must be a PrivateChatFragment; any other ChatListener makes this
        // cast throw ClassCastException.
        PrivateChatFragment chatFragment = (PrivateChatFragment) listener;

        // With a null parent, the root's layout parameters are not applied; the dialog's window
        // size is set below instead.
        View sheetView = LayoutInflater.from(chatFragment.requireContext()).inflate(R.layout.image_view_bottom_sheet, null, false);

        int id = R.id.iv_cancel;
        ImageView cancelButton = (ImageView) ViewBindings.findChildViewById(sheetView, R.id.iv_cancel);
        if (cancelButton != null) {
            id = R.id.iv_preview;
            ZoomageView preview = (ZoomageView) ViewBindings.findChildViewById(sheetView, R.id.iv_preview);
            if (preview != null) {
                id = R.id.tv_time;
                TextView timeText = (TextView) ViewBindings.findChildViewById(sheetView, R.id.tv_time);
                if (timeText != null) {
                    ConstraintLayout layout = (ConstraintLayout) sheetView;

                    Dialog dialog = new Dialog(chatFragment.getContext());

                    dialog.setContentView(layout);

                    Window window = dialog.getWindow();
                    window.setGravity(Gravity.CENTER);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // The transparent background removes the dialog window's default frame around
                    // the content.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    timeText.setText(date);
                    // If loading fails, Glide shows the error drawable in the zoomable view.
                    Glide.with(chatFragment.requireContext()).load(image).error(R.drawable.iv_image_error).into(preview);

                    dialog.show();
                    cancelButton.setOnClickListener(new ClickHandler(dialog, 9));
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returns null; id then holds that view's ID.
        String resourceName = sheetView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
