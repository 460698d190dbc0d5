/*
 * Runnable that, picked by type, either forwards a user to the UI thread as a TopPikUserTask (type
 * 0 as type 4, type 1 as type 5) or, for type 2 and any other value, removes that user's first
 * entry from the invite adapter by uId.
 */
package app.home.listeners;

import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.home.HomeFragment;

import java.util.ArrayList;

public final class UpdateUserTask implements Runnable {

    public final int type;
    public final HomeFragment fragment;
    public final TopPikUserBean bean;

    public UpdateUserTask(HomeFragment fragment, TopPikUserBean bean, int type) {
        this.type = type;
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {

                TopPikUserBean topUserBean3 = bean;
                HomeFragment receivedHomeFragment = this.fragment;
                receivedHomeFragment.mainActivity.runOnUiThread(new TopPikUserTask(receivedHomeFragment, topUserBean3, 4));
                return;
            }
            case 1: {
                TopPikUserBean topUserBean1 = bean;
                HomeFragment homeFragment = this.fragment;
                homeFragment.mainActivity.runOnUiThread(new TopPikUserTask(this.fragment, topUserBean1, 5));
                return;
            }
            case 2:
            default: {
                TopPikUserBean topUserBean2 = bean;
                HomeFragment homeFragment = this.fragment;

                homeFragment.getClass();

                // A copy is searched so that removeUser can change the adapter's list without
                // disturbing the loop; with no match, nothing changes.
                ArrayList<TopPikUserBean> allUserList = new ArrayList<>(this.fragment.inviteAdapter.users);
                for (int i = 0; allUserList.size() > i; ++i) {
                    if (allUserList.get(i).getuId().equals(topUserBean2.getuId())) {
                        this.fragment.inviteAdapter.removeUser(i, allUserList.get(i));
                        break;
                    }
                }
            }
        }
    }
}
