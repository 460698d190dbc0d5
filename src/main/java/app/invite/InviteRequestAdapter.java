/*
 * Shows pending invites as rows. Each bind fills in the user's details, reattaches or starts that
 * user's two-minute InviteCountdownTimer, and wires the cancel, decline and accept buttons. Those
 * listeners, like the timer's onFinish, look the user up again in users and remove it at its
 * current index. Countdowns outlive their holders: onViewRecycled detaches a timer from its
 * holder, and the next bind points it at the new one.
 */
package app.invite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.listeners.UserSelectionListener;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Invite rows each run a countdown, kept in timers by user; timer holds whichever one
 * was bound last.
 */
public final class InviteRequestAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Typed as InviteRequestListener, but the constructor takes a UserSelectionListener, and the
     * listeners and removeUser cast it back to that type.
     */
    public final InviteRequestListener listener;
    public CountDownTimer timer;
    /**
     * Entries are added on first bind and removed by stopTimer or by the timer's own onFinish.
     */
    public final HashMap<TopPikUserBean, CountDownTimer> timers = new HashMap<>();
    /**
     * Stored as given, so changes made to this list elsewhere need a notify call on this adapter.
     */
    public final ArrayList<TopPikUserBean> users;

    public interface InviteRequestListener {
        void onUserSelected(TopPikUserBean topPikUserBean);
    }

    public static final class InviteRequestViewHolder extends RecyclerView.ViewHolder {
        public final TextView acceptButton;
        public final TextView cancelButton;
        public final TextView details;
        public final TextView declineButton;
        public final TextView displayName;
        public final TextView message;
        public final CircularImageView profileImage;
        public final ProgressBar progressBar;
        public final LinearLayout requestLayout;
        public final TextView timeText;
        public final TextView username;
        public final ImageView verificationIcon;

        public InviteRequestViewHolder(View view) {
            super(view);
            message = (TextView) view.findViewById(R.id.tv_message);
            acceptButton = (TextView) view.findViewById(R.id.btn_request_accept);
            declineButton = (TextView) view.findViewById(R.id.btn_request_cancel);
            requestLayout = (LinearLayout) view.findViewById(R.id.lv_request);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            verificationIcon = (ImageView) view.findViewById(R.id.iv_verification);
            cancelButton = (TextView) view.findViewById(R.id.btn_cancel);
            TextView callStatusTitle = (TextView) view.findViewById(R.id.tv_call_status_tittle);
            TextView callStatus = (TextView) view.findViewById(R.id.tv_call_status);
            username = (TextView) view.findViewById(R.id.tv_username);
            details = (TextView) view.findViewById(R.id.tv_details);
            displayName = (TextView) view.findViewById(R.id.tv_user_display_name);
            profileImage = (CircularImageView) view.findViewById(R.id.iv_user_profile);
        }
    }

    public InviteRequestAdapter(Context context, ArrayList<TopPikUserBean> users, UserSelectionListener userSelectionListener) {
        this.context = context;
        this.users = users;
        this.listener = userSelectionListener;
    }

    @Override
    public final int getItemCount() {
        return this.users.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int i) {
        InviteRequestViewHolder inviteRequestViewHolder = (InviteRequestViewHolder) holder;
        TopPikUserBean topPikUserBean = this.users.get(i);
        inviteRequestViewHolder.username.setText(topPikUserBean.getUsername());
        inviteRequestViewHolder.displayName.setText(topPikUserBean.getName());
        // A recycled row may still show the previous user's message; only a non-empty one shows.
        inviteRequestViewHolder.message.setVisibility(View.GONE);
        if (topPikUserBean.getMessage() != null && !topPikUserBean.getMessage().equals("")) {
            inviteRequestViewHolder.message.setText(topPikUserBean.getMessage());
            inviteRequestViewHolder.message.setVisibility(View.VISIBLE);
        }
        String gender = topPikUserBean.getGender();
        // These two texts always start with a fixed prefix, so their isEmpty checks below always
        // pass. Every part, the first included, is preceded by "• " with no separator before the
        // bullet. For example, gender "F" with no description gives "• F", then "• " and the
        // rating text, then "• " and the talking text.
        String ratingText = "\u2b50" + topPikUserBean.getRating();
        String talkingText = "\ud83d\udd52" + topPikUserBean.getTalkingmin();
        String description = topPikUserBean.getDescription();
        StringBuilder stringBuilder = new StringBuilder();
        if (gender != null && !gender.isEmpty()) {
            stringBuilder.append("• ").append(gender);
        }
        if (!ratingText.isEmpty()) {
            stringBuilder.append("• ").append(ratingText);
        }
        if (!talkingText.isEmpty()) {
            stringBuilder.append("• ").append(talkingText);
        }
        if (description != null && !description.isEmpty()) {
            stringBuilder.append("• ").append(description);
        }
        inviteRequestViewHolder.details.setText(stringBuilder.toString());
        if (topPikUserBean.isVerified()) {
            inviteRequestViewHolder.verificationIcon.setVisibility(View.VISIBLE);
        } else {
            inviteRequestViewHolder.verificationIcon.setVisibility(View.GONE);
        }
        Glide.with(this.context).load(this.users.get(i).getProfile()).into(inviteRequestViewHolder.profileImage);
        if (topPikUserBean.isReadyToTalk()) {
            inviteRequestViewHolder.cancelButton.setText("Cancel Invitation");
        } else {
            inviteRequestViewHolder.cancelButton.setText("Cancel Invitation");
        }
        if (topPikUserBean.isVerified()) {
            inviteRequestViewHolder.verificationIcon.setVisibility(View.VISIBLE);
        } else {
            inviteRequestViewHolder.verificationIcon.setVisibility(View.GONE);
        }
        // 120 matches the timer's 120 seconds, so the whole seconds written by onTick run the bar
        // down from full.
        inviteRequestViewHolder.progressBar.setMax(120);
        // One countdown per user, reused when the row is bound again
        if (this.timers.containsKey(topPikUserBean)) {
            // Rebinding only moves the existing countdown to this holder; its remaining time is
            // untouched.
            this.timer = this.timers.get(topPikUserBean);
            ((InviteCountdownTimer) this.timer).holder = inviteRequestViewHolder;
        } else {
            // The position i is stored, but onFinish looks the user up again in users.
            this.timer = new InviteCountdownTimer(this,inviteRequestViewHolder, topPikUserBean, i);
            this.timers.put(topPikUserBean, this.timer);
            // Started once, so binding the row again does not restart the two minutes.
            this.timer.start();
        }
        // Kind 0 selects the invite-row branch of DelegatingClickListener.
        inviteRequestViewHolder.cancelButton.setOnClickListener(new DelegatingClickListener(i, 0, this, topPikUserBean));
        // The decline button runs the cancel-invitation flow and the accept button runs the
        // accept listener.
        inviteRequestViewHolder.declineButton.setOnClickListener(new CancelInviteListener(this, topPikUserBean, i));
        inviteRequestViewHolder.acceptButton.setOnClickListener(new AcceptInviteListener(this, topPikUserBean, i));
        // Both branches set both views, because a recycled holder may carry the other state.
        // Requested rows show the accept/decline layout, and the rest show the cancel button.
        if (topPikUserBean.isRequested()) {
            inviteRequestViewHolder.requestLayout.setVisibility(View.VISIBLE);
            inviteRequestViewHolder.cancelButton.setVisibility(View.GONE);
            return;
        }
        inviteRequestViewHolder.requestLayout.setVisibility(View.GONE);
        inviteRequestViewHolder.cancelButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        return new InviteRequestViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_list_invite_diloage, recyclerView, false));
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        int i = -1;
        RecyclerView.Adapter adapter;
        InviteRequestViewHolder inviteRequestViewHolder = (InviteRequestViewHolder) holder;
        // Detach this row from its user's countdown, which runs on so the invite still expires
        if ((i = inviteRequestViewHolder.getBindingAdapterPosition()) != -1) {
            CountDownTimer countDownTimer = this.timers.get(this.users.get(i));
            // A refresh may have bound the user's row to a new holder already.
            if (countDownTimer != null && ((InviteCountdownTimer) countDownTimer).holder == inviteRequestViewHolder) {
                ((InviteCountdownTimer) countDownTimer).holder = null;
            }
        }
    }

    /**
     * Like the click listeners, this stops the user's countdown; the dialog is closed only once
     * the list is empty.
     */
    public final void removeUser(int i, TopPikUserBean topPikUserBean) {
        // i must be the user's current index: the list removes by object, while the notification
        // uses i.
        stopTimer(topPikUserBean);
        this.users.remove(topPikUserBean);
        notifyItemRangeRemoved(i, 1);
        // The dialog is closed only when this list is empty and the fragment's inviteAdapter also
        // reports no items.
        if (this.users.size() <= 0) {
            HomeFragment homeFragment = ((UserSelectionListener) this.listener).fragment;
            if (homeFragment.inviteAdapter.getItemCount() <= 0) {
                homeFragment.inviteDialog.dismiss();
            }
        }
    }

    /** Stops and drops the countdown of this user's row, if one runs. */
    public final void stopTimer(TopPikUserBean topPikUserBean) {
        // Cancelling keeps onFinish from running for a user that is gone. A user without a timer
        // is ignored.
        CountDownTimer countDownTimer = this.timers.remove(topPikUserBean);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
