// View binding of layout/fragment_private_chat.xml, shaped like generated ViewBinding code.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.R;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Holds the private-chat layout's thirteen required children and its LinearLayout root. bind looks
 * them up in declaration order and constructs only when every lookup succeeds, so an instance
 * built that way has all fields non-null.
 */
public final class PrivateChatBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView btnAudioCall;

    public final ImageView btnImageUpload;

    public final ImageView btnSend;

    /**
     * Typed as LinearLayout, not a button widget, so only LinearLayout and View methods are
     * available on it.
     */
    public final LinearLayout btnUserProfile;

    public final ImageView btnVideoCall;

    public final CircularImageView civProfile;

    public final EditText etMessage;

    public final LinearLayout lvChatContainer;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final TextView tvFriendName;

    public final TextView tvFriendOnlineStatus;

    /**
     * Declared as plain View, so any view type under this id satisfies the lookup and only its
     * absence fails.
     */
    public final View view3;

    /**
     * Fourteen parameters with repeated types (four ImageViews, three LinearLayouts counting the
     * root, two TextViews); swapped arguments compile silently, so the order must match the call
     * in bind.
     */
    public PrivateChatBinding(LinearLayout rootView, ImageView btnAudioCall, ImageView btnImageUpload,
            ImageView btnSend, LinearLayout btnUserProfile, ImageView btnVideoCall,
            CircularImageView civProfile, EditText etMessage, LinearLayout lvChatContainer,
            ProgressBar progressBar, RecyclerView recyclerView, TextView tvFriendName,
            TextView tvFriendOnlineStatus, View view3) {
        this.rootView = rootView;
        this.btnAudioCall = btnAudioCall;
        this.btnImageUpload = btnImageUpload;
        this.btnSend = btnSend;
        this.btnUserProfile = btnUserProfile;
        this.btnVideoCall = btnVideoCall;
        this.civProfile = civProfile;
        this.etMessage = etMessage;
        this.lvChatContainer = lvChatContainer;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.tvFriendName = tvFriendName;
        this.tvFriendOnlineStatus = tvFriendOnlineStatus;
        this.view3 = view3;
    }

    /**
     * Returns the LinearLayout root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivateChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, leaving the view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivateChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params; attachment waits for the next step.
        View root = inflater.inflate(R.layout.fragment_private_chat, parent, false);
        // true requires a non-null parent, else NullPointerException. The view is added before
        // bind, so a missing child still leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivateChatBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // Each lookup assigns id first, so a break carries the failing id out of the block.
        missingId: {
            id = R.id.btn_audio_call;
            ImageView btnAudioCall = ViewBindings.findChildViewById(rootView, id);
            if (btnAudioCall == null) {
                break missingId;
            }
            id = R.id.btn_image_upload;
            ImageView btnImageUpload = ViewBindings.findChildViewById(rootView, id);
            if (btnImageUpload == null) {
                break missingId;
            }
            id = R.id.btn_send;
            ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }
            id = R.id.btn_user_profile;
            // The generic result is cast to LinearLayout on assignment; a different view class
            // under this id throws ClassCastException, not the missing-view error.
            LinearLayout btnUserProfile = ViewBindings.findChildViewById(rootView, id);
            if (btnUserProfile == null) {
                break missingId;
            }
            id = R.id.btn_video_call;
            ImageView btnVideoCall = ViewBindings.findChildViewById(rootView, id);
            if (btnVideoCall == null) {
                break missingId;
            }
            id = R.id.civ_profile;
            CircularImageView civProfile = ViewBindings.findChildViewById(rootView, id);
            if (civProfile == null) {
                break missingId;
            }
            id = R.id.et_message;
            EditText etMessage = ViewBindings.findChildViewById(rootView, id);
            if (etMessage == null) {
                break missingId;
            }
            id = R.id.lv_chat_container;
            LinearLayout lvChatContainer = ViewBindings.findChildViewById(rootView, id);
            if (lvChatContainer == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tv_friend_name;
            TextView tvFriendName = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendName == null) {
                break missingId;
            }
            id = R.id.tv_friend_online_status;
            TextView tvFriendOnlineStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendOnlineStatus == null) {
                break missingId;
            }
            id = R.id.view3;
            // Last lookup; reaching it means the other twelve children were found.
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }
            // The root is cast only after all lookups pass; a root that is not a LinearLayout
            // throws ClassCastException here.
            return new PrivateChatBinding((LinearLayout) rootView, btnAudioCall, btnImageUpload, btnSend,
                    btnUserProfile, btnVideoCall, civProfile, etMessage, lvChatContainer, progressBar,
                    recyclerView, tvFriendName, tvFriendOnlineStatus, view3);
        }
        // Only the first gap is reported: if btn_send and et_message are both missing, btn_send is
        // checked earlier and is the one named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
