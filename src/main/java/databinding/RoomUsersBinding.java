// View binding of layout/room_users.xml, shaped like generated ViewBinding code.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.R;

/**
 * Binds the room_users layout: a LinearLayout root plus fifteen views found under it by id.
 * Several of these ids also appear in the room call layout, but each binding searches only under
 * its own root, so shared ids do not clash.
 */
public final class RoomUsersBinding implements ViewBinding {
    /**
     * The root must be a LinearLayout, because bind casts to that type; getRoot returns it
     * unchanged.
     */
    public final LinearLayout rootView;

    public final LinearLayout chatBtn;

    public final TextView connectedUsersBtn;

    public final TextView hostName;

    public final ImageView imageView12;

    public final ImageView imageView13;

    public final ImageView imageView14;

    public final LinearLayout leaveBtn;

    public final TextView leveroomText;

    public final LinearLayout listenersBtn;

    public final ScrollView mainLayout;

    public final WebView mwebview;

    public final TextView roomTittle;

    /**
     * Declared only as View, so any class under this id satisfies the lookup, and callers must
     * cast it to use anything more specific.
     */
    public final View settingsview;

    public final ImageView speakerBtn;

    public final LinearLayout speakersBtn;

    /**
     * Stores its arguments as given, without null checks. It has four TextView, four LinearLayout
     * and four ImageView parameters, so an argument order that differs from this list compiles but
     * mislabels views.
     */
    public RoomUsersBinding(LinearLayout rootView, LinearLayout chatBtn, TextView connectedUsersBtn,
            TextView hostName, ImageView imageView12, ImageView imageView13, ImageView imageView14,
            LinearLayout leaveBtn, TextView leveroomText, LinearLayout listenersBtn, ScrollView mainLayout,
            WebView mwebview, TextView roomTittle, View settingsview, ImageView speakerBtn,
            LinearLayout speakersBtn) {
        this.rootView = rootView;
        this.chatBtn = chatBtn;
        this.connectedUsersBtn = connectedUsersBtn;
        this.hostName = hostName;
        this.imageView12 = imageView12;
        this.imageView13 = imageView13;
        this.imageView14 = imageView14;
        this.leaveBtn = leaveBtn;
        this.leveroomText = leveroomText;
        this.listenersBtn = listenersBtn;
        this.mainLayout = mainLayout;
        this.mwebview = mwebview;
        this.roomTittle = roomTittle;
        this.settingsview = settingsview;
        this.speakerBtn = speakerBtn;
        this.speakersBtn = speakersBtn;
    }

    /**
     * Returns the same LinearLayout every time, typed narrowly so no cast is needed.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomUsersBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes get no container LayoutParams, and the
        // root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout's own root; the parent, if any,
        // only supplies LayoutParams.
        View root = inflater.inflate(R.layout.room_users, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks each of the fifteen ids in order and builds the binding only if all are present under
     * rootView. A root of any type other than LinearLayout fails the cast after the lookups
     * succeed.
     */
    @NonNull
    public static RoomUsersBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // id is updated before every lookup, so a break out of this block carries the failed id to
        // the throw below.
        missingId: {
            id = R.id.chatBtn;
            LinearLayout chatBtn = ViewBindings.findChildViewById(rootView, id);
            if (chatBtn == null) {
                break missingId;
            }
            id = R.id.connectedUsersBtn;
            TextView connectedUsersBtn = ViewBindings.findChildViewById(rootView, id);
            if (connectedUsersBtn == null) {
                break missingId;
            }
            id = R.id.hostName;
            TextView hostName = ViewBindings.findChildViewById(rootView, id);
            if (hostName == null) {
                break missingId;
            }
            id = R.id.imageView12;
            ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
            if (imageView12 == null) {
                break missingId;
            }
            id = R.id.imageView13;
            ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
            if (imageView13 == null) {
                break missingId;
            }
            id = R.id.imageView14;
            ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
            if (imageView14 == null) {
                break missingId;
            }
            id = R.id.leaveBtn;
            LinearLayout leaveBtn = ViewBindings.findChildViewById(rootView, id);
            if (leaveBtn == null) {
                break missingId;
            }
            id = R.id.leveroomText;
            TextView leveroomText = ViewBindings.findChildViewById(rootView, id);
            if (leveroomText == null) {
                break missingId;
            }
            id = R.id.listenersBtn;
            LinearLayout listenersBtn = ViewBindings.findChildViewById(rootView, id);
            if (listenersBtn == null) {
                break missingId;
            }
            id = R.id.main_layout;
            ScrollView mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }
            id = R.id.mwebview;
            WebView mwebview = ViewBindings.findChildViewById(rootView, id);
            if (mwebview == null) {
                // Example: if every view up to main_layout is found but mwebview is not, id equals
                // R.id.mwebview at the break. The four later lookups are skipped, and the message
                // ends with package:id/mwebview.
                break missingId;
            }
            id = R.id.roomTittle;
            TextView roomTittle = ViewBindings.findChildViewById(rootView, id);
            if (roomTittle == null) {
                break missingId;
            }
            id = R.id.settingsview;
            View settingsview = ViewBindings.findChildViewById(rootView, id);
            if (settingsview == null) {
                break missingId;
            }
            id = R.id.speakerBtn;
            ImageView speakerBtn = ViewBindings.findChildViewById(rootView, id);
            if (speakerBtn == null) {
                break missingId;
            }
            id = R.id.speakersBtn;
            LinearLayout speakersBtn = ViewBindings.findChildViewById(rootView, id);
            if (speakersBtn == null) {
                break missingId;
            }
            // Argument order here has to match the constructor's parameter order one for one.
            return new RoomUsersBinding((LinearLayout) rootView, chatBtn, connectedUsersBtn, hostName,
                    imageView12, imageView13, imageView14, leaveBtn, leveroomText, listenersBtn, mainLayout,
                    mwebview, roomTittle, settingsview, speakerBtn, speakersBtn);
        }
        // Reached only by a break, with id naming the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind and inflate never return a binding with a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
