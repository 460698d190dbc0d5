/*
 * Opens an InviteUserSheet for the user at the bound position, with the home fragment as callback
 * and its child fragment manager as host.
 */
package app.invite;

import android.view.View;

import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.home.HomeFragment;

import java.util.ArrayList;

public final class InviteDialogClickListener implements View.OnClickListener {
    public final TopPikAdapter adapter;
    public final int position;

    public InviteDialogClickListener(TopPikAdapter topPikAdapter, int i) {
        this.adapter = topPikAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        TopPikAdapter topPikAdapter = this.adapter;
        int i = this.position;
        ArrayList<TopPikUserBean> arrayList = topPikAdapter.users;
        TopPikAdapter.OnTopPikActionListener onTopPikActionListener = topPikAdapter.listener;
        // Uses the index captured at bind time, so users must still hold this row's user at that
        // index.
        TopPikUserBean topPikUserBean = arrayList.get(i);
        // The listener must be a HomeFragment; the getClass() call throws NullPointerException if
        // it is null.
        HomeFragment homeFragment = (HomeFragment) onTopPikActionListener;
        homeFragment.getClass();
        HomeFragment.InviteUserSheet inviteUserSheet = new HomeFragment.InviteUserSheet();
        inviteUserSheet.callback = homeFragment;
        inviteUserSheet.selectedUser = topPikUserBean;
        inviteUserSheet.show(homeFragment.getChildFragmentManager(), inviteUserSheet.getTag());
    }
}
