/*
 * Lists users who can be called or invited. Each row shows the user's details, plus either a call
 * button (ready to talk) or an invite button. Call starts a TopPikUserTask on a new thread with
 * the listener as HomeFragment. Invite opens the invite sheet through InviteDialogClickListener.
 * addUser inserts a user and rebinds every row.
 */
package app.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.TopPikUserBean;

import app.home.listeners.TopPikUserTask;

import com.galbevia.pansare.ui.home.HomeFragment;

import java.util.ArrayList;

public final class TopPikAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final OnTopPikActionListener listener;

    /**
     * Declares no methods. The click paths cast the listener to HomeFragment, so any other
     * implementation throws ClassCastException when a row is clicked.
     */
    public interface OnTopPikActionListener {
    }

    public static final class TopPikViewHolder extends RecyclerView.ViewHolder {
        public final TextView callStatus;
        public final TextView callStatusTitle;
        public final ImageView callButton;
        public final TextView details;
        public final TextView displayName;
        public final ImageView inviteButton;
        public final CircularImageView profileImage;
        public final TextView username;
        public final ImageView verificationIcon;

        public TopPikViewHolder(View view) {
            super(view);
            verificationIcon = (ImageView) view.findViewById(R.id.iv_verification);
            inviteButton = (ImageView) view.findViewById(R.id.btn_action_invite);
            callButton = (ImageView) view.findViewById(R.id.btn_action_call);
            callStatusTitle = (TextView) view.findViewById(R.id.tv_call_status_tittle);
            callStatus = (TextView) view.findViewById(R.id.tv_call_status);
            username = (TextView) view.findViewById(R.id.tv_username);
            details = (TextView) view.findViewById(R.id.tv_details);
            displayName = (TextView) view.findViewById(R.id.tv_user_display_name);
            profileImage = (CircularImageView) view.findViewById(R.id.iv_user_profile);
        }
    }

    /**
     * Held as given, without a copy; addUser edits it in place.
     */
    public final ArrayList<TopPikUserBean> users;

    public TopPikAdapter(Context context, ArrayList<TopPikUserBean> users, OnTopPikActionListener onTopPikActionListener) {
        this.context = context;
        this.users = users;
        this.listener = onTopPikActionListener;
    }

    @Override
    public final int getItemCount() {
        return this.users.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        TopPikViewHolder topPikViewHolder = (TopPikViewHolder) holder;
        // Concatenating with "" shows a null name as the text "null" rather than failing.
        topPikViewHolder.username.setText("" + this.users.get(i).getUsername());
        topPikViewHolder.displayName.setText("" + this.users.get(i).getName());
        String gender = this.users.get(i).getGender();
        // The fixed prefixes make the rating and talking checks below always pass.
        String ratingText = "\u2b50" + this.users.get(i).getRating();
        String talkingText = "\ud83d\udd52" + this.users.get(i).getTalkingmin();
        String description = this.users.get(i).getDescription();
        StringBuilder stringBuilder = new StringBuilder();
        if (gender != null && !gender.isEmpty()) {
            stringBuilder.append("• ").append(gender);
        }
        if (!ratingText.isEmpty()) {
            stringBuilder.append("• ").append(ratingText);
        }
        if (!talkingText.isEmpty()) {
            // Unlike the invite rows, a newline follows the talking text, so the description
            // starts on its own line. For example, gender "F" with description "Hi" gives "• F",
            // "• " plus rating, "• " plus talking, a newline, then "• Hi".
            stringBuilder.append("• ").append(talkingText).append("\n");
        }
        if (description != null && !description.isEmpty()) {
            stringBuilder.append("• ").append(description);
        }
        topPikViewHolder.details.setText(stringBuilder.toString());
        // Both branches set all four views, because a recycled holder may show the other state.
        if (this.users.get(i).isReadyToTalk()) {
            topPikViewHolder.callButton.setVisibility(View.VISIBLE);
            topPikViewHolder.inviteButton.setVisibility(View.GONE);
            topPikViewHolder.callStatusTitle.setVisibility(View.VISIBLE);
            topPikViewHolder.callStatus.setText("Talk Now");
        } else {
            topPikViewHolder.callButton.setVisibility(View.GONE);
            topPikViewHolder.inviteButton.setVisibility(View.VISIBLE);
            topPikViewHolder.callStatusTitle.setVisibility(View.GONE);
            topPikViewHolder.callStatus.setText("Invite");
        }
        if (this.users.get(i).isVerified()) {
            topPikViewHolder.verificationIcon.setVisibility(View.VISIBLE);
        } else {
            topPikViewHolder.verificationIcon.setVisibility(View.GONE);
        }
        Glide.with(this.context).load(this.users.get(i).getProfile()).into(topPikViewHolder.profileImage);
        // The lambda captures i at bind time and reads users.get(i) only when clicked, so the list
        // must still hold that row's user at i. Each click starts a new thread.
        topPikViewHolder.callButton.setOnClickListener(v -> new Thread(new TopPikUserTask((HomeFragment) listener, users.get(i), 0)).start());
        ((topPikViewHolder)).inviteButton.setOnClickListener(new InviteDialogClickListener(this,i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        return new TopPikViewHolder(LayoutInflater.from(this.context).inflate(R.layout.list_item_home_top_pik, recyclerView, false));
    }

    /**
     * An index past the append position does not throw; the user is put at the top instead. For example, index
     * 5 in a 3-item list inserts at 0.
     */
    public final void addUser(int i, TopPikUserBean topPikUserBean) {
        // An index equal to the size appends: index 3 in a 3-item list adds at the end.
        if (this.users.size() >= i) {
            this.users.add(i, topPikUserBean);
        } else {
            this.users.add(0, topPikUserBean);
        }
        // Every row is rebound, since the insert position is not reported.
        notifyDataSetChanged();
    }
}
