package app.home.listeners;

import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.home.HomeFragment;

import java.util.ArrayList;

/**
 * Callback whose b() has no effect.
 */
public final class UserDoneListener implements p5.d {
    @Override
    public final void b() {
        ArrayList<TopPikUserBean> arrayList = HomeFragment.readyUsers;
    }
}
