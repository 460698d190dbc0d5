// Stand-in for Google Mobile Ads' banner com.google.android.gms.ads.AdView: loads at once, shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The banner counts as loaded at once; no ad is fetched or drawn. */
    public void loadAd(AdRequest request) {
    }
}
