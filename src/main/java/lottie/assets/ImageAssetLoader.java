/*
 * Keeps image assets keyed by id, the folder they come from, and the host view's application
 * context. putBitmap attaches a bitmap to an existing entry under a lock shared by all instances.
 */
package lottie.assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

import lottie.ImageAsset;

public final class ImageAssetLoader {
    public static final Object lock = new Object();
    public final Map<String, ImageAsset> assetMap;
    public final Context context;
    public final String imagesFolder;

    public ImageAssetLoader(Drawable.Callback callback, String imagesFolder, Map assetMap) {

        // Ensures a trailing slash, so "images" becomes "images/"; a null or empty folder stays as
        // it is.
        if (!TextUtils.isEmpty(imagesFolder) &&
                imagesFolder.charAt(imagesFolder.length() - 1) != '/') {
            imagesFolder = imagesFolder + '/';
        }
        this.imagesFolder = imagesFolder;

        this.assetMap = assetMap;

        if (!(callback instanceof View)) {
            context = null;

            return;
        }

        context = ((View) callback).getContext().getApplicationContext();
    }

    public final void putBitmap(String id, Bitmap bitmap) {
        synchronized (lock) {
            // The id must already be in the map; an unknown id makes get return null and throws
            // NullPointerException.
            assetMap.get(id).bitmap = bitmap;
        }
    }
}
