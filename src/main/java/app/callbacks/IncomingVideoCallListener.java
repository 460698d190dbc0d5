/*
 * Performs the same handoff as the audio listener, but for video. On success it wraps the caller
 * details into an "opponentBean" bundle entry and navigates to the incoming video call
 * destination. Unlike the audio variant, the third FriendsBean argument is the signed-in user's
 * uId from activity.selfUser rather than name.
 */
package app.callbacks;

import android.os.Bundle;

import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.FriendsBean;

import androidx.navigation.NavDestination;

import java.util.Objects;

import com.google.android.gms.tasks.OnSuccessListener;

public final class IncomingVideoCallListener implements OnSuccessListener {

    private final MainActivity activity;
    private final Bundle bundle;
    private final FriendsBean bean;
    private final String name;

    public IncomingVideoCallListener(MainActivity activity, Bundle bundle, FriendsBean bean, String name) {
        this.activity = activity;
        this.bundle = bundle;
        this.bean = bean;
        this.name = name;
    }

    @Override
    public final void onSuccess(Object o) {
        FriendsBean opponentBean = new FriendsBean(
                bean.getuId(), bean.getName(), activity.selfUser.getuId(), bean.getProfile(), name);
        bundle.putParcelable("opponentBean", opponentBean);
        // The call screen's destination gets its label set before it is navigated to.
        NavDestination destination = activity.navController.getGraph().findNode(R.id.incomingVideoCallFragment, true);
        // A missing destination fails here with NullPointerException and never reaches navigate.
        Objects.requireNonNull(destination);
        destination.setLabel("fragment_label");
        activity.navController.navigate(R.id.incomingVideoCallFragment, bundle, null);
    }
}
