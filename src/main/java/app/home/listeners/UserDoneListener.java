package app.home.listeners;

import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.home.HomeFragment;

import java.util.ArrayList;

/**
 * Callback whose onCanceled() has no effect.
 */
public final class UserDoneListener implements com.google.android.gms.tasks.OnCanceledListener {
    @Override
    public final void onCanceled() {
        ArrayList<TopPikUserBean> arrayList = HomeFragment.readyUsers;
    }
}
