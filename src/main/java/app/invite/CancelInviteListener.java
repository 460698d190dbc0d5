/*
 * Handles a decline click on an invite row. It finds the user's current position, stops and drops
 * the row's countdown, and removes the row. It then closes the invite dialog once the fragment's
 * invite adapter is empty, and starts a CallRequestTask on a new thread.
 */
package app.invite;

import android.view.View;

import tasks.CallRequestTask;

import app.home.listeners.UserSelectionListener;

import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.home.HomeFragment;

public final class CancelInviteListener implements View.OnClickListener {
    public final InviteRequestAdapter adapter;
    public final TopPikUserBean user;
    public final int position;

    public CancelInviteListener(InviteRequestAdapter inviteRequestAdapter, TopPikUserBean topPikUserBean, int i) {
        this.adapter = inviteRequestAdapter;
        this.user = topPikUserBean;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        InviteRequestAdapter inviteRequestAdapter = this.adapter;
        TopPikUserBean topPikUserBean = this.user;
        int i = inviteRequestAdapter.users.indexOf(topPikUserBean);
        // The row's current position: rows above it may have gone since it was bound. A row
        // already removed is not removed again.
        if (i < 0) {
            return;
        }
        // Stopping first keeps the countdown's onFinish from firing later for a row that is
        // already gone.
        inviteRequestAdapter.stopTimer(topPikUserBean);
        inviteRequestAdapter.users.remove(topPikUserBean);
        inviteRequestAdapter.notifyItemRangeRemoved(i, 1);
        UserSelectionListener userSelectionListener = (UserSelectionListener) inviteRequestAdapter.listener;
        HomeFragment homeFragment = userSelectionListener.fragment;
        // The count comes from the fragment's inviteAdapter field, not from this adapter directly.
        if (homeFragment.inviteAdapter.getItemCount() <= 0) {
            homeFragment.inviteDialog.dismiss();
        }
        // Each click that gets past the index check starts its own thread.
        new Thread(new CallRequestTask(userSelectionListener, 5, topPikUserBean)).start();
    }
}
