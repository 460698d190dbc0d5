package personalchat;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.FriendsBean;

/**
 * From the private chat to the incoming audio call screen once the friend accepts, with the friend
 * under "opponentBean".
 */
public final class CallScreenDirections implements NavDirections
{
    public final FriendsBean opponentBean;

    public CallScreenDirections (FriendsBean opponentBean)
    {
        this.opponentBean = opponentBean;
    }

    @Override
    public int getActionId ()
    {
        // This action must exist from privateChatFragment in the navigation graph, or navigating
        // fails.
        return R.id.action_privateChatFragment_to_incomingAudioCallFragment;
    }

    @Override
    public Bundle getArguments ()
    {
        Bundle bundle = new Bundle ();
        // The incoming call screen reads the friend under this key; FriendsBean must be
        // Parcelable.
        bundle.putParcelable ("opponentBean", opponentBean);
        return bundle;
    }
}
