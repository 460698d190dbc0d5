package com.galbevia.pansare.activities;

import android.view.View;

public final class LongClickSuppressor
        implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(final View v) {
        return true;
    }
}
