package com.galbevia.pansare.ui.feeds.personal_chat;

import androidx.fragment.app.g_2;

import httptoolbox.StringHttpRequest;

import listeners.UploadErrorListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Form POST for a chat image carrying the sender name and Base64 image data.
 */
public final class ImageUploadRequest extends StringHttpRequest {
    public final String userName, userImage;

    public ImageUploadRequest(String url, g_2 listener, UploadErrorListener errorListener, String userName, String userImage) {
        super(url, listener, errorListener);

        this.userName = userName;
        this.userImage = userImage;
    }

    @Override
    public final Map<String, String> getParams() {
        // Built on each call, so every attempt sends the same fields.
        HashMap<String, String> params = new HashMap<>();

        params.put("action", "insert");

        // The uid field is always sent empty.
        params.put("uId", "");
        params.put("uName", userName);
        params.put("uImage", userImage);

        return params;
    }
}
