/*
 * Runnable that keeps the shared static lists allUsers, readyUsers and busyUsers and the
 * fragment's adapters in step with user events, or chains to other tasks, picked by type. Type 0
 * replaces a user matched by token and leaves the adapter work to RemoveUserTask on the UI thread.
 * Type 4 adds a new user unless it is the local one. Types 1, 2 and 3 only re-post work. Any other
 * type marks a busy user as requesting and adds it to the invite list.
 */
package app.home.listeners;

import android.os.Handler;

import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.home.HomeFragment;

import app.invite.InviteRequestAdapter;

import java.util.ArrayList;

public final class ShowUserTask implements Runnable {

    /**
     * Values 0 to 4 pick a branch; anything else runs the invite-request branch.
     */
    public final int type;
    public final HomeFragment fragment;
    public final TopPikUserBean bean;

    public ShowUserTask(HomeFragment fragment, TopPikUserBean bean, int type) {
        this.type = type;
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                TopPikUserBean userBean = this.bean;

                TopPikUserBean topUserBean = userBean;
                HomeFragment homeFragment = this.fragment;
                homeFragment.getClass();

                // Matching uses token, not uId, over a copy of allUsers, and only the first match
                // is handled.
                ArrayList<TopPikUserBean> allusers = new ArrayList<>(HomeFragment.allUsers);

                for (int i = 0; allusers.size() > i; ++i) {

                    TopPikUserBean busyUser = allusers.get(i);

                    if (busyUser.getToken().equals(userBean.getToken())) {

                        HomeFragment.allUsers.remove(allusers.get(i));

                        // The new bean takes the front of allUsers. The old entry's ready flag
                        // decides whether it leaves readyUsers or busyUsers, and RemoveUserTask
                        // then reinserts the bean by its own flag.
                        HomeFragment.allUsers.add(0, topUserBean);

                        if (allusers.get(i).isReadyToTalk()) {
                            HomeFragment.readyUsers.remove(allusers.get(i));
                        } else {
                            HomeFragment.busyUsers.remove(allusers.get(i));
                        }
                        // The copy and index are passed so that RemoveUserTask can still read the
                        // old entry after it has left allUsers.
                        this.fragment.mainActivity.runOnUiThread(new RemoveUserTask(this.fragment, allusers, i, userBean));
                        break;

                    }

                }
                break;
            }
            case 1: {

                // Moves to the UI thread, where case 3 posts a TopPikUserTask of type 6 after 20
                // ms on that thread's Looper.
                this.fragment.mainActivity.runOnUiThread(new ShowUserTask(this.fragment, this.bean, 3));
                return;
            }
            case 2: {

                TopPikUserBean topPikUserBean1 = this.bean;
                HomeFragment homeFragment = this.fragment;
                homeFragment.getClass();

                new Handler().postDelayed(new HomeActionTask(homeFragment, topPikUserBean1, 3), 20L);
                return;
            }
            case 3: {

                TopPikUserBean userBean1 = bean;
                HomeFragment homeFragment = this.fragment;
                homeFragment.getClass();

                new Handler().postDelayed(new TopPikUserTask(this.fragment, userBean1, 6), 20L);
                return;
            }
            case 4:
                // The local user is never listed; a matching token ends the task with no changes.
                if (fragment.selfUser.getToken().equals(bean.getToken())) {
                    return;
                }
                // allUsers gets the bean at its end, while the group lists and the adapter put
                // ready users at 0 and busy users after the last ready one.
                HomeFragment.allUsers.add(bean);
                if (bean.isReadyToTalk()) {
                    HomeFragment.readyUsers.add(0, bean);
                    fragment.topUserAdapter.addUser(0, bean);
                } else {
                    HomeFragment.busyUsers.add(0, bean);
                    int position = 0;
                    if (HomeFragment.readyUsers.size() >= 1) {
                        position = HomeFragment.readyUsers.size();
                    }
                    fragment.topUserAdapter.addUser(position, bean);
                }
                break;
            default: {

                TopPikUserBean userBean3 = bean;
                HomeFragment homeFragment = this.fragment;
                homeFragment.getClass();

                // Only a user already in busyUsers can raise a request. The copy is shallow, so
                // flagging the copied entry also changes the shared busyUsers object, and that
                // entry takes the incoming message.
                ArrayList<TopPikUserBean> allusers1 = new ArrayList<>(HomeFragment.busyUsers);

                for (int i = 0; allusers1.size() > i; ++i) {
                    if (allusers1.get(i).getuId().equals(userBean3.getuId())) {
                        allusers1.get(i).setRequested(true);
                        allusers1.get(i).setMessage(userBean3.getMessage());
                        InviteRequestAdapter adapter = this.fragment.inviteAdapter;
                        TopPikUserBean requested = allusers1.get(i);
                        ArrayList<TopPikUserBean> users = adapter.users;
                        int size = users.size();
                        users.add(requested);
                        adapter.notifyItemRangeInserted(size, 1);
                        if (!this.fragment.inviteDialog.isShowing()) {
                            this.fragment.inviteDialog.show();
                        }
                        // The sound is gone once the view is destroyed.
                        if (this.fragment.notificationPlayer != null) {
                            this.fragment.notificationPlayer.start();
                        }
                        break;
                    }
                }
            }
        }
    }
}
