// View binding of layout/fragment_room_call.xml, shaped like generated ViewBinding code.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.R;

/**
 * Holds one final reference to the layout's root and to each of thirty-four views found under it
 * by id, so callers reach views through fields instead of repeated findViewById calls. Instances
 * come from bind, either directly or through either inflate overload. bind fills every field or
 * throws, so an instance it returns never holds a null field.
 */
public final class RoomCallBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout there. getRoot returns it unchanged, and
     * it is the view a caller adds to a hierarchy.
     */
    public final ConstraintLayout rootView;

    public final ImageView btnDelete;

    public final ImageView btnSettings;

    public final LinearLayout callconnect;

    public final LinearLayout chatBtn;

    public final TextView connectedUsersBtn;

    public final TextView hostName;

    public final ImageView imageView11;

    public final ImageView imageView12;

    public final ImageView imageView13;

    public final ImageView imageView14;

    public final LinearLayout leaveBtn;

    public final TextView leveroomText;

    public final LinearLayout linearLayout15;

    public final LinearLayout linearLayout16;

    public final LinearLayout linearLayout20;

    public final LinearLayout linearLayout5;

    public final SwitchCompat listenOnly;

    public final LinearLayout listenersBtn;

    public final TextView listenerstext;

    public final LinearLayout lvSettings;

    public final ScrollView mainLayout;

    /**
     * Only held here: nothing in this class sets settings, a client or a URL on the WebView.
     */
    public final WebView mwebview;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerViewspeaker;

    public final TextView roomTittle;

    /**
     * Declared only as View, so callers get View methods alone unless they cast it themselves.
     */
    public final View settingsview;

    public final ImageView speakerBtn;

    public final LinearLayout speakerToggel;

    public final LinearLayout speakersBtn;

    public final TextView speakrstext;

    public final TextView tittle3;

    public final TextView userName2;

    public final TextView userName3;

    public final RecyclerView userlist;

    /**
     * Only stores the views it is given, with no null checks, so a direct caller must supply
     * non-null views if it relies on the fields. The views are taken by position, and there are
     * nine TextView and eleven LinearLayout parameters. Swapping two arguments of the same type
     * still compiles and silently wires the wrong view to a field, so the argument list in bind
     * must follow this order exactly.
     */
    public RoomCallBinding(ConstraintLayout rootView, ImageView btnDelete, ImageView btnSettings,
            LinearLayout callconnect, LinearLayout chatBtn, TextView connectedUsersBtn, TextView hostName,
            ImageView imageView11, ImageView imageView12, ImageView imageView13, ImageView imageView14,
            LinearLayout leaveBtn, TextView leveroomText, LinearLayout linearLayout15,
            LinearLayout linearLayout16, LinearLayout linearLayout20, LinearLayout linearLayout5,
            SwitchCompat listenOnly, LinearLayout listenersBtn, TextView listenerstext,
            LinearLayout lvSettings, ScrollView mainLayout, WebView mwebview, ProgressBar progressBar,
            RecyclerView recyclerViewspeaker, TextView roomTittle, View settingsview, ImageView speakerBtn,
            LinearLayout speakerToggel, LinearLayout speakersBtn, TextView speakrstext, TextView tittle3,
            TextView userName2, TextView userName3, RecyclerView userlist) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnSettings = btnSettings;
        this.callconnect = callconnect;
        this.chatBtn = chatBtn;
        this.connectedUsersBtn = connectedUsersBtn;
        this.hostName = hostName;
        this.imageView11 = imageView11;
        this.imageView12 = imageView12;
        this.imageView13 = imageView13;
        this.imageView14 = imageView14;
        this.leaveBtn = leaveBtn;
        this.leveroomText = leveroomText;
        this.linearLayout15 = linearLayout15;
        this.linearLayout16 = linearLayout16;
        this.linearLayout20 = linearLayout20;
        this.linearLayout5 = linearLayout5;
        this.listenOnly = listenOnly;
        this.listenersBtn = listenersBtn;
        this.listenerstext = listenerstext;
        this.lvSettings = lvSettings;
        this.mainLayout = mainLayout;
        this.mwebview = mwebview;
        this.progressBar = progressBar;
        this.recyclerViewspeaker = recyclerViewspeaker;
        this.roomTittle = roomTittle;
        this.settingsview = settingsview;
        this.speakerBtn = speakerBtn;
        this.speakerToggel = speakerToggel;
        this.speakersBtn = speakersBtn;
        this.speakrstext = speakrstext;
        this.tittle3 = tittle3;
        this.userName2 = userName2;
        this.userName3 = userName3;
        this.userlist = userlist;
    }

    /**
     * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers get
     * layout-specific methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomCallBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_* attributes get no LayoutParams from a container,
        // and the root stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. The parent, if given, only supplies LayoutParams for
        // the root, and inflate returns the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_room_call, parent, false);
        // Attaching is done by hand after inflation, so a true attachToParent requires a non-null
        // parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing view throws only once the root is already in
        // the parent.
        return bind(root);
    }

    /**
     * Looks up each required id under rootView in a fixed order and builds the binding only when
     * every lookup succeeds. rootView must itself be a ConstraintLayout, or the cast in the
     * constructor call throws ClassCastException. That cast runs only after all lookups have
     * passed.
     */
    @NonNull
    public static RoomCallBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // Any failed lookup breaks out of this labeled block, which skips the constructor call and
        // lands on the throw below. id is reassigned before every lookup, so after a break it
        // still holds the id whose lookup returned null.
        missingId: {
            id = R.id.btn_delete;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when none has the id. The result is cast to the declared type at this
            // assignment, so a view of another class under this id throws ClassCastException
            // instead of yielding null.
            ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }
            id = R.id.btn_settings;
            ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
            // Example: if btn_delete is found but btn_settings is not, the break here leaves id
            // equal to R.id.btn_settings. The remaining thirty-two lookups never run, and the
            // message ends with that id's name in the form package:id/btn_settings.
            if (btnSettings == null) {
                break missingId;
            }
            id = R.id.callconnect;
            LinearLayout callconnect = ViewBindings.findChildViewById(rootView, id);
            if (callconnect == null) {
                break missingId;
            }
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
            id = R.id.imageView11;
            ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
            if (imageView11 == null) {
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
            id = R.id.linearLayout15;
            LinearLayout linearLayout15 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout15 == null) {
                break missingId;
            }
            id = R.id.linearLayout16;
            LinearLayout linearLayout16 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout16 == null) {
                break missingId;
            }
            id = R.id.linearLayout20;
            LinearLayout linearLayout20 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout20 == null) {
                break missingId;
            }
            id = R.id.linearLayout5;
            LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout5 == null) {
                break missingId;
            }
            id = R.id.listenOnly;
            // SwitchCompat must match the class under this id exactly or be a subclass of it; a
            // plain platform Switch here would fail the cast.
            SwitchCompat listenOnly = ViewBindings.findChildViewById(rootView, id);
            if (listenOnly == null) {
                break missingId;
            }
            id = R.id.listenersBtn;
            LinearLayout listenersBtn = ViewBindings.findChildViewById(rootView, id);
            if (listenersBtn == null) {
                break missingId;
            }
            id = R.id.listenerstext;
            TextView listenerstext = ViewBindings.findChildViewById(rootView, id);
            if (listenerstext == null) {
                break missingId;
            }
            id = R.id.lv_settings;
            LinearLayout lvSettings = ViewBindings.findChildViewById(rootView, id);
            if (lvSettings == null) {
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
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.recyclerViewspeaker;
            RecyclerView recyclerViewspeaker = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewspeaker == null) {
                break missingId;
            }
            id = R.id.roomTittle;
            TextView roomTittle = ViewBindings.findChildViewById(rootView, id);
            if (roomTittle == null) {
                break missingId;
            }
            id = R.id.settingsview;
            // Looked up as a plain View, so any view class under this id passes the type check.
            View settingsview = ViewBindings.findChildViewById(rootView, id);
            if (settingsview == null) {
                break missingId;
            }
            id = R.id.speakerBtn;
            ImageView speakerBtn = ViewBindings.findChildViewById(rootView, id);
            if (speakerBtn == null) {
                break missingId;
            }
            id = R.id.speakerToggel;
            LinearLayout speakerToggel = ViewBindings.findChildViewById(rootView, id);
            if (speakerToggel == null) {
                break missingId;
            }
            id = R.id.speakersBtn;
            LinearLayout speakersBtn = ViewBindings.findChildViewById(rootView, id);
            if (speakersBtn == null) {
                break missingId;
            }
            id = R.id.speakrstext;
            TextView speakrstext = ViewBindings.findChildViewById(rootView, id);
            if (speakrstext == null) {
                break missingId;
            }
            id = R.id.tittle3;
            TextView tittle3 = ViewBindings.findChildViewById(rootView, id);
            if (tittle3 == null) {
                break missingId;
            }
            id = R.id.userName2;
            TextView userName2 = ViewBindings.findChildViewById(rootView, id);
            if (userName2 == null) {
                break missingId;
            }
            id = R.id.userName3;
            TextView userName3 = ViewBindings.findChildViewById(rootView, id);
            if (userName3 == null) {
                break missingId;
            }
            id = R.id.userlist;
            RecyclerView userlist = ViewBindings.findChildViewById(rootView, id);
            if (userlist == null) {
                break missingId;
            }
            // Reached only when all thirty-four lookups returned non-null. The argument order must
            // match the constructor's parameter order, which the compiler cannot fully check for
            // same-typed views.
            return new RoomCallBinding((ConstraintLayout) rootView, btnDelete, btnSettings, callconnect, chatBtn,
                    connectedUsersBtn, hostName, imageView11, imageView12, imageView13, imageView14, leaveBtn,
                    leveroomText, linearLayout15, linearLayout16, linearLayout20, linearLayout5, listenOnly,
                    listenersBtn, listenerstext, lvSettings, mainLayout, mwebview, progressBar,
                    recyclerViewspeaker, roomTittle, settingsview, speakerBtn, speakerToggel, speakersBtn,
                    speakrstext, tittle3, userName2, userName3, userlist);
        }
        // Runs only after a break. getResourceName turns the numeric id into a readable
        // package:type/entry name, so the message names the view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is thrown instead of returning null, so callers of bind and of both
        // inflate overloads never receive a partly filled binding and need no null check on the
        // result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
