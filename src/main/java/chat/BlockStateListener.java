package chat;

import android.view.View;
import android.widget.TextView;

import java.util.function.Consumer;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Watches one side of a block between two users (an entry under "profiles/<blocker>/BlockedUsers" whose
 * uId is the other user). Both sides share the chat's block bar: it shows while either block stands, with
 * the text of the side that holds (the other user's block first), and the chat is blocked as long as it shows.
 */
public class BlockStateListener implements ValueEventListener {
    public final View blockLayout;
    public final TextView blockText;
    /** This side's bit in the block bar's tag: 1 = the user blocked the other, 2 = the other blocked the user. */
    public final int side;
    /** Sets the screen's blocked flag. */
    public final Consumer<Boolean> blockedFlag;

    public BlockStateListener(View blockLayout, TextView blockText, int side, Consumer<Boolean> blockedFlag) {
        this.blockLayout = blockLayout;
        this.blockText = blockText;
        this.side = side;
        this.blockedFlag = blockedFlag;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // The tag holds both sides' bits; with no tag yet, it counts as 0.
        int sides = blockLayout.getTag() instanceof Integer ? (Integer) blockLayout.getTag() : 0;
        // With both blocks standing (3), removing side 1's entry gives 3 & ~1 = 2.
        sides = snapshot.exists() ? sides | side : sides & ~side;
        blockLayout.setTag(sides);
        // The chat stays blocked while either bit is set.
        blockedFlag.accept(sides != 0);
        blockLayout.setVisibility(sides != 0 ? View.VISIBLE : View.GONE);
        // The other user's block (bit 2) decides the text; with only bit 1 set it reads "You
        // blocked this user". The text is set even while the bar is hidden.
        blockText.setText((sides & 2) != 0 ? "You can't reply to this conversation" : "You blocked this user");
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
