/*
 * UI-thread step that swaps one user entry for a new one. The old entry, users.get(index), is
 * removed by uId from the invite adapter and by value from the top-user adapter. The new bean then
 * joins readyUsers or busyUsers and the adapter: ready users at the front, busy users right after
 * the ready block.
 */
package app.home.listeners;

import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.home.HomeFragment;

import app.invite.TopPikAdapter;

import java.util.ArrayList;

public final class RemoveUserTask implements Runnable {

    public final HomeFragment fragment;
    public final ArrayList<TopPikUserBean> users;
    public final int index;
    public final TopPikUserBean bean;

    public RemoveUserTask(HomeFragment fragment, ArrayList<TopPikUserBean> users, int index, TopPikUserBean bean) {
        this.fragment = fragment;
        this.users = users;
        this.index = index;
        this.bean = bean;
    }

    @Override
    public final void run() {
        // The invite list is searched only when it is non-empty, and only the first uId match is
        // removed.
        if (this.fragment.inviteAdapter.getItemCount() > 0) {
            ArrayList<TopPikUserBean> allUserList = new ArrayList<>(this.fragment.inviteAdapter.users);
            for (int i = 0; allUserList.size() > i; ++i) {
                if (allUserList.get(i).getuId().equals(this.users.get(this.index).getuId())) {
                    this.fragment.inviteAdapter.removeUser(i, this.users.get(this.index));
                    break;
                }
            }
        }
        TopPikAdapter adapter = this.fragment.topUserAdapter;
        TopPikUserBean removed = this.users.get(this.index);
        adapter.users.remove(removed);
        adapter.notifyDataSetChanged();
        if (this.bean.isReadyToTalk()) {
            HomeFragment.readyUsers.add(0, this.bean);
            this.fragment.topUserAdapter.addUser(0, this.bean);
        } else {
            HomeFragment.busyUsers.add(0, this.bean);
            int position = 0;
            if (HomeFragment.readyUsers.size() >= 1) {
                // A busy user goes after every ready one; for example, 3 ready users puts this
                // bean at position 3, and with none it goes to 0.
                position = HomeFragment.readyUsers.size();
            }
            this.fragment.topUserAdapter.addUser(position, this.bean);
        }
    }
}
