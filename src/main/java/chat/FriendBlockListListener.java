package chat;

import com.galbevia.pansare.user.SupportChatActivity;

/** SupportChatActivity: whether the other user blocked this one. */
public class FriendBlockListListener extends BlockStateListener {
    public FriendBlockListListener(SupportChatActivity activity) {
        // Both this and MyBlockListListener write the same activity.isBlocked field, so whichever
        // reports last decides it.
        super(activity.blockLayout, activity.blockText, 2, blocked -> activity.isBlocked = blocked);
    }
}
