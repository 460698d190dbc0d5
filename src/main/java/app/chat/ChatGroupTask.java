/*
 * Runnable that updates a group chat screen and picks its action by kind. Kind 0 turns a non-null
 * hostname into a room entry marked "Disconnected", adds it to the fragment's list, saves it
 * through the user DAO, refreshes the adapter and scrolls to the newest row. Any other kind writes
 * the hostname into the online label.
 */
package app.chat;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevia.pansare.bean.RoomBean;
import com.galbevia.pansare.history.HistoryDatabaseClass;
import com.galbevia.pansare.ui.chat.ChatGroupFragment;

public final class ChatGroupTask implements Runnable {
    public final ChatGroupFragment fragment;
    public final String hostname;
    public final int kind;

    public ChatGroupTask(ChatGroupFragment fragment, String hostname, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.hostname = hostname;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                fragment.getClass();

                if (hostname != null) {
                    RoomBean messageModel = new RoomBean();
                    messageModel.setHostname(hostname);
                    messageModel.setRoomid("Disconnected");
                    // Stores the current epoch milliseconds as text, which RoomListAdapter parses
                    // back with Long.parseLong to show the time of day.
                    messageModel.setCardcolour(System.currentTimeMillis() +"");

                    fragment.rooms.add(messageModel);

                    HistoryDatabaseClass.getInstance(fragment.getContext()).getUserDao().insert(messageModel);

                    fragment.chatAdapter.notifyDataSetChanged();
                    ((RecyclerView) fragment.binding.recyclerView).scrollToPosition(fragment.chatAdapter.getItemCount() - 1);

                }
                break;

            default:
                ((TextView) fragment.binding.tvOnline).setText(hostname);
                break;
        }
    }
}
