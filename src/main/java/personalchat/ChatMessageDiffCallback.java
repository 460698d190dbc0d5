/*
 * Lets DiffUtil compute minimal updates between two chat message lists by reporting their sizes
 * and comparing the items at given positions.
 */
package personalchat;

import androidx.recyclerview.widget.DiffUtil;

import com.galbevia.pansare.bean.ChatMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ChatMessageDiffCallback extends DiffUtil.Callback
{
    public final List<ChatMessage> oldList;
    public final List<ChatMessage> newList;

    /**
     * Both lists are held by reference, so they must not change while the diff runs.
     */
    public ChatMessageDiffCallback (ArrayList<ChatMessage> oldList, List<ChatMessage> newList)
    {
        this.oldList = oldList;
        this.newList = newList;
    }

    // Old list size
    @Override
    public int getOldListSize ()
    {
        return oldList.size ();
    }

    // New list size
    @Override
    public int getNewListSize ()
    {
        return newList.size ();
    }

    // Whole items are compared
    @Override
    public boolean areContentsTheSame (int oldItemPosition, int newItemPosition)
    {
        return oldList.get (oldItemPosition)
                .equals (newList.get (newItemPosition));
    }

    // Only the message texts are compared
    @Override
    public boolean areItemsTheSame (int oldItemPosition, int newItemPosition)
    {
        // Objects.equals treats two null texts as equal, and two different messages with the same
        // text count as one item, so DiffUtil may match them as a move or a change.
        return Objects.equals (oldList.get (oldItemPosition)
                .getMessage (), newList.get (newItemPosition)
                .getMessage ());
    }
}
