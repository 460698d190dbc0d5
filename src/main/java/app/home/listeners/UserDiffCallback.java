/*
 * DiffUtil callback comparing two user lists. Items count as the same user when their ids are
 * equal, and their contents count as unchanged when the beans are equal.
 */
package app.home.listeners;

import com.galbevia.pansare.bean.TopPikUserBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class UserDiffCallback extends androidx.recyclerview.widget.DiffUtil.Callback {

    public final List<TopPikUserBean> oldList;
    public final List<TopPikUserBean> newList;

    /**
     * Raw ArrayLists are stored as List<TopPikUserBean> without a check, so a non-bean element
     * fails only when it is read.
     */
    public UserDiffCallback(ArrayList oldList, ArrayList newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public final int getOldListSize() {
        return this.oldList.size();
    }

    @Override
    public final int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

        TopPikUserBean oldItem = this.oldList.get(oldItemPosition);
        TopPikUserBean newItem = this.newList.get(newItemPosition);
        return oldItem.equals(newItem);
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        TopPikUserBean oldItem = this.oldList.get(oldItemPosition);
        TopPikUserBean newItem = this.newList.get(newItemPosition);
        // Objects.equals treats two null ids as the same item.
        return Objects.equals(oldItem.getId(), newItem.getId());
    }
}
