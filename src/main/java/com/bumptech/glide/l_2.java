package com.bumptech.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Glide's RequestBuilder under the minified name the older screens call, handing on to it. */
public class l_2 {
    private final RequestBuilder<Drawable> builder;

    l_2(RequestBuilder<Drawable> builder) {
        this.builder = builder;
    }

    /** diskCacheStrategy */
    public l_2 d(DiskCacheStrategy strategy) {
        return new l_2(builder.diskCacheStrategy(strategy));
    }

    /** centerCrop */
    public l_2 n() {
        return new l_2(builder.centerCrop());
    }

    /** placeholder */
    public l_2 i(int resourceId) {
        return new l_2(builder.placeholder(resourceId));
    }

    /** into */
    public void w(ImageView view) {
        builder.into(view);
    }
}
