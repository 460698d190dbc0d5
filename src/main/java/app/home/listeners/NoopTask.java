package app.home.listeners;

import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.home.HomeFragment;

import java.util.ArrayList;

/**
 * Does nothing beyond reading the static list.
 */
public final class NoopTask implements Runnable {

    @Override
    public final void run() {
        ArrayList<TopPikUserBean> dummylist = HomeFragment.readyUsers;
    }
}
