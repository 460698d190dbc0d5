package app.home.listeners;

import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.home.HomeFragment;

import java.util.ArrayList;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion callback that does nothing beyond reading the shared list.
 */
public final class UserCompleteListener implements OnCompleteListener<Void> {
    @Override
    public final void onComplete(Task<Void> task) {
        ArrayList<TopPikUserBean> arrayList = HomeFragment.readyUsers;
    }
}
