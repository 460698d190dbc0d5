/*
 * A Runnable that switches on kind and casts target to the type that branch needs; a kind outside
 * 8 to 12 makes run() return without effect. Kind 10 diffs the dashboard list against its new
 * items before copying them in. Kind 12 reads settings that ScreenTask kind 6 stored, then opens
 * the home socket and stores it on the fragment. It also starts ScreenTask kind 9, which reads
 * that socket field, so the field is assigned before that thread starts.
 */
package tasks;

import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.DiffUtil;

import com.galbevia.pansare.bean.DashboardBean;
import com.galbevia.pansare.bean.SettingsBean;
import com.galbevia.pansare.ui.calls.audiocall.AudioCallFragment;
import com.galbevia.pansare.ui.calls.new_video_call.VideoCallFragment;
import com.galbevia.pansare.ui.dashboard.DashboardAdapter;
import com.galbevia.pansare.ui.dashboard.DashboardFragment;
import com.galbevia.pansare.ui.group.room.RoomCallFragment;
import com.galbevia.pansare.ui.home.HomeFragment;

import app.home.listeners.HomeCallbackListener;
import app.home.listeners.HomeEventHandler;
import app.home.listeners.HomeResponseHandler;
import app.home.listeners.HomeSocketHandler;
import app.messaging.PrefsHelper;
import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * Runs one of several actions of the main screen's fragments (audio and video call, dashboard,
 * voice room, home), chosen by the kind given at construction, against the target stored with it.
 */
public final class FragmentTask implements Runnable {
    /**
     * Selects the branch in run(); only 8 to 12 do anything.
     */
    public final int kind;
    /**
     * Must be the type the chosen kind casts to, or run() throws ClassCastException.
     */
    public final Object target;

    public FragmentTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8:
                {
                    // Kind 8 receives the connection listener and reaches the call fragment
                    // through it; the connected flag is set before the status view is hidden and
                    // the handler is told.
                    AudioCallFragment fragment = ((AudioCallFragment.ConnectionListener) target).fragment;
                    fragment.connected = true;
                    // The status view is hidden once the call is connected.
                    fragment.binding.tvCallStatus.setVisibility(View.GONE);
                    fragment.callHandler.onConnected();
                    return;
                }
            // Kind 9 only reveals the end-call button of the video call.
            case 9:
                ((VideoCallFragment) target).binding.endCall.setVisibility(View.VISIBLE);
                return;
            case 10:
                {
                    DashboardFragment fragment = (DashboardFragment) target;
                    DashboardAdapter adapter = fragment.adapter;
                    ArrayList<DashboardBean> newItems = fragment.dashboardItems;
                    ArrayList<DashboardBean> oldItems;
                    // The diff is computed while adapter.items still holds the old contents,
                    // because the next two lines overwrite that same list.
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                            new DashboardAdapter.DashboardDiffCallback(oldItems = adapter.items, newItems));
                    // Refills the adapter's existing list object instead of replacing the
                    // reference, so the adapter keeps the list it already holds; for example, old
                    // [A, B] and new [B, C] leave adapter.items as [B, C].
                    oldItems.clear();
                    oldItems.addAll(newItems);
                    // Dispatching after the list is refilled keeps the adapter's change
                    // notifications consistent with the contents it reports.
                    diffResult.dispatchUpdatesTo(adapter);
                    return;
                }
            case 11:
                {
                    ScrollView scrollView = ((RoomCallFragment) target).binding.mainLayout;
                    // The child's getBottom() is the content's bottom edge. Any value past the last
                    // screenful is clamped, so the view scrolls to the
                    // end.
                    scrollView.scrollTo(0, scrollView.getChildAt(0).getBottom());
                    return;
                }
            case 12:
                {
                    HomeFragment fragment = (HomeFragment) target;
                    // Empties the three shared static user lists before a new connection is
                    // opened.
                    HomeFragment.allUsers.clear();
                    HomeFragment.readyUsers.clear();
                    HomeFragment.busyUsers.clear();
                    Socket client;
                    try {
                        IO.Options options = new IO.Options();
                        // forceNew makes the client build a new connection manager instead of
                        // reusing one for the same address, and reconnection lets it retry after a
                        // drop.
                        options.forceNew = true;
                        options.reconnection = true;
                        // The user's token travels in the connection's query string.
                        options.query = "token=" + fragment.selfUser.getToken();
                        // getInstance is called with the context before the static getObject read,
                        // in the same order ScreenTask kind 6 uses before putObject.
                        PrefsHelper.getInstance(fragment.getContext());
                        // The address is the invite URL from the settings saved under "app_data",
                        // with the user name appended; for example, base B and user ann give
                        // B?userName=ann. The same socket is stored on the fragment, which later
                        // lines and ScreenTask kind 9 read.
                        client = fragment.socket = IO.socket(((SettingsBean) PrefsHelper.getObject(SettingsBean.class, "app_data"))
                                .getHomeInviteUrl() + "?userName=" + fragment.selfUser.getUsername(), options);
                    } catch (URISyntaxException e) {
                        // A malformed address is rethrown unchecked, so the task stops here and no
                        // listeners are attached.
                        throw new RuntimeException(e);
                    }
                    // Every listener is attached before connect() is called. Each event gets its
                    // own handler instance, made from the fragment and a number passed to that
                    // handler.
                    client.on("users-list", new HomeResponseHandler(fragment, 0));
                    fragment.socket.on("user-update", new HomeEventHandler(fragment, 0));
                    fragment.socket.on("user-removed", new HomeSocketHandler(fragment, 0));
                    fragment.socket.on("user-add", new HomeResponseHandler(fragment, 1));
                    fragment.socket.on("private-message", new HomeCallbackListener(0, fragment));
                    fragment.socket.on("private-btnRequestAccept", new HomeEventHandler(fragment, 1));
                    fragment.socket.on("talk-now-accepted", new HomeSocketHandler(fragment, 1));
                    fragment.socket.on("private-btnRequestCancel", new HomeResponseHandler(fragment, 2));
                    fragment.socket.on("private-btnCancel", new HomeCallbackListener(1, fragment));
                    fragment.socket.on("disconnect", new HomeEventHandler(fragment, 2));
                    // Starts on its own thread a task (ScreenTask kind 9) that emits "new-user" on
                    // socket.
                    new Thread(new ScreenTask(fragment, 9)).start();
                    // connect() comes last, after all listeners are in place and the emit thread
                    // has been started.
                    fragment.socket.connect();
                    return;
                }
        }
    }
}
