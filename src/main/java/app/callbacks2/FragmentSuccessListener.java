/*
 * Finishes fragment work once a task succeeds, with the id choosing the fragment type and the
 * meaning of anyData. For id 0, anyData is a token string: it is stored on the dashboard's
 * signed-in user, and that user is then saved to preferences. Any other id treats anyData as a
 * top-pick user: it sends call data through the home view model and then posts a home action. The
 * fragment and data must match the id, or the casts throw ClassCastException.
 */
package app.callbacks2;

import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.galbevia.pansare.bean.SelfUserBean;
import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.dashboard.DashboardFragment;
import com.galbevia.pansare.ui.home.HomeFragment;

import app.messaging.PrefsHelper;

import java.io.Serializable;

import com.google.android.gms.tasks.OnSuccessListener;

import app.home.listeners.HomeActionTask;

public final class FragmentSuccessListener implements OnSuccessListener {

    public final int id;
    public final Fragment fragment;
    public final Serializable anyData;

    /*
    *
    * id = 0: stores the new token on the dashboard user
    * any other id: hands the top pick user to the home screen
    * */

    public FragmentSuccessListener(Fragment fragment, Serializable anyData, int id) {
        this.id = id;
        this.fragment = fragment;
        this.anyData = anyData;
    }

    @Override
    public void onSuccess(Object o) {
        switch (id){

            case 0:
                DashboardFragment dashboardFragment = (DashboardFragment) fragment;
                String token = (String) anyData;
                dashboardFragment.selfUser.setToken(token);
                // The returned instance is not kept; the call runs before the static putObject
                // below. requireContext throws IllegalStateException if the fragment is no longer
                // attached when the task completes.
                PrefsHelper.getInstance(dashboardFragment.requireContext());
                // The whole user object is saved under "user_data", so setting the token first is
                // what puts the new token into storage.
                PrefsHelper.putObject(dashboardFragment.selfUser, "user_data", SelfUserBean.class);
                break;

            default:
                HomeFragment homeFragment = (HomeFragment) fragment;
                TopPikUserBean topPikUserBean = (TopPikUserBean) anyData;
                homeFragment.viewModel.sendCallData("url", topPikUserBean);
                // Even with a zero delay the task is queued on the looper of the thread that built
                // the Handler, so it runs after this callback returns, not inline.
                new Handler().postDelayed(new HomeActionTask(homeFragment, topPikUserBean, 5), 0L);
                break;

        }
    }

}
