/*
 * Shows another user's profile in a bottom sheet with buttons for favourite, add, accept, cancel,
 * unfriend and reconnect. onCreateView builds the view binding, then onViewCreated fills it from
 * the user field, which must be set before the sheet is shown, reads the favourite flag from the
 * local history database and opens two mirrored references under FRIENDS. A listener on the
 * current user's entry keeps the four friend buttons in step with the stored status until
 * onDismiss removes it. ProfileActionListener and FriendActionListener call back into
 * updateFavorite, showConfirmDialog and the public reference fields.
 */
package app.invite2;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.galbevia.pansare.bean.FriendsBean;
import com.galbevia.pansare.bean.SelfUserBean;
import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.bean.model.FavoriteBean;
import com.galbevia.pansare.history.HistoryDatabaseClass;

import app.binding.UserInfoBottomSheetInviteCallUserInfoBinding;
import app.callbacks.DialogClickListener;
import app.ui.listeners.ButtonClickListener;
import com.bumptech.glide.Glide;
import com.galbevia.pansare.R;
import app.messaging.PrefsHelper;

public class UserInfoBottomSheet extends BottomSheetDialogFragment {

    /**
     * Profile being shown; set by the caller before the view is created, otherwise the sheet
     * dismisses itself.
     */
    public TopPikUserBean user;
    /**
     * Mirrors the stored favourite flag; ProfileActionListener reads it to decide which way to
     * toggle.
     */
    public boolean favorite = false;
    /**
     * Assigned only when onCreateView finds every required child view.
     */
    public UserInfoBottomSheetInviteCallUserInfoBinding binding;
    public AudioCallTarget callTarget;
    /**
     * FRIENDS/<current uid>/<viewed uid>: the current user's record of the viewed user, watched
     * for status and written by the friend listeners.
     */
    public DatabaseReference selfFriendRef;
    /**
     * FRIENDS/<viewed uid>/<current uid>: the mirror record in the viewed user's list.
     */
    public DatabaseReference otherFriendRef;
    /**
     * Within this class it is assigned only after selfFriendRef, which onDismiss relies on when
     * unregistering.
     */
    public ValueEventListener statusListener;

    @Override
    @SuppressLint("SetTextI18n")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Without a user nothing is bound or registered and the sheet dismisses; the reconnect
        // button below is still wired in both cases.
        if(user!=null) {
            // The signed-in user is the one stored in preferences under user_data; its uid keys
            // both friend paths.
            SelfUserBean currentUser = (SelfUserBean) PrefsHelper.getInstance(getActivity()).getObject(SelfUserBean.class, "user_data");
            FavoriteBean favoriteBean = HistoryDatabaseClass.getInstance(requireContext()).getFavoriteDao().findById(user.getuId());
            // Both paths are built from the two uids in opposite order, so one relationship is
            // stored twice, once per user.
            selfFriendRef = FirebaseDatabase.getInstance().getReference("FRIENDS").child(currentUser.getuId()).child(user.getuId());
            otherFriendRef = FirebaseDatabase.getInstance().getReference("FRIENDS").child(user.getuId()).child(currentUser.getuId());
            ((TextView) binding.tvInviteUserDisplayName).setText(user.getName());
            ((TextView) binding.tvInviteUserDescription).setText(user.getDescription());
            ((TextView) binding.tvInviteUserUsername).setText("" + user.getUsername());
            // Glide loads the profile image asynchronously into the circular view.
            Glide.with(requireContext()).load(user.getProfile()).into(binding.ivInviteUserProfile);
            ((TextView) binding.tvUserRatings).setText("" + user.getRating());
            ((TextView) binding.tvUserCalls).setText(user.getOpentalks() + "");
            ((TextView) binding.tvUserMinutes).setText(user.getTalkingmin() + "");
            // The verification badge is removed from layout entirely (GONE) when the user is not
            // verified.
            if (user.isVerified()) binding.ivVerification.setVisibility(View.VISIBLE);
            else binding.ivVerification.setVisibility(View.GONE);
            // No local favourite row, or a row with the flag off, counts as not favourite and gets
            // the secondary tint.
            if(favoriteBean!=null&&favoriteBean.isFavorite()) {
                favorite = true;
                binding.ivHeart.setBackgroundTintList(ColorStateList.valueOf(requireContext().getResources().getColor(R.color.heart)));
            }else {
                favorite = false;
                binding.ivHeart.setBackgroundTintList(ColorStateList.valueOf(requireContext().getResources().getColor(R.color.md_theme_light_secondary)));
            }
            // Action 0 makes the heart toggle the favourite.
            binding.ivHeart.setOnClickListener(new ProfileActionListener(UserInfoBottomSheet.this,0));
            // Maps the current user's record of the viewed user onto the four friend buttons each
            // time it changes.
            statusListener = new ValueEventListener() {
                // Read errors are ignored, so the buttons keep whatever state they last had.
                @Override
                public final void onCancelled(@NonNull DatabaseError error) {

                }

                @Override
                public final void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.exists()) {
                        FriendsBean bean = snapshot.getValue(FriendsBean.class);
                        // A record without a status, or with a status other than the three below,
                        // leaves the buttons unchanged.
                        if (bean.getStatus() != null) {
                            switch (bean.getStatus()) {
                                // The current user sent the request: only Cancel is shown.
                                case "REQUESTED": {
                                    binding.btnAddFriendAccept.setVisibility(View.GONE);
                                    binding.btnAddFriendCancel.setVisibility(View.VISIBLE);
                                    binding.btnAddFriend.setVisibility(View.GONE);
                                    binding.btnUnfriend.setVisibility(View.GONE);
                                    break;
                                }
                                // The request came from the viewed user: Accept and Cancel are
                                // both offered.
                                case "RECEIVE":{
                                    binding.btnAddFriendAccept.setVisibility(View.VISIBLE);
                                    binding.btnAddFriendCancel.setVisibility(View.VISIBLE);
                                    binding.btnAddFriend.setVisibility(View.GONE);
                                    binding.btnUnfriend.setVisibility(View.GONE);
                                    break;
                                }
                                // Already friends: only Unfriend is shown.
                                case "FRIENDS": {
                                    binding.btnAddFriendAccept.setVisibility(View.GONE);
                                    binding.btnAddFriendCancel.setVisibility(View.GONE);
                                    binding.btnAddFriend.setVisibility(View.GONE);
                                    binding.btnUnfriend.setVisibility(View.VISIBLE);
                                    break;
                                }
                            }
                        }
                    } else {
                        // No record means no relationship, so only Add Friend is shown.
                        binding.btnAddFriendAccept.setVisibility(View.GONE);
                        binding.btnAddFriendCancel.setVisibility(View.GONE);
                        binding.btnAddFriend.setVisibility(View.VISIBLE);
                        binding.btnUnfriend.setVisibility(View.GONE);
                    }
                }
            };
            // Accept writes FRIENDS on both paths through FriendActionListener action 0; Unfriend
            // asks for confirmation first via ProfileActionListener action 1.
            binding.btnAddFriendAccept.setOnClickListener(new FriendActionListener(UserInfoBottomSheet.this,currentUser,0));
            binding.btnAddFriendCancel.setOnClickListener(new ButtonClickListener(UserInfoBottomSheet.this,2));
            binding.btnAddFriend.setOnClickListener(new ActionClickListener(UserInfoBottomSheet.this,1,currentUser));
            binding.btnUnfriend.setOnClickListener(new ProfileActionListener(UserInfoBottomSheet.this,1));
            // Registered last, after every button has its handler; it delivers the current value
            // and then every change until onDismiss removes it.
            selfFriendRef.addValueEventListener(statusListener);
        }
        else {
            dismiss();
        }
        binding.btnReconnect.setOnClickListener(new ClickHandler(UserInfoBottomSheet.this,1));
    }

    /**
     * Builds a Yes/No dialog whose message repeats the title; e.g. "Unfriend <name>" gives "Are
     * you sure you want to Unfriend <name>?". Yes goes to the app.callbacks DialogClickListener
     * with this sheet and code 2, No to the same-named class in this package with code 1, which is
     * why the latter is fully qualified.
     */
    public void showConfirmDialog(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // With setCancelable(false), back presses and outside taps don't close it, so one of the
        // two buttons must be chosen.
        builder.setTitle(title)
                .setMessage("Are you sure you want to " + title + "?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogClickListener(UserInfoBottomSheet.this,2))
                .setNegativeButton("No", new app.invite2.DialogClickListener(1));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Stores the favourite state locally: sets the field, then inserts a FavoriteBean copying
     * gender, name, username and uid from the user. The heart tint is left to the caller;
     * ProfileActionListener sets it after this returns.
     */
    public void updateFavorite(boolean b, final TopPikUserBean user) {
        favorite = b;
        FavoriteBean favoriteBean = new FavoriteBean();
        favoriteBean.setFavorite(b);
        favoriteBean.setGender(user.getGender());
        favoriteBean.setName(user.getName());
        favoriteBean.setUsername(user.getUsername());
        favoriteBean.setUId(user.getuId());
        HistoryDatabaseClass.getInstance(requireContext()).getFavoriteDao().insert(favoriteBean);
    }

    /**
     * Unregisters the status listener so changes after dismissal no longer touch the binding; the
     * null check skips removal when no user was ever bound.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if(statusListener!=null) {
            selfFriendRef.removeEventListener(statusListener);
        }
    }

    /**
     * Inflates the layout and looks up each required child by id in a fixed order, nesting one
     * null check per view; only when all seventeen are found is the binding created and the root
     * returned.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_info_bottom_sheet_invite_call_user_info, container, false);
        // id is reassigned before each lookup, so after a failed check it still names the view
        // that was missing.
        int id = R.id.btn_add_friend;
        TextView btnAddFriend = (TextView) ViewBindings.findChildViewById(view, id);
        if (btnAddFriend != null) {
            id = R.id.btn_add_friend_accept;
            TextView btnAddFriendAccept = (TextView) ViewBindings.findChildViewById(view, id);
            if (btnAddFriendAccept != null) {
                id = R.id.btn_add_friend_cancel;
                TextView btnAddFriendCancel = (TextView) ViewBindings.findChildViewById(view, id);
                if (btnAddFriendCancel != null) {
                    id = R.id.btn_reconnect;
                    TextView btnReconnect = (TextView) ViewBindings.findChildViewById(view, id);
                    if (btnReconnect != null) {
                        id = R.id.btn_unfriend;
                        TextView btnUnfriend = (TextView) ViewBindings.findChildViewById(view, id);
                        if (btnUnfriend != null) {
                            id = R.id.iv_heart;
                            ImageView ivHeart = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (ivHeart != null) {
                                id = R.id.iv_invite_user_profile;
                                CircularImageView ivInviteUserProfile = (CircularImageView) ViewBindings.findChildViewById(view, id);
                                if (ivInviteUserProfile != null) {
                                    id = R.id.iv_verification;
                                    ImageView ivVerification = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (ivVerification != null) {
                                        id = R.id.lbl_friend_request;
                                        TextView lblFriendRequest = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (lblFriendRequest != null) {
                                            id = R.id.linearLayout5;
                                            LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (linearLayout5 != null) {
                                                id = R.id.linearLayout8;
                                                LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (linearLayout8 != null) {
                                                    id = R.id.tv_invite_user_description;
                                                    TextView tvInviteUserDescription = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (tvInviteUserDescription != null) {
                                                        id = R.id.tv_invite_user_display_name;
                                                        TextView tvInviteUserDisplayName = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (tvInviteUserDisplayName != null) {
                                                            id = R.id.tv_invite_user_username;
                                                            TextView tvInviteUserUsername = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (tvInviteUserUsername != null) {
                                                                id = R.id.tv_user_calls;
                                                                TextView tvUserCalls = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (tvUserCalls != null) {
                                                                    id = R.id.tv_user_minutes;
                                                                    TextView tvUserMinutes = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (tvUserMinutes != null) {
                                                                        id = R.id.tv_user_ratings;
                                                                        TextView tvUserRatings = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (tvUserRatings != null) {
                                                                            // The layout root must be a NestedScrollView; the
                                                                            // cast fails otherwise.
                                                                            NestedScrollView root = (NestedScrollView) view;
                                                                            binding = new UserInfoBottomSheetInviteCallUserInfoBinding(root, btnAddFriend, btnAddFriendAccept, btnAddFriendCancel, btnReconnect, btnUnfriend, ivHeart, ivInviteUserProfile, ivVerification, lblFriendRequest, linearLayout5, linearLayout8, tvInviteUserDescription, tvInviteUserDisplayName, tvInviteUserUsername, tvUserCalls, tvUserMinutes, tvUserRatings);
                                                                            return root;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; the resource name of that id goes into the
        // exception message, e.g. ending in id/btn_reconnect if that view is absent.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
