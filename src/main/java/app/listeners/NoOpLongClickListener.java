package app.listeners;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
