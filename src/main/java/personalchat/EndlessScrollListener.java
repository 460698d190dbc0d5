/*
 * Attaches PaginationScrollListener to a LinearLayoutManager with an onLoadMore that has no body,
 * so load-more triggers do nothing.
 */
package personalchat;

import androidx.recyclerview.widget.LinearLayoutManager;

import pagination.PaginationScrollListener;

public final class EndlessScrollListener extends PaginationScrollListener
{
    public EndlessScrollListener (LinearLayoutManager layoutManager)
    {
        super (layoutManager);
    }

    @Override
    public void onLoadMore ()
    {
    }
}
