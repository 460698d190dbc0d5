/*
 * Pagination scroll listener over a linear layout manager whose load-more hook is empty and does
 * nothing.
 */
package app.chat;

import androidx.recyclerview.widget.LinearLayoutManager;

import pagination.PaginationScrollListener;

public final class RoomListScrollListener extends PaginationScrollListener {
    public RoomListScrollListener(LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
    }

    @Override
    public final void onLoadMore() {
    }
}
