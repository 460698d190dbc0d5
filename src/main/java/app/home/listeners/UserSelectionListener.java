/*
 * Invite-request listener that runs when a user is picked. It dismisses the fragment's invite
 * dialog once the adapter holds no items, then starts a new thread running a ValueTask built from
 * this listener, the number 9 and the chosen user.
 */
package app.home.listeners;

import tasks.ValueTask;

import app.invite.InviteRequestAdapter;

import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.home.HomeFragment;

public final class UserSelectionListener implements InviteRequestAdapter.InviteRequestListener {
    public final HomeFragment fragment;

    public UserSelectionListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUserSelected(TopPikUserBean topPikUserBean) {
        HomeFragment fragment = this.fragment;
        if (fragment.inviteAdapter.getItemCount() <= 0) {
            fragment.inviteDialog.dismiss();
        }
        new Thread(new ValueTask(this, 9, topPikUserBean)).start();
    }
}
