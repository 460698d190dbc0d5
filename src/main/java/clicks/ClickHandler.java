/*
 * Routes clicks from many screens through one View.OnClickListener. The kind value picks the
 * action, and target is cast to the type that action expects, so a handler built with a mismatched
 * pair fails with ClassCastException on the first click. Most branches change views, open dialogs
 * or navigate; some also toggle call state, start a one-shot database query or start a background
 * thread. Two branches read their fragment from static fields on DashboardAdapter and RoomsAdapter
 * rather than from target, so those fields must already hold the fragment when the click arrives.
 * Any kind without its own case falls to the settings branch.
 */
package clicks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;
import tasks.ValueTask;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.viewbinding.ViewBindings;

import app.home.listeners.ReportDialogClickListener;
import app.home.listeners.UserUpdateTask;

import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.DashboardBean;
import com.galbevia.pansare.bean.Room_Model;
import com.galbevia.pansare.prelogin.PreLoginActivity;
import com.galbevia.pansare.ui.calls.audiocall.random_audio_call.RandomAudioCallFragment;
import com.galbevia.pansare.ui.calls.audiocall.random_audio_call.RandomAudioCallSearch;
import com.galbevia.pansare.ui.calls.incoming_call.IncomingAudioCallFragment;
import com.galbevia.pansare.ui.calls.incoming_call.IncomingVideoCallFragment;
import com.galbevia.pansare.ui.calls.new_video_call.VideoCallFragment;
import com.galbevia.pansare.ui.calls.new_video_call.VideoCallSearch;
import com.galbevia.pansare.ui.dashboard.DashboardAdapter;
import com.galbevia.pansare.ui.dashboard.DashboardFragment;
import com.galbevia.pansare.ui.feeds.FeedsFragment;
import com.galbevia.pansare.ui.group.RoomFragment;
import com.galbevia.pansare.ui.group.RoomsAdapter;
import com.galbevia.pansare.ui.home.HomeFragment;
import com.galbevia.pansare.ui.settings.SettingsFragment;

import databinding.DialogRoomPasswordBinding;

import app.callbacks.CallDialogListener;

import app.messaging.CallNotifications;

import java.util.Objects;

import app.call.listeners.DialogDismissListener;
import app.call.listeners.SearchCountListener;

import app.listeners.DialogClickListener;

import videocall.WaitingRoomSearchListener;

import room.RoomJoinAction;
import room.RoomPasswordClickListener;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; the values 2 to 14 have their own cases, and every other
     * value, including 0 and 1, runs the default branch.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on, and its runtime type must match kind; for kinds 9 and 12
     * it is the clicked row's data bean, and the fragment comes from an adapter's static field.
     */
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only the WEB dashboard entry assigns and reads this.
        String url;
        switch (kind) {
            case 2:
                PreLoginActivity preLoginActivity = (PreLoginActivity) this.target;
                // Opens a fixed page in a browser as a Custom Tabs request, using the pre-login
                // screen's root view as the context.
                Intent intent = new Intent("android.intent.action.VIEW");
                // A Custom Tabs intent must carry the session extra even when there is no session,
                // so a null binder is stored under it; a freshly built intent never has the extra,
                // so this block always runs.
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle bundle = new Bundle();
                    BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(bundle);
                }
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.putExtras(new Bundle());
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                ContextCompat.startActivity(preLoginActivity.binding.rootView.getContext(), intent.setData(Uri.parse("https://privacy-policy.example/policynew/")), null);
                return;
            case 3:
                RandomAudioCallFragment randomAudioCallFragment = (RandomAudioCallFragment) this.target;
                // The flag flips first, so the script, the icon and the stored state all reflect
                // the new value.
                randomAudioCallFragment.micEnabled = !randomAudioCallFragment.micEnabled;
                // The boolean is sent as a quoted string, so turning the mic off yields
                // javascript:toggleAudio("false").
                String script = "javascript:toggleAudio(\"" + randomAudioCallFragment.micEnabled + "\")";
                // The ValueTask carrying the script is queued on the WebView's handler, so it runs
                // after this click returns rather than inside it.
                randomAudioCallFragment.webView.post(new ValueTask(randomAudioCallFragment, 4, script));
                if (randomAudioCallFragment.micEnabled) {
                    randomAudioCallFragment.binding.micBtn.setImageResource(R.drawable.ic_mic_on);
                    return;
                } else {
                    randomAudioCallFragment.binding.micBtn.setImageResource(R.drawable.ic_mic_off);
                    return;
                }
            case 4:
                RandomAudioCallSearch randomAudioCallSearch = (RandomAudioCallSearch) this.target;
                // Puts the screen into its searching state: the spinner and title are shown, the
                // search button is swapped for cancel, and the back callback is enabled while the
                // search runs.
                randomAudioCallSearch.binding.progressBar.setVisibility(View.VISIBLE);
                randomAudioCallSearch.binding.tvTittle.setVisibility(View.VISIBLE);
                randomAudioCallSearch.binding.btnSearch.setVisibility(View.GONE);
                randomAudioCallSearch.binding.btnCancel.setVisibility(View.VISIBLE);
                randomAudioCallSearch.backCallback.setEnabled(true);
                // One-shot query for at most one entry under Audio Call Final whose status equals
                // 0; SearchCountListener receives the single snapshot, which is empty when no
                // entry matches.
                randomAudioCallSearch.database.getReference().child("Audio Call Final").orderByChild("status").equalTo(0.0).limitToFirst(1).addListenerForSingleValueEvent(new SearchCountListener(randomAudioCallSearch));
                return;
            case 5:
                final IncomingAudioCallFragment incomingAudioCallFragment = (IncomingAudioCallFragment) this.target;
                // Before the call page reports that it has loaded, the click does nothing.
                if (incomingAudioCallFragment.pageLoaded) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(incomingAudioCallFragment.getContext());
                    builder.setMessage("Are you sure you want to disconnect the call?").setPositiveButton("Yes", new CallDialogListener(incomingAudioCallFragment, 1)).setNegativeButton("No", new DialogClickListener(0));
                    // Stored on the fragment, replacing any dialog left from an earlier click.
                    incomingAudioCallFragment.dialog = builder.create();
                    Dialog dialog = incomingAudioCallFragment.dialog;
                    if (dialog != null && !dialog.isShowing()) {
                        incomingAudioCallFragment.dialog.show();
                        return;
                    }
                    return;
                }
                return;
            case 6:
                IncomingVideoCallFragment incomingVideoCallFragment = (IncomingVideoCallFragment) this.target;
                // Same toggle as the random audio call, but the script goes through the fragment's
                // own runJavascript instead of a posted task.
                incomingVideoCallFragment.micEnabled = !incomingVideoCallFragment.micEnabled;
                incomingVideoCallFragment.runJavascript("javascript:toggleAudio(\"" + incomingVideoCallFragment.micEnabled + "\")");
                if (incomingVideoCallFragment.micEnabled) {
                    incomingVideoCallFragment.binding.micBtn.setImageResource(R.drawable.ic_mic_on);
                    return;
                } else {
                    incomingVideoCallFragment.binding.micBtn.setImageResource(R.drawable.ic_mic_off);
                    return;
                }
            case 7:
                VideoCallFragment videoCallFragment = (VideoCallFragment) this.target;
                // Cycles the audio route 1 to 2 to 3 and back to 1, so a stored route of 2 becomes
                // 3; any other stored value leaves the route unchanged.
                int route = videoCallFragment.audioRoute;
                if (route != 1) {
                    if (route != 2) {
                        if (route == 3) {
                            videoCallFragment.setAudioRoute(1);
                            return;
                        }
                        return;
                    }
                    videoCallFragment.setAudioRoute(3);
                    return;
                }
                videoCallFragment.setAudioRoute(2);
                return;
            case 8:
                VideoCallSearch videoCallSearch = (VideoCallSearch) this.target;
                // Same search flow as the audio case, but the query runs against Video Call Final
                // and WaitingRoomSearchListener handles the single result.
                videoCallSearch.binding.progressBar.setVisibility(View.VISIBLE);
                videoCallSearch.binding.tvTittle.setVisibility(View.VISIBLE);
                videoCallSearch.binding.btnSearch.setVisibility(View.GONE);
                videoCallSearch.binding.btnCancel.setVisibility(View.VISIBLE);
                videoCallSearch.backPressedCallback.setEnabled(true);
                videoCallSearch.database.getReference().child("Video Call Final").orderByChild("status").equalTo(0.0).limitToFirst(1).addListenerForSingleValueEvent(new WaitingRoomSearchListener(videoCallSearch));
                return;
            case 9:
                DashboardBean dashboardBean = (DashboardBean) this.target;
                // The fragment comes from a static adapter field, not from target, which holds the
                // clicked row's bean.
                DashboardFragment dashboardFragment = (DashboardFragment) DashboardAdapter.listener;
                // Translates the entry's fragment name to an index; a null name throws
                // NullPointerException from the string switch.
                String fragment = dashboardBean.getFragment();
                // 65535 is the largest char value and matches no case below, so unknown names fall
                // to default and the click is ignored.
                char c = 65535;
                switch (fragment) {
                    case "GROUP_CALL":
                        c = 0;
                        break;
                    case "GROUP_CHAT":
                        c = 1;
                        break;
                    case "HOME":
                        c = 2;
                        break;
                    case "FEEDS":
                        c = 3;
                        break;
                    case "SETTINGS":
                        c = 4;
                        break;
                    case "WEB":
                        c = 5;
                        break;
                }
                switch (c) {
                    case 0:
                        NavController navController = dashboardFragment.navController;
                        Bundle bundle2 = new Bundle();
                        NavDestination currentTarget = navController.getCurrentDestination();
                        Objects.requireNonNull(currentTarget);
                        // Navigation happens only when the current destination defines this
                        // action, so a click that arrives once the dashboard is no longer current
                        // does nothing; requireNonNull throws when the controller has no current
                        // destination.
                        if (currentTarget.getAction(R.id.action_navigation_dashboard_to_roomFragment) != null) {
                            navController.navigate(R.id.action_navigation_dashboard_to_roomFragment, bundle2, null);
                            return;
                        }
                        return;
                    case 1:
                        // The activity's pre-navigation hook runs before the action check, so it
                        // still runs when navigation is then skipped.
                        dashboardFragment.activity.onBeforeNavigate();
                        NavController navController2 = dashboardFragment.navController;
                        Bundle bundle3 = new Bundle();
                        NavDestination currentTarget2 = navController2.getCurrentDestination();
                        Objects.requireNonNull(currentTarget2);
                        if (currentTarget2.getAction(R.id.action_navigation_dashboard_to_chatGroupFragment) != null) {
                            navController2.navigate(R.id.action_navigation_dashboard_to_chatGroupFragment, bundle3, null);
                            return;
                        }
                        return;
                    case 2:
                        // Home, feeds and settings navigate straight to destination ids through
                        // the controller found from the root view, with no action check.
                        Navigation.findNavController(dashboardFragment.binding.rootView).navigate(R.id.navigation_home, null, null);
                        return;
                    case 3:
                        Navigation.findNavController(dashboardFragment.binding.rootView).navigate(R.id.navigation_feeds, null, null);
                        return;
                    case 4:
                        Navigation.findNavController(dashboardFragment.binding.rootView).navigate(R.id.navigation_settings, null, null);
                        return;
                    case 5:
                        // When the entry asks for the name, the username is appended as a query
                        // parameter; for example, a web URL W and username u1 give W?userName=u1.
                        if (dashboardBean.isName()) {
                            url = dashboardBean.getWebUrl() + "?userName=" + dashboardFragment.selfUser.getUsername();
                        } else {
                            url = dashboardBean.getWebUrl();
                        }
                        NavController navController3 = dashboardFragment.navController;
                        // Only the branch without the name can leave url null, because
                        // concatenation turns a null web URL into the text null; in that case
                        // requireNonNull throws.
                        Objects.requireNonNull(url, "url");
                        NavDestination currentTarget3 = navController3.getCurrentDestination();
                        Objects.requireNonNull(currentTarget3);
                        if (currentTarget3.getAction(R.id.action_navigation_dashboard_to_webViewFragment) != null) {
                            Bundle bundle4 = new Bundle();
                            bundle4.putString("url", url);
                            navController3.navigate(R.id.action_navigation_dashboard_to_webViewFragment, bundle4, null);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            case 10:
                DashboardFragment.UserInfoSheet userInfoSheet = (DashboardFragment.UserInfoSheet) this.target;
                // The sheet's confirmation gets a message built from the shown user's name, for
                // example Unfriend u1.
                userInfoSheet.showConfirmDialog("Unfriend " + userInfoSheet.userName);
                return;
            case 11:
                FeedsFragment.FeedsFriendActions feedsFriendActions = (FeedsFragment.FeedsFriendActions) this.target;
                // Same confirmation flow, with the name taken from the friend record held by the
                // actions object.
                feedsFriendActions.showConfirmDialog("Unfriend " + feedsFriendActions.friend.getName());
                return;
            case 12:
                final Room_Model room_Model = (Room_Model) this.target;
                // As with the dashboard, the fragment comes from a static adapter field, while
                // target is the clicked room.
                final RoomFragment roomFragment = (RoomFragment) RoomsAdapter.roomListener;
                String visibility = room_Model.getVisibility();
                // Sentinel 65535 matches no case below, so an unknown visibility is ignored.
                char c2 = 65535;
                // Switching on hashCode and then confirming with equals guards against another
                // string that has the same hash; a null visibility throws NullPointerException
                // here.
                switch (visibility.hashCode()) {
                    case -240776713:
                        if (visibility.equals("PRIVATE_PASSWORD")) {
                            c2 = 1;
                            break;
                        }
                        break;
                    case 403485027:
                        if (visibility.equals("PRIVATE")) {
                            c2 = 2;
                            break;
                        }
                        break;
                    case 2105276323:
                        if (visibility.equals("GLOBAL")) {
                            c2 = 3;
                            break;
                        }
                        break;
                }
                switch (c2) {
                    case 1:
                        roomFragment.mainActivity.onBeforeNavigate();
                        // Inflates the password dialog with no parent and binds its views by hand,
                        // checking each required child in turn.
                        View inflate = LayoutInflater.from(roomFragment.requireContext()).inflate(R.layout.dialog_room_password, null, false);
                        // missingId always names the view currently being looked up, so the
                        // exception below reports the first one that is absent.
                        int missingId = R.id.btn_done;
                        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.btn_done);
                        if (button != null) {
                            missingId = R.id.et_room_password;
                            EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.et_room_password);
                            if (editText != null) {
                                missingId = R.id.tittle;
                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tittle);
                                if (textView != null) {
                                    // Reached only when the button, the password field and the
                                    // title all exist; the inflated root is cast to LinearLayout.
                                    final DialogRoomPasswordBinding binding = new DialogRoomPasswordBinding((LinearLayout) inflate, button, editText, textView);
                                    final Dialog dialog2 = new Dialog(roomFragment.getContext());
                                    dialog2.setContentView(inflate);
                                    Window window = dialog2.getWindow();
                                    // Centred; the layout fills the width and wraps the height.
                                    window.setGravity(Gravity.CENTER);
                                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    // A transparent window background leaves only the inflated
                                    // layout's own drawing visible.
                                    dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    // The done button's listener, in mode 0, receives the
                                    // fragment, the binding, the room and the dialog.
                                    button.setOnClickListener(new RoomPasswordClickListener(roomFragment, binding, room_Model, dialog2, 0));
                                    dialog2.show();
                                    return;
                                }
                            }
                        }
                        // Reached when any lookup fails; the message carries the missing view's
                        // resource name, for example the et_room_password id when only the field
                        // is absent.
                        String resourceName = inflate.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    case 2:
                    case 3:
                        // Private and global rooms are joined without a password prompt, through
                        // the same navigate-if-possible helper.
                        CallNotifications.navigateIfPossible(roomFragment.navController, new RoomJoinAction(room_Model));
                        return;
                    default:
                        return;
                }
            case 13:
                HomeFragment homeFragment = (HomeFragment) this.target;
                // A click while the audio call dialog is hidden does nothing; the dialog must
                // already exist for this check.
                if (!homeFragment.audioCallDialog.isShowing()) {
                    return;
                }
                // Resets the dialog's views to the idle layout: title, spinner and cancel are
                // hidden, close and search are shown, and the talk-now switch is turned off.
                homeFragment.titleView.setVisibility(View.GONE);
                homeFragment.closeButton.setVisibility(View.VISIBLE);
                homeFragment.progressBar.setVisibility(View.GONE);
                homeFragment.cancelButton.setVisibility(View.GONE);
                homeFragment.binding.swTalkNow.setChecked(false);
                // UserUpdateTask in mode 0 runs on a new thread, so its work stays off the UI
                // thread.
                new Thread(new UserUpdateTask(homeFragment, 0)).start();
                homeFragment.searchButton.setVisibility(View.VISIBLE);
                Dialog dialog4 = homeFragment.audioCallDialog;
                if (dialog4 == null || !dialog4.isShowing()) {
                    return;
                }
                homeFragment.audioCallDialog.dismiss();
                return;
            case 14:
                HomeFragment.InviteUserSheet inviteUserSheet = (HomeFragment.InviteUserSheet) this.target;
                AlertDialog.Builder builder2 = new AlertDialog.Builder(inviteUserSheet.requireContext());
                // The report text field is built in code and passed, together with the sheet, to
                // the Yes listener.
                final EditText editText2 = new EditText(inviteUserSheet.requireContext());
                editText2.setHint("Enter report message");
                builder2.setTitle("Report").setMessage("Are you sure you want to proceed to report this user?").setView(editText2).setPositiveButton("Yes", new ReportDialogClickListener(inviteUserSheet, editText2)).setNegativeButton("No", new DialogDismissListener(4)).show();
                return;
            default:
                // Every kind not handled above lands here, so target must be a SettingsFragment;
                // the branch shows the user's profile image in a dialog.
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                CallNotifications.showImageDialog(settingsFragment.requireContext(), settingsFragment.selfUser.getProfile());
                return;
        }
    }
}
