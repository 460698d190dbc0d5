/*
 * Packs the uid of the call's creator and the opponent into a Bundle under the keys that
 * CallArgs.from reads back, and names the navigation action that leads to that screen.
 */
package app.home.listeners;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.TopPikUserBean;

/**
 * Directions from the home tab to the audio call screen: the call's creator and the opponent.
 */
public final class OpponentRequest implements NavDirections {
    public final String createdBy;
    public final TopPikUserBean opponentBean;

    public OpponentRequest(String createdBy, TopPikUserBean opponentBean) {
        this.createdBy = createdBy;
        this.opponentBean = opponentBean;
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_home_to_audioCallFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("createdBy", createdBy);
        // putSerializable needs TopPikUserBean to be Serializable; CallArgs.from casts it back
        // using this same key.
        bundle.putSerializable("opponentBean", opponentBean);
        return bundle;
    }
}
