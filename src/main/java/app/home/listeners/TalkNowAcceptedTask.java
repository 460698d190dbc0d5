/*
 * UI-thread task that acts on the connected flag. When it is set, the task emits the JSON on the
 * "talk-now-accepted" socket event, shows the connecting dialog and starts the invite call with
 * the bean. Otherwise it shows an error snackbar saying the user is disconnected.
 */
package app.home.listeners;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.home.HomeFragment;

import app.messaging.CallNotifications;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class TalkNowAcceptedTask implements Runnable {

    public final HomeFragment fragment;
    public final AtomicBoolean connected;
    public final JSONObject message;
    public final TopPikUserBean bean;

    public TalkNowAcceptedTask(HomeFragment fragment, AtomicBoolean connected, JSONObject message, TopPikUserBean bean) {
        this.fragment = fragment;
        this.connected = connected;
        this.message = message;
        this.bean = bean;
    }

    @Override
    public final void run() {
        HomeFragment homeFragment = this.fragment;
        homeFragment.getClass();
        // The flag is an AtomicBoolean, so a value set on another thread before this task was
        // queued is visible here.
        if (connected.get()) {

            this.fragment.socket.emit("talk-now-accepted", this.message);

            this.fragment.connectingDialog.show();

            this.fragment.startInviteCall(this.bean);

        } else {
            ConstraintLayout constraintLayout = this.fragment.binding.rootView;

            String message = (bean.getUsername() + " is Disconnected");
            CallNotifications.showErrorSnackbar(constraintLayout, message);
        }
    }
}
