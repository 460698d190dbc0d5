/*
 * Socket listener for the home screen whose kind picks one of three paths. Kind 0 hands the whole
 * argument array to a new HomeFragment.UserLoadTask built from the activity and the top-user
 * adapter. Kind 1 parses the first argument with Gson and queues HomeActionTask kind 0 on the
 * fragment's executor, and every other kind parses the same way and queues ShowUserTask kind 1.
 */
package app.home.listeners;

import com.google.gson.Gson;
import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.home.HomeFragment;


import io.socket.emitter.Emitter;

public final class HomeResponseHandler implements Emitter.Listener {
    public final int kind;
    public final HomeFragment fragment;

    public HomeResponseHandler(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void call(Object... objArr) {
        int kind = this.kind;
        HomeFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                fragment.getClass();
                new HomeFragment.UserLoadTask(fragment.mainActivity, fragment.topUserAdapter).execute(objArr);
                return;
            case 1:
                fragment.getClass();
                TopPikUserBean topPikUserBean = new Gson().fromJson(objArr[0].toString(), TopPikUserBean.class);
                HomeActionTask homeActionTask = new HomeActionTask(fragment, topPikUserBean, 0);
                fragment.executor.submit(homeActionTask);
                return;
            default:
                fragment.getClass();
                // Parsing goes through toString(), so the argument may be a JSONObject or a JSON
                // string; malformed text makes Gson throw before anything is queued.
                TopPikUserBean topPikUserBean2 = new Gson().fromJson(objArr[0].toString(), TopPikUserBean.class);
                ShowUserTask showUserTask = new ShowUserTask(fragment, topPikUserBean2, 1);
                fragment.executor.submit(showUserTask);
                return;
        }
    }
}
