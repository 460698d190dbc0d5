package app.home.listeners;

import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.home.HomeFragment;

import java.util.ArrayList;

import tasks.internal.e_2;
import tasks.internal.j_2;

/**
 * Completion callback that does nothing beyond reading the shared list.
 */
public final class UserCompleteListener implements e_2 {
    @Override
    public final void onComplete(j_2 task) {
        ArrayList<TopPikUserBean> arrayList = HomeFragment.readyUsers;
    }
}
