/*
 * On a task's success, builds a FriendsBean for the other party from the stored bean and name and
 * puts it into the bundle under "opponentBean". It then navigates the activity's NavController to
 * the incoming audio call destination with that bundle. Both switch branches do the same thing, so
 * kind has no effect. The constructor keeps the bundle reference and the bundle is modified in
 * place, so the caller's bundle also carries the new entry.
 */
package app.callbacks;

import android.os.Bundle;

import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.FriendsBean;

import androidx.navigation.NavDestination;

import java.util.Objects;

import com.google.android.gms.tasks.OnSuccessListener;

public final class IncomingAudioCallListener implements OnSuccessListener {

    private final MainActivity activity;
    private final Bundle bundle;
    private final FriendsBean bean;
    private final String name;
    private final int kind;

    public IncomingAudioCallListener(MainActivity activity, Bundle bundle,
                                     FriendsBean bean, String name, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.bundle = bundle;
        this.bean = bean;
        this.name = name;
    }

    @Override
    public final void onSuccess(Object o) {
        switch (kind) {
            case 0: {
                // name fills both the third and the fifth constructor arguments, while uId, name
                // and profile come from bean. The task result is not used.
                FriendsBean opponentBean = new FriendsBean(
                        bean.getuId(), bean.getName(), name, bean.getProfile(), name);
                bundle.putParcelable("opponentBean", opponentBean);
                // The call screen's destination gets its label set before it is navigated to.
                NavDestination destination = activity.navController.getGraph().findNode(R.id.incomingAudioCallFragment, true);
                // If the graph has no such destination, this throws NullPointerException before
                // the label is set or navigate runs.
                Objects.requireNonNull(destination);
                destination.setLabel("fragment_label");
                activity.navController.navigate(R.id.incomingAudioCallFragment, bundle, null);
            }
            break;
            default: {
                FriendsBean opponentBean = new FriendsBean(
                        bean.getuId(), bean.getName(), name, bean.getProfile(), name);
                bundle.putParcelable("opponentBean", opponentBean);
                NavDestination destination = activity.navController.getGraph().findNode(R.id.incomingAudioCallFragment, true);
                Objects.requireNonNull(destination);
                destination.setLabel("fragment_label");
                activity.navController.navigate(R.id.incomingAudioCallFragment, bundle, null);
            }
            break;
        }
    }
}
