/*
 * Posts a form-encoded insert request with the sender's name and image string, and passes the
 * server's text reply to the given listener.
 */
package com.galbevia.pansare.ui.feeds.personal_chat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class ImageUploadRequest extends StringRequest {
    public final String userName, userImage;

    public ImageUploadRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String userName, String userImage) {
        super(Request.Method.POST, url, listener, errorListener);

        this.userName = userName;
        this.userImage = userImage;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();

        params.put("action", "insert");

        params.put("uId", "");
        params.put("uName", userName);
        params.put("uImage", userImage);

        return params;
    }
}
