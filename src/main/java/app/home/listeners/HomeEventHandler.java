/*
 * Socket event listener for the home screen that parses the string form of the first event
 * argument into a TopPikUserBean with Gson and queues follow-up work on the fragment's executor.
 * Kind 0 queues ShowUserTask kind 0, kind 1 queues UpdateUserTask kind 0, and any other kind only
 * posts a NoopTask to the UI thread.
 */
package app.home.listeners;

import com.google.gson.Gson;
import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.home.HomeFragment;


import io.socket.emitter.Emitter;

public final class HomeEventHandler implements Emitter.Listener {
    public final int kind;
    public final HomeFragment fragment;

    public HomeEventHandler(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void call(Object... objArr) {
        int kind = this.kind;
        HomeFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // getClass() is there only so that a null fragment fails here with
                // NullPointerException; an event with no arguments fails on objArr[0].
                fragment.getClass();
                TopPikUserBean topPikUserBean = new Gson().fromJson(objArr[0].toString(), TopPikUserBean.class);
                ShowUserTask showUserTask = new ShowUserTask(fragment, topPikUserBean, 0);
                fragment.executor.submit(showUserTask);
                return;
            case 1:
                fragment.getClass();
                TopPikUserBean topPikUserBean2 = new Gson().fromJson(objArr[0].toString(), TopPikUserBean.class);
                UpdateUserTask updateUserTask = new UpdateUserTask(fragment, topPikUserBean2, 0);
                fragment.executor.submit(updateUserTask);
                return;
            default:
                fragment.mainActivity.runOnUiThread(new NoopTask());
                return;
        }
    }
}
