/*
 * UI-thread follow-up to HomeActionTask type 1. When the connected flag is set, it emits the JSON
 * on the "private-message" socket event, appends the bean to the invite list as not requested, and
 * shows the invite dialog if it is hidden. Otherwise it shows an error snackbar naming the user as
 * disconnected.
 */
package app.home.listeners;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.home.HomeFragment;

import app.invite.InviteRequestAdapter;

import app.messaging.CallNotifications;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class PrivateMessageTask implements Runnable {

    public final HomeFragment fragment;
    public final AtomicBoolean connected;
    public final JSONObject message;
    public final TopPikUserBean bean;

    public PrivateMessageTask(HomeFragment fragment, AtomicBoolean connected, JSONObject message, TopPikUserBean bean) {
        this.fragment = fragment;
        this.connected = connected;
        this.message = message;
        this.bean = bean;
    }

    @Override
    public final void run() {
        HomeFragment fragment = this.fragment;
        fragment.getClass();
        if (this.connected.get()) {

            this.fragment.socket.emit("private-message", this.message);

            this.bean.setRequested(false);

            InviteRequestAdapter adapter = this.fragment.inviteAdapter;
            ArrayList<TopPikUserBean> users = adapter.users;
            int size = users.size();
            // The size is read before the add, so it is the new item's index; for example, a list
            // of 2 reports one item inserted at 2.
            users.add(this.bean);
            adapter.notifyItemRangeInserted(size, 1);
            if (!this.fragment.inviteDialog.isShowing()) {
                this.fragment.inviteDialog.show();
            }
        } else {

            ConstraintLayout constraintLayout = this.fragment.binding.rootView;

            String message = (this.bean.getUsername() + " is Disconnected");
            CallNotifications.showErrorSnackbar(constraintLayout, message);

        }
    }
}
