package com.bumptech.glide;

import android.content.Context;

/**
 * Glide under the minified name the older screens call: the static d(context) is Glide.with, and
 * the instance it returns is that RequestManager, handing on to it.
 */
public class b_2 {
    private final RequestManager manager;

    private b_2(RequestManager manager) {
        this.manager = manager;
    }

    /** Glide.with */
    public static b_2 d(Context context) {
        return new b_2(Glide.with(context));
    }

    /** load(String) */
    public l_2 n(String url) {
        return new l_2(manager.load(url));
    }

    /** load(Integer): a drawable resource */
    public l_2 m(int resourceId) {
        return new l_2(manager.load(resourceId));
    }
}
