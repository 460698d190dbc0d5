/*
 * Socket listener that turns an event payload into a TopPikUserBean and routes it to the home
 * fragment, with the fragment's executor as the first step in both branches.
 */
package app.home.listeners;

import com.google.gson.Gson;
import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.home.HomeFragment;


import org.json.JSONObject;

import io.socket.emitter.Emitter;

/**
 * Kind 0 drops the user the JSONObject names; other kinds parse a user and run TopPikUserTask kind 2.
 */
public final class HomeSocketHandler implements Emitter.Listener {
    public final int kind;
    public final HomeFragment fragment;

    public HomeSocketHandler(HomeFragment fragment, int kind) {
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
                // Kind 0 requires the argument to be an org.json JSONObject; any other type throws
                // ClassCastException before parsing starts.
                TopPikUserBean removed = new Gson().fromJson(((JSONObject) objArr[0]).toString(), TopPikUserBean.class);
                // The executor task only posts removeUser to the UI thread, so the list change
                // itself runs on the main thread.
                fragment.executor.submit(() -> fragment.mainActivity.runOnUiThread(() -> fragment.removeUser(removed)));
                return;
            default:
                fragment.getClass();
                Object obj = objArr[0];
                TopPikUserBean topPikUserBean = new Gson().fromJson(obj.toString(), TopPikUserBean.class);
                // TopPikUserTask kind 2 in turn posts ShowUserTask kind 2 to the UI thread.
                TopPikUserTask topPikUserTask = new TopPikUserTask(fragment, topPikUserBean, 2);
                fragment.executor.submit(topPikUserTask);
                return;
        }
    }
}
