/*
 * Runnable that performs one of several home-screen actions for a user, picked by type, and often
 * re-posts itself or sibling tasks. Types 0 and 2 only hop threads: 0 runs type 2 on the UI
 * thread, and 2 posts a ShowUserTask of type 4 after 20 ms. Type 1 checks the busy list and hands
 * a JSON payload to PrivateMessageTask. Types 3 and 4 write an invite-call record to Firebase for
 * a matching user. Any other type dismisses the connecting dialog and navigates to an opponent
 * request.
 */
package app.home.listeners;

import android.app.Dialog;
import android.os.Handler;

import com.google.firebase.database.FirebaseDatabase;
import com.galbevia.pansare.bean.CreateCallBean;
import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.home.HomeFragment;

import app.callbacks.SuccessRouter;
import app.callbacks2.FragmentSuccessListener;
import app.invite.InviteRequestAdapter;

import app.messaging.CallNotifications;

import androidx.navigation.NavController;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class HomeActionTask implements Runnable {

    /**
     * Selects the branch in run; any value outside 0 to 4 falls through to the default navigation
     * branch.
     */
    public final int type;
    public final HomeFragment fragment;
    public final TopPikUserBean bean;

    public HomeActionTask(HomeFragment fragment, TopPikUserBean bean, int type) {
        this.type = type;
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {

                TopPikUserBean topPikUserBean = bean;
                HomeFragment receivedFragment = this.fragment;

                // runOnUiThread runs the type-2 task at once if this is already the UI thread, and
                // otherwise queues it there.
                receivedFragment.mainActivity.runOnUiThread(new HomeActionTask(receivedFragment, topPikUserBean, 2));
                return;
            }
            case 1: {

                TopPikUserBean userBean = this.bean;
                HomeFragment homeFragment = this.fragment;
                homeFragment.getClass();

                // An AtomicBoolean lets the result travel to the UI-thread task. It stays false
                // unless the user's uId appears in busyUsers.
                AtomicBoolean connected = new AtomicBoolean(false);

                // The loop walks a copy of the shared static busyUsers, not the list itself, and
                // stops at the first uId match.
                ArrayList<TopPikUserBean> receivedList = new ArrayList<>(HomeFragment.busyUsers);

                for (int i = 0; receivedList.size() > i; ++i) {

                    if (receivedList.get(i).getuId().equals(userBean.getuId())) {

                        connected.set(true);
                        break;
                    }
                }
                // The payload carries the local user's uId plus the target bean's message and id.
                // A JSONException is rethrown unchecked, so the UI task is then never queued.
                JSONObject json = new JSONObject();
                try {
                    json.put("uId", this.fragment.selfUser.getuId());
                    json.put("message", this.bean.getMessage());
                    json.put("id", this.bean.getId());
                } catch (JSONException e) {

                    connected.set(false);
                    throw new RuntimeException(e);
                }
                // PrivateMessageTask reads the flag on the UI thread and either emits this payload
                // or shows a disconnected snackbar.
                this.fragment.mainActivity.runOnUiThread(new PrivateMessageTask(this.fragment, connected, json, this.bean));
                return;
            }
            case 2: {

                TopPikUserBean topUserBean = bean;
                HomeFragment homeFragment = this.fragment;

                homeFragment.getClass();

                // The no-argument Handler binds to the current thread's Looper, so this case must
                // run on a Looper thread; case 0 arranges that by running it on the UI thread.
                new Handler().postDelayed(new ShowUserTask(homeFragment, topUserBean, 4), 20L);

                return;
            }
            case 3: {

                TopPikUserBean userBean3 = bean;
                HomeFragment homeFragment = this.fragment;

                homeFragment.getClass();

                // Only a user found in the static busyUsers list gets an invite; if nothing
                // matches, nothing happens.
                ArrayList<TopPikUserBean> receivedUserList = new ArrayList<>(HomeFragment.busyUsers);
                for (int i = 0; receivedUserList.size() > i; ++i) {

                    if (receivedUserList.get(i).getuId().equals(userBean3.getuId())) {

                        this.fragment.callPending = true;

                        TopPikUserBean requester = receivedUserList.get(i);
                        if (this.fragment.callPending) {
                            // An audio-call dialog that is null or already hidden is left alone; a
                            // showing one is dismissed before the connecting dialog appears.
                            Dialog audioCallDialog = this.fragment.audioCallDialog;
                            if (audioCallDialog != null) {
                                if (audioCallDialog.isShowing()) {
                                    this.fragment.audioCallDialog.dismiss();
                                }
                            }
                            this.fragment.connectingDialog.show();

                            String id = this.fragment.selfUser.getuId();

                            CreateCallBean inviteCall = new CreateCallBean(id, requester.getuId());

                            // Writes CreateCallBean(self uId, requester uId) under "invite
                            // call"/self uId. Success goes to FragmentSuccessListener type 1 with
                            // the requester, and failure goes to TaskFailureListener type 1.
                            this.fragment.dbRef.child("invite call").child(this.fragment.selfUser.getuId()).setValue(inviteCall)
                                    .addOnSuccessListener(new FragmentSuccessListener(this.fragment, requester, 1))
                                    .addOnFailureListener(new app.callbacks.TaskFailureListener(this.fragment, 1));
                        }
                        break;
                    }
                }
                return;
            }
            case 4: {
                TopPikUserBean userBean4 = bean;
                HomeFragment homeFragment = this.fragment;
                homeFragment.getClass();

                // Case 4 matches against the invite adapter's current entries rather than against
                // busyUsers.
                ArrayList<TopPikUserBean> receivedUserList = new ArrayList<>(this.fragment.inviteAdapter.users);

                for (int i = 0; receivedUserList.size() > i; ++i) {

                    if (receivedUserList.get(i).getuId().equals(userBean4.getuId())) {

                        InviteRequestAdapter adapter = this.fragment.inviteAdapter;
                        // The dropped invites' countdowns stop with them.
                        for (TopPikUserBean pending : receivedUserList) {
                            adapter.stopTimer(pending);
                        }
                        // Every pending invite is cleared and the whole list is redrawn, not just
                        // the matched entry. The requester is read afterwards from the copy, so it
                        // is still available after the clear.
                        adapter.users.clear();
                        adapter.notifyDataSetChanged();

                        if (this.fragment.inviteDialog != null) {
                            Dialog inviteDialog = this.fragment.inviteDialog;
                            if (inviteDialog.isShowing()) {
                                this.fragment.inviteDialog.dismiss();
                            }
                        }
                        TopPikUserBean requester = receivedUserList.get(i);

                        CreateCallBean inviteCall = new CreateCallBean(this.fragment.selfUser.getuId(), requester.getuId());

                        // Writes to the same path as case 3, but through
                        // FirebaseDatabase.getInstance() instead of the fragment's dbRef, and only
                        // SuccessRouter type 5 is attached.
                        FirebaseDatabase.getInstance().getReference("invite call").child(this.fragment.selfUser.getuId()).setValue(inviteCall)
                                .addOnSuccessListener(new SuccessRouter(this.fragment, 5, requester));
                        break;

                    }
                }

                return;
            }
            default:

                // Default branch: closes the connecting dialog if it is visible, then navigates
                // with an OpponentRequest built from the local uId and this bean.
                if (this.fragment.connectingDialog.isShowing()) {
                    this.fragment.connectingDialog.dismiss();
                }
                NavController navController = this.fragment.navController;
                String createdBy = this.fragment.selfUser.getuId();
                // These checks throw if the bean or the local uId is null, before any navigation
                // happens.
                Intrinsics.checkNotNullParameter(this.bean, "opponentBean");
                Intrinsics.checkNotNullParameter(createdBy, "createdBy");
                CallNotifications.navigateIfPossible(navController, new OpponentRequest(createdBy, bean));
                return;
        }

    }
}
