// Stand-in for the KProgressHUD library under the minified name the older screens call: KProgressHUD,
// handing on to the stand-in (com.kaopiz.kprogresshud.KProgressHUD).
package com.kaopiz.kprogresshud;

import android.app.Dialog;

public class c_2 {
    /** The HUD's dialog. */
    public final Dialog a;
    /** The dim amount behind the HUD, applied when it shows. */
    public float b;

    public c_2(android.content.Context context) {
        KProgressHUD hud = KProgressHUD.create(context);
        a = hud.dialog;
        a.setOnShowListener(shown -> hud.setDimAmount(b));
    }
}
