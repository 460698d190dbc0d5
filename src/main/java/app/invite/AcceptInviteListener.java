package app.invite;

import android.view.View;

import app.home.listeners.UserSelectionListener;

import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.home.HomeFragment;

/**
 * Same flow as the cancel listener, but the requester is told of the acceptance; wired to the accept button.
 */
public final class AcceptInviteListener implements View.OnClickListener {
    public final InviteRequestAdapter adapter;
    public final TopPikUserBean user;
    public final int position;

    public AcceptInviteListener(InviteRequestAdapter inviteRequestAdapter, TopPikUserBean topPikUserBean, int i) {
        this.adapter = inviteRequestAdapter;
        this.user = topPikUserBean;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        InviteRequestAdapter inviteRequestAdapter = this.adapter;
        TopPikUserBean topPikUserBean = this.user;
        // The row is looked up again at click time, because earlier removals shift rows in the
        // list.
        int i = inviteRequestAdapter.users.indexOf(topPikUserBean);
        // Removes the user by identity and then announces removal at its current position; the two
        // must refer to the same row.
        if (i < 0) {
            // A second click on a row already removed stops here.
            return;
        }
        // The timer is stopped while the user is still in the list.
        inviteRequestAdapter.stopTimer(topPikUserBean);
        inviteRequestAdapter.users.remove(topPikUserBean);
        inviteRequestAdapter.notifyItemRangeRemoved(i, 1);
        // The adapter's listener must be a UserSelectionListener. Any other type throws
        // ClassCastException here, after the row is already gone.
        UserSelectionListener userSelectionListener = (UserSelectionListener) inviteRequestAdapter.listener;
        HomeFragment homeFragment = userSelectionListener.fragment;
        // The invite dialog closes once the last request has been handled.
        if (homeFragment.inviteAdapter.getItemCount() <= 0) {
            homeFragment.inviteDialog.dismiss();
        }
        // Started on a fresh thread per click; a double tap can start the task twice. The
        // requester is told of the acceptance, then this side waits for its call entry.
        new Thread(() -> {
            homeFragment.sendInviteEvent("private-btnRequestAccept", topPikUserBean);
            // The dialog and the call start touch views, so they are posted back to the UI thread.
            homeFragment.mainActivity.runOnUiThread(() -> {
                homeFragment.connectingDialog.show();
                homeFragment.startInviteCall(topPikUserBean);
            });
        }).start();
    }
}
