package app.home.listeners;

import com.google.gson.Gson;
import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.home.HomeFragment;

import java.util.ArrayList;

import org.json.JSONObject;

import x8.a_2;

/**
 * Kind 0 passes the raw JSONObject on; other kinds parse a user and run TopPikUserTask kind 2.
 */
public final class HomeSocketHandler implements a_2.a_3 {
    public final int kind;
    public final HomeFragment fragment;

    public HomeSocketHandler(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void a(Object[] objArr) {
        int kind = this.kind;
        HomeFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                ArrayList<TopPikUserBean> arrayList = HomeFragment.readyUsers;
                fragment.getClass();
                // objArr[0] must already be a JSONObject or the cast fails.
                fragment.executor.submit(new e.v_2(fragment, 8, (JSONObject) objArr[0]));
                return;
            default:
                ArrayList<TopPikUserBean> arrayList2 = HomeFragment.readyUsers;
                fragment.getClass();
                Object obj = objArr[0];
                TopPikUserBean topPikUserBean = new Gson().fromJson(obj.toString(), TopPikUserBean.class);
                TopPikUserTask topPikUserTask = new TopPikUserTask(fragment, topPikUserBean, 2);
                // TopPikUserTask kind 2 then moves the work to the UI thread.
                fragment.executor.submit(topPikUserTask);
                return;
        }
    }
}
