package tasks;

import com.galbevia.pansare.user.ChatActivity;

import chat.BlockStateListener;

/** ChatActivity: whether the user blocked the other one. */
public class BlockListener extends BlockStateListener {
    public BlockListener(ChatActivity activity) {
        // Writes the same isBlocked as BlockedByListener, so whichever reports last sets it.
        super(activity.blockLayout, activity.blockText, 1, blocked -> activity.isBlocked = blocked);
    }
}
