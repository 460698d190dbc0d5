package app.chat;

import androidx.recyclerview.widget.LinearLayoutManager;

import scroll.LinearScrollListener;

public final class RoomListScrollListener extends LinearScrollListener {
    public RoomListScrollListener(LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
    }

    /**
     * Reaching the end of the list loads nothing further.
     */
    @Override
    public final void onLoadMore() {
    }
}
