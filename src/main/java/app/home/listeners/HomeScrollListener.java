/*
 * Scroll listener for the home fragment's list that asks the fragment's layout manager for the
 * first completely visible position on each scroll-state change and ignores the offsets passed to
 * onScrolled.
 */
package app.home.listeners;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevia.pansare.ui.home.HomeFragment;

public final class HomeScrollListener extends RecyclerView.OnScrollListener {
    public final HomeFragment fragment;

    public HomeScrollListener(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int state) {
        new Handler();
        HomeFragment fragment = this.fragment;
        // fragment.layoutManager must be assigned before the list can scroll, otherwise the next
        // line throws NullPointerException.
        LinearLayoutManager linearLayoutManager = fragment.layoutManager;
        linearLayoutManager.findFirstCompletelyVisibleItemPosition();
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
