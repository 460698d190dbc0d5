package chat;

import com.galbevia.pansare.user.SupportChatActivity;

/** SupportChatActivity: whether the user blocked the other one. */
public class MyBlockListListener extends BlockStateListener {
    public MyBlockListListener(SupportChatActivity activity) {
        // Shares the banner, text view and isBlocked flag with FriendBlockListListener; only the
        // number passed differs.
        super(activity.blockLayout, activity.blockText, 1, blocked -> activity.isBlocked = blocked);
    }
}
