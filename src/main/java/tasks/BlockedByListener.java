package tasks;

import com.galbevia.pansare.user.ChatActivity;

import chat.BlockStateListener;

/** ChatActivity: whether the other user blocked this one. */
public class BlockedByListener extends BlockStateListener {
    public BlockedByListener(ChatActivity activity) {
        // Shares isBlocked, blockLayout and blockText with BlockListener; only the 2 differs.
        super(activity.blockLayout, activity.blockText, 2, blocked -> activity.isBlocked = blocked);
    }
}
