/*
 * A single success callback whose behaviour is chosen by kind; each branch casts target and extra
 * to the types it needs. Kinds 0 and 1 move between the pre-login and main activities, and kinds 2
 * to 4 show confirmation toasts. Any other kind starts an outgoing request from the home fragment.
 * The task's result t is never read; every branch works only from the two objects given at
 * construction.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.home.listeners.OpponentRequest;

import com.google.firebase.auth.FirebaseUser;
import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.bean.RoomCallModel;
import com.galbevia.pansare.bean.SelfUserBean;
import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.prelogin.PreLoginActivity;
import com.galbevia.pansare.ui.group.RoomFragment;
import com.galbevia.pansare.ui.group.room.RoomCallFragment;
import com.galbevia.pansare.ui.home.HomeFragment;

import app.messaging.CallNotifications;
import app.messaging.PrefsHelper;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SuccessRouter implements OnSuccessListener {

    private final Object target;
    private final int kind;
    private final Object extra;

    public SuccessRouter(Object obj, int kind, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onSuccess(Object t) {

        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                FirebaseUser user = (FirebaseUser) extra;
                // Only a null user triggers the redirect; a signed-in user leaves the screen as it
                // is. finishAffinity closes this activity and those below it in the task, so Back
                // cannot return to it.
                if (user == null) {
                    activity.startActivity(new Intent(activity, PreLoginActivity.class));
                    activity.finishAffinity();
                }
            }
            break;
            case 1: {
                PreLoginActivity activity = (PreLoginActivity) target;
                SelfUserBean bean = (SelfUserBean) extra;
                // The description is set before saving, so the stored "user_data" entry carries
                // it. SwitchObserver reads and writes the same key.
                bean.setDescription("Hey! I am using opentalk");
                PrefsHelper.getInstance(activity).putObject(bean, "user_data", SelfUserBean.class);
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finishAffinity();
            }
            break;
            case 2: {
                RoomFragment fragment = (RoomFragment) target;
                Dialog dialog = (Dialog) extra;
                // Kinds 2 and 3 differ only in which fragment type supplies the context.
                Toast.makeText(fragment.requireContext(), "Room created successfully", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
            break;
            case 3: {
                RoomCallFragment roomCallFragment = (RoomCallFragment) target;
                Dialog dialog = (Dialog) extra;
                Toast.makeText(roomCallFragment.requireContext(), "Room created successfully", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
            break;
            case 4: {
                Context c = (Context) target;
                RoomCallModel callModel = (RoomCallModel) extra;
                // For example, a user name of "A" shows "A Removed and Banned Successfully".
                Toast.makeText(c, callModel.getUserName() + " Removed and Banned Successfully", Toast.LENGTH_SHORT).show();
            }
            break;
            default: {
                HomeFragment homeFragment = (HomeFragment) target;
                TopPikUserBean bean = (TopPikUserBean) extra;
                // Call data goes to the view model first. Navigation is then attempted with an
                // OpponentRequest built from the self user's uId and the chosen bean.
                homeFragment.viewModel.sendCallData("url", bean);
                CallNotifications.navigateIfPossible(homeFragment.navController,
                        new OpponentRequest(homeFragment.selfUser.getuId(), bean));
            }
            break;
        }
    }
}
