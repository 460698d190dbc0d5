/*
 * Counts down one invite row for two minutes and writes the remaining whole seconds into the bound
 * holder each second. On finish it removes the row and passes the user to the listener's
 * onUserSelected.
 */
package app.invite;

import android.os.CountDownTimer;

import app.home.listeners.UserSelectionListener;

import com.galbevia.pansare.bean.TopPikUserBean;

public final class InviteCountdownTimer extends CountDownTimer {
    public final InviteRequestAdapter adapter;
    /**
     * Not final. The adapter points it at the current holder on rebind and sets it to null on
     * recycle.
     */
    public InviteRequestAdapter.InviteRequestViewHolder holder;
    public final TopPikUserBean user;
    public final int position;

    public InviteCountdownTimer(InviteRequestAdapter inviteRequestAdapter, InviteRequestAdapter.InviteRequestViewHolder inviteRequestViewHolder, TopPikUserBean topPikUserBean, int i) {
        super(120000, 1000); // two minutes, ticking once a second
        this.adapter = inviteRequestAdapter;
        this.holder = inviteRequestViewHolder;
        this.user = topPikUserBean;
        this.position = i;
    }

    @Override
    public final void onFinish() {
        InviteRequestAdapter inviteRequestAdapter = this.adapter;
        TopPikUserBean topPikUserBean = this.user;
        int i = inviteRequestAdapter.users.indexOf(topPikUserBean);
        // Drops this row's own countdown; a user already gone from the list is not removed again.
        inviteRequestAdapter.timers.remove(topPikUserBean, this);
        if (i < 0) {
            return;
        }
        inviteRequestAdapter.users.remove(topPikUserBean);
        inviteRequestAdapter.notifyItemRangeRemoved(i, 1);
        ((UserSelectionListener) inviteRequestAdapter.listener).onUserSelected(topPikUserBean);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Truncates: 119,500 ms left shows 119, and 999 ms shows 0.
        int seconds = (int) (millisUntilFinished / 1000);
        // A recycled row no longer shows this countdown.
        if (this.holder == null) {
            return;
        }
        this.holder.timeText.setText("" + seconds);
        this.holder.progressBar.setProgress(seconds);
    }
}
