package personalchat;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.FriendsBean;

/**
 * From the private chat to the incoming video call screen once the friend accepts, with the friend
 * under "opponentBean".
 */
public final class VideoCallScreenDirections implements NavDirections
{
    public final FriendsBean friend;

    public VideoCallScreenDirections (FriendsBean friend)
    {
        this.friend = friend;
    }

    @Override
    public int getActionId ()
    {
        return R.id.action_privateChatFragment_to_incomingVideoCallFragment;
    }

    @Override
    public Bundle getArguments ()
    {
        Bundle bundle = new Bundle ();
        // Same key as the audio direction, so both incoming screens read the friend under
        // "opponentBean".
        bundle.putParcelable ("opponentBean", friend);
        return bundle;
    }
}
