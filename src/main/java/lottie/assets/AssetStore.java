/*
 * Holds a view's AssetManager together with font and image maps and an asset holder, with the font
 * extension defaulting to ".ttf". When the Drawable.Callback is not a View, it logs a warning and
 * leaves assets null, so users of assets must handle null.
 */
package lottie.assets;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import lottie.model.AssetHolder;

import lottie.utils.Logger;

import java.util.HashMap;

public final class AssetStore {

    public final AssetManager assets;
    public final AssetHolder loader = new AssetHolder();
    public final HashMap fonts = new HashMap();
    public final HashMap images = new HashMap();
    public String fontExtension;

    public AssetStore(Drawable.Callback callback) {

        String defaultFontExtension = ".ttf";

        this.fontExtension = defaultFontExtension;

        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }

        assets = ((View) callback).getContext().getAssets();
    }
}
