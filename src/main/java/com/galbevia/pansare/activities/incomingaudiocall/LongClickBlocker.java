package com.galbevia.pansare.activities.incomingaudiocall;

import android.view.View;

/**
 * Consumes long presses so that no text selection or context menu opens on the call page.
 */
public final class LongClickBlocker implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View v) {
        return true;
    }
}
