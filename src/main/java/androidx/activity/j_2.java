package androidx.activity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.profileinstaller.c_2;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.installations.FirebaseInstallations;
import com.galbevia.pansare.bean.DashboardBean;
import com.galbevia.pansare.bean.SettingsBean;
import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.calls.audiocall.AudioCallFragment;
import com.galbevia.pansare.ui.calls.new_video_call.VideoCallFragment;
import com.galbevia.pansare.ui.dashboard.DashboardAdapter;
import com.galbevia.pansare.ui.dashboard.DashboardFragment;
import com.galbevia.pansare.ui.group.room.RoomCallFragment;
import com.galbevia.pansare.ui.home.HomeFragment;
import com.unity3d.ads.IUnityAdsInitializationListener;

import controls.Updater;
import dragging.DragHelper;
import events.EventLoop;
import executors.InlineExecutor;
import app.home.listeners.HomeCallbackListener;
import app.home.listeners.HomeEventHandler;
import app.home.listeners.HomeResponseHandler;
import app.home.listeners.HomeSocketHandler;
import prefs.PrefsHelper;
import socket.ConnectTask;
import socket.SocketClient;
import socket.SocketFactory;

import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * Runs one of several unrelated actions, chosen by the int given at construction, against the
 * object stored with it.
 */
public final class j_2 implements Runnable {
    public final int p;
    public final Object q;

    /**
     * The kind must match the cast done in run(); a target of the wrong type fails with
     * ClassCastException only when run() is called.
     */
    public j_2(Object target, int kind) {
        p = kind;
        q = target;
    }

    @Override
    public final void run() {
        Object target = this.q;
        switch (p) {
            case 0:
                // Kind 3 has no case and falls to the default branch, so its target must be an
                // IUnityAdsInitializationListener.
                k_2.d((k_2) target);
                return;
            case 1:
                c_2.b((Context) target, new InlineExecutor(2), c_2.a, false);
                return;
            case 2:
                f_2.f(target);
                // The captured receiver is null, so this always fails.
                throw null;
            case 4:
                {
                    // Clears the pending flag before doing anything else, so a later request can
                    // post this runnable again.
                    SideSheetBehavior.c_2 tracker = (SideSheetBehavior.c_2) target;
                    tracker.b = false;
                    SideSheetBehavior behavior = tracker.this$0;
                    DragHelper dragHelper = behavior.i;
                    // While the drag helper is still settling, the tracker is run again with the
                    // same value; once settling stops, behavior.s is applied only if behavior.h is
                    // 2.
                    if (dragHelper != null && dragHelper.continueSettling()) {
                        tracker.a(tracker.a);
                    } else if (behavior.h == 2) {
                        behavior.s(tracker.a);
                    }
                    return;
                }
            case 5:
                ((Updater) target).update(true);
                return;
            case 6:
                ((com.google.android.material.timepicker.c_2) target).l();
                return;
            case 7:
                FirebaseInstallations.b((FirebaseInstallations) target);
                return;
            case 8:
                {
                    AudioCallFragment fragment = ((AudioCallFragment.ConnectionListener) target).this$0;
                    fragment.connected = true;
                    // 8 is View.GONE, so the status view is hidden once the call is connected.
                    fragment.binding.statusView.setVisibility(8);
                    fragment.callHandler.onConnected();
                    return;
                }
            case 9:
                ((ImageView) ((VideoCallFragment) target).binding.placeholderView).setVisibility(0);
                return;
            case 10:
                {
                    DashboardFragment fragment = (DashboardFragment) target;
                    DashboardAdapter adapter = fragment.adapter;
                    ArrayList<DashboardBean> newItems = fragment.dashboardItems;
                    ArrayList<DashboardBean> oldItems;
                    // The diff has to be computed before adapter.items is changed. oldItems refers
                    // to that same list, and clearing it first would diff an empty list.
                    androidx.recyclerview.widget.n_2.d diffResult = androidx.recyclerview.widget.n_2.a(
                            new DashboardAdapter.DiffCallback(oldItems = adapter.items, newItems));
                    // The list is updated in place, so the adapter keeps the same list instance,
                    // and then the diff is dispatched.
                    oldItems.clear();
                    oldItems.addAll(newItems);
                    diffResult.a(adapter);
                    return;
                }
            case 11:
                {
                    ScrollView scrollView = ((RoomCallFragment) target).binding.scrollView;
                    // getBottom() is the view's bottom edge inside its parent, not the content
                    // height. Any value past the content is clamped, so the view scrolls to the
                    // end.
                    scrollView.scrollTo(0, scrollView.getBottom());
                    return;
                }
            case 12:
                {
                    HomeFragment fragment = (HomeFragment) target;
                    // The shared user lists are emptied before a new socket is made, so data from
                    // an earlier connection doesn't mix with the new one.
                    ArrayList<TopPikUserBean> list = HomeFragment.topPikUsers;
                    HomeFragment.topPikUsers.clear();
                    HomeFragment.onlineUsers.clear();
                    HomeFragment.filteredUsers.clear();
                    SocketClient client;
                    try {
                        // Keeps URISyntaxException declared for the catch below.
                        if (false) {
                            throw (URISyntaxException) null;
                        }
                        SocketFactory.Options options = new SocketFactory.Options();
                        // forceNew asks for a fresh connection each time, not a reused one.
                        options.forceNew = true;
                        options.reconnection = true;
                        options.query = "token=" + fragment.selfUser.getToken();
                        PrefsHelper.getInstance(fragment.i());
                        // The URL is built from settings saved under "app_data". If nothing was
                        // saved under that key, this line fails.
                        client = fragment.userPresenter = SocketFactory.create(((SettingsBean) PrefsHelper.get(SettingsBean.class, "app_data"))
                                .getHomeInviteUrl() + "?userName=" + fragment.selfUser.getUsername(), options);
                    } catch (URISyntaxException e) {
                        // A malformed URL is turned into an unchecked exception and is not
                        // recovered from.
                        throw new RuntimeException(e);
                    }
                    // All handlers are registered before the connection starts, so early events
                    // like "users-list" are not missed.
                    client.on("users-list", new HomeCallbackListener(fragment, 0));
                    fragment.userPresenter.on("user-update", new HomeEventHandler(fragment, 0));
                    fragment.userPresenter.on("user-removed", new HomeResponseHandler(fragment, 0));
                    fragment.userPresenter.on("user-add", new HomeCallbackListener(fragment, 1));
                    fragment.userPresenter.on("private-message", new HomeSocketHandler(0, fragment));
                    fragment.userPresenter.on("private-btnRequestAccept", new HomeEventHandler(fragment, 1));
                    fragment.userPresenter.on("talk-now-accepted", new HomeResponseHandler(fragment, 1));
                    fragment.userPresenter.on("private-btnRequestCancel", new HomeCallbackListener(fragment, 2));
                    fragment.userPresenter.on("private-btnCancel", new HomeSocketHandler(1, fragment));
                    fragment.userPresenter.on("disconnect", new HomeEventHandler(fragment, 2));
                    n_2 announceTask = new n_2(fragment, 9);
                    // Starts on its own thread a task (n_2 kind 9) that emits "new-user" on
                    // userPresenter.
                    new Thread(announceTask).start();
                    SocketClient connection = fragment.userPresenter;
                    // Only after this does the connection actually begin.
                    EventLoop.exec(new ConnectTask(connection));
                    return;
                }
            default:
                ((IUnityAdsInitializationListener) target).onInitializationComplete();
                return;
        }
    }
}
