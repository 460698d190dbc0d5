package com.google.android.material.bottomsheet;

import android.content.Context;

/** Material's BottomSheetDialog under the minified name SupportChatActivity uses. */
public class b_2 extends BottomSheetDialog {
    public b_2(Context context) {
        super(context);
    }
}
