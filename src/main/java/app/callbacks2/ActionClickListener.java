/*
 * Handles a click by branching on the id fixed at construction. Id 0 reads a dashboard card: it
 * opens a share chooser, the app's store page or the card's web url, chosen by the card's tab. Any
 * other id writes a pair of friend-request records to two database references and attaches success
 * listeners tagged with the caller. The target and userBean must be the types that the id expects,
 * or the casts in onClick throw ClassCastException.
 */
package app.callbacks2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;

import databinding.NewsRowBinding;
import com.google.android.material.card.MaterialCardView;
import com.galbevia.pansare.bean.DashboardBean;
import com.galbevia.pansare.bean.FriendsBean;
import com.galbevia.pansare.bean.SelfUserBean;
import com.galbevia.pansare.ui.dashboard.DashboardAdapter;
import com.galbevia.pansare.ui.dashboard.DashboardFragment;
import com.galbevia.pansare.ui.feeds.FeedsFragment;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Cast by id: a DashboardViewHolder for 0, a UserInfoSheet for 1, a FeedsFriendActions for any
     * other value.
     */
    public final Object target;
    public final int id;
    /**
     * A DashboardBean for id 0; for every other id, the signed-in user as a SelfUserBean.
     */
    public final Object userBean;


    /*
     * id = 0: action of a dashboard card
     * id = 1: friend request from the dashboard user sheet
     * any other id: friend request from the feeds
     *
     * */

    public ActionClickListener(Object object, int id, Object userBean) {
        this.id = id;
        this.target = object;
        this.userBean = userBean;
    }

    @Override
    public void onClick(View v) {

        switch (id){
            case 0:
                // The card's binding supplies the context for every intent below, through its root
                // MaterialCardView.
                DashboardAdapter.DashboardViewHolder holder = (DashboardAdapter.DashboardViewHolder) target;
                DashboardBean bean = (DashboardBean) userBean;
                NewsRowBinding binding = holder.binding;
                // The tab is compared with equals on the returned value, so a null tab throws
                // NullPointerException. "share" opens a send chooser, "play" opens the store page,
                // and any other tab opens the card's url.
                if (bean.getTab().equals("share")) {
                    // A plain-text send whose message ends with a store link built from the
                    // running app's package name, so the link follows whatever package this code
                    // is built into.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    String shareText = "Hey , i am using open talk App to learn ENGLISH, Open Talk provide Free Voice Call's , Video Call's , Group Chat , Group Call's and much more Click the link to Download app \n https://play.google.com/store/apps/details?id="
                            + ((MaterialCardView) binding.rootView).getContext().getPackageName();
                    intent.putExtra("android.intent.extra.SUBJECT", "Download Open Talk");
                    intent.putExtra("android.intent.extra.TEXT", shareText);
                    ((MaterialCardView) binding.rootView).getContext().startActivity(Intent.createChooser(intent, "Share using"));
                } else if (bean.getTab().equals("play")) {
                    // Custom tab pointing to the app's store page
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // On a freshly created intent this test always passes, so the session extra is
                    // always added. A session extra, even with a null binder, is what Custom
                    // Tabs-aware browsers look for to open a tab rather than a plain browser
                    // window.
                    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                        Bundle bundle = new Bundle();
                        BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(bundle);
                    }
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.putExtras(new Bundle());
                    intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                    Context context = ((MaterialCardView) binding.rootView).getContext();
                    // The store url carries the package name of the card's context, the same as in
                    // the share text.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                            + ((MaterialCardView) binding.rootView).getContext().getPackageName()));
                    ContextCompat.startActivity(context, intent, null);
                } else {
                    // Custom tab pointing to the card's web url
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // Same custom-tab setup as the "play" branch; only the data url differs.
                    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                        Bundle bundle = new Bundle();
                        BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(bundle);
                    }
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.putExtras(new Bundle());
                    intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                    Context context = ((MaterialCardView) binding.rootView).getContext();
                    // The card's url is used unchanged as the tab's data.
                    intent.setData(Uri.parse(bean.getWebUrl()));
                    ContextCompat.startActivity(context, intent, null);
                }
                break;
            case 1:
                DashboardFragment.UserInfoSheet infoSheet = (DashboardFragment.UserInfoSheet) target;
                SelfUserBean bean1 = (SelfUserBean) userBean;
                // The sheet's user is written as "REQUESTED" and the signed-in user as "RECEIVE";
                // swapping the beans would invert who sent the request.
                FriendsBean requestedBean = new FriendsBean(infoSheet.userId, infoSheet.userName, "REQUESTED", infoSheet.profileUrl);
                FriendsBean receivedBean = new FriendsBean(bean1.getuId(), bean1.getUsername(), "RECEIVE", bean1.getProfile());
                // The two writes are issued one after another, each on its own, with no wait
                // between them. The listener ids only tag this caller, since neither listener acts
                // on the result.
                infoSheet.theirFriendRef.setValue(receivedBean).addOnSuccessListener(new VoidResultListener(1));
                infoSheet.myFriendRef.setValue(requestedBean).addOnSuccessListener(new CountedVoidResultListener(1));
                break;
            default:
                FeedsFragment.FeedsFriendActions friendActions = (FeedsFragment.FeedsFriendActions) target;
                SelfUserBean selfUserBean = (SelfUserBean) userBean;
                // Same pair of records as id 1, but the other user comes from the feeds friend
                // (using getName rather than getUsername), and the listeners are tagged 2.
                FriendsBean feedsRequestedBean = new FriendsBean(friendActions.friend.getuId(), friendActions.friend.getName(), "REQUESTED",
                        friendActions.friend.getProfile());
                FriendsBean feedsReceivedBean = new FriendsBean(selfUserBean.getuId(), selfUserBean.getUsername(), "RECEIVE", selfUserBean.getProfile());
                friendActions.targetFriendRef.setValue(feedsReceivedBean).addOnSuccessListener(new VoidResultListener(2));
                friendActions.userFriendRef.setValue(feedsRequestedBean).addOnSuccessListener(new CountedVoidResultListener(2));
                break;
        }

    }




}
