/*
 * Runnable that carries one TopPikUserBean and a kind number that decides what it does. Kind 0
 * checks whether the user is in HomeFragment.readyUsers and posts a TalkNowAcceptedTask with the
 * result. Kinds 1 and 2 move onto the UI thread, kinds 3 to 5 schedule another task 20 ms later on
 * the current thread's looper, and any other kind removes the user from the invite adapter.
 */
package app.home.listeners;

import android.os.Handler;

import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class TopPikUserTask implements Runnable {
    public final int kind;
    public final HomeFragment fragment;
    public final TopPikUserBean bean;

    public TopPikUserTask(HomeFragment fragment, TopPikUserBean topPikUserBean, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.bean = topPikUserBean;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        TopPikUserBean topPikUserBean = this.bean;
        HomeFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                fragment.getClass();
                AtomicBoolean connected = new AtomicBoolean(false);
                // Scanning a copy keeps changes to the shared static list from disturbing the
                // loop; for example, with the list [uId a, uId b] and a bean with uId b, the loop
                // stops at index 1 and connected is true.
                ArrayList arrayList2 = new ArrayList(HomeFragment.readyUsers);
                int i = 0;
                while (true) {
                    if (arrayList2.size() <= i) {
                        break;
                    } else if (((TopPikUserBean) arrayList2.get(i)).getuId().equals(topPikUserBean.getuId())) {
                        connected.set(true);
                        break;
                    } else {
                        i++;
                    }
                }
                JSONObject message = new JSONObject();
                try {
                    message.put("uId", fragment.selfUser.getuId());
                    message.put("id", topPikUserBean.getId());
                } catch (JSONException e) {
                    connected.set(false);
                    throw new RuntimeException(e);
                }
                fragment.mainActivity.runOnUiThread(new TalkNowAcceptedTask(fragment, connected, message, topPikUserBean));
                return;
            case 1:
                fragment.mainActivity.runOnUiThread(new TopPikUserTask(fragment, topPikUserBean, 3));
                return;
            case 2:
                fragment.mainActivity.runOnUiThread(new ShowUserTask(fragment, topPikUserBean, 2));
                return;
            case 3:
                fragment.getClass();
                // new Handler() binds to the calling thread's looper, so kinds 3 to 5 need a
                // thread that has one; kind 3 reached through kind 1 runs on the main thread.
                new Handler().postDelayed(new UpdateUserTask(fragment, topPikUserBean, 2), 20L);
                return;
            case 4:
                fragment.getClass();
                new Handler().postDelayed(new HomeActionTask(fragment, topPikUserBean, 4), 20L);
                return;
            case 5:
                fragment.getClass();
                new Handler().postDelayed(new ShowUserTask(fragment, topPikUserBean, 5), 20L);
                return;
            default:
                fragment.getClass();
                // Iterating a copy lets inviteAdapter.removeUser change the adapter's own list;
                // only the first entry with a matching uId is removed, and no match changes
                // nothing.
                ArrayList arrayList7 = new ArrayList(fragment.inviteAdapter.users);
                int i2 = 0;
                while (true) {
                    if (arrayList7.size() <= i2) {
                        return;
                    }
                    if (((TopPikUserBean) arrayList7.get(i2)).getuId().equals(topPikUserBean.getuId())) {
                        fragment.inviteAdapter.removeUser(i2, (TopPikUserBean) arrayList7.get(i2));
                        return;
                    } else {
                        i2++;
                    }
                }
        }
    }
}
