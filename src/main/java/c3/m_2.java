package c3;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Glide's DiskCacheStrategy under the minified name the older chat screens use. */
public class m_2 {
    /** DiskCacheStrategy.ALL */
    public static final DiskCacheStrategy a = DiskCacheStrategy.ALL;
}
