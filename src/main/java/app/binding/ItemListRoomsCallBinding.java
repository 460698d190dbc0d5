// View binding of layout/item_list_rooms_call.xml, shaped like generated ViewBinding code.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.R;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Binds the item_list_rooms_call layout. Its itemLayout field is the root itself, not a looked-up
 * child, and the other nine child fields come from lookups in bind.
 */
public final class ItemListRoomsCallBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final LinearLayout btnSettings;

    public final CircularImageView cvUserImage;

    /**
     * Holds the same object as rootView, because bind passes the cast root for both.
     */
    public final ConstraintLayout itemLayout;

    public final ImageView ivCoHost;

    public final ImageView ivCrown;

    public final LinearLayout linearLayout17;

    public final LinearLayout lvCoHost;

    public final LinearLayout lvMicrophone;

    public final ImageView microphone;

    public final TextView tvUserName;

    /**
     * In effect this takes the root twice, once as rootView and once as itemLayout. The
     * constructor does not check that the two match or that any argument is non-null.
     */
    public ItemListRoomsCallBinding(ConstraintLayout rootView, LinearLayout btnSettings, CircularImageView cvUserImage,
            ConstraintLayout itemLayout, ImageView ivCoHost, ImageView ivCrown, LinearLayout linearLayout17,
            LinearLayout lvCoHost, LinearLayout lvMicrophone, ImageView microphone, TextView tvUserName) {
        this.rootView = rootView;
        this.btnSettings = btnSettings;
        this.cvUserImage = cvUserImage;
        this.itemLayout = itemLayout;
        this.ivCoHost = ivCoHost;
        this.ivCrown = ivCrown;
        this.linearLayout17 = linearLayout17;
        this.lvCoHost = lvCoHost;
        this.lvMicrophone = lvMicrophone;
        this.microphone = microphone;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListRoomsCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListRoomsCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters, and attaching is left to the addView step.
        // That step throws NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.item_list_rooms_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListRoomsCallBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // Nine ids are checked in order, from btn_settings to tv_user_name, and id holds the one
        // being searched, so a break leaves it naming the absent view. For example, if iv_crown is
        // missing, the three views before it were already found and the five after it are never
        // searched.
        missingId: {
            id = R.id.btn_settings;
            // A child whose type differs from the declared one fails with ClassCastException at
            // the assignment, not with a break.
            LinearLayout btnSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnSettings == null) {
                break missingId;
            }
            id = R.id.cv_user_image;
            CircularImageView cvUserImage = ViewBindings.findChildViewById(rootView, id);
            if (cvUserImage == null) {
                break missingId;
            }
            id = R.id.iv_co_host;
            ImageView ivCoHost = ViewBindings.findChildViewById(rootView, id);
            if (ivCoHost == null) {
                break missingId;
            }
            id = R.id.iv_crown;
            ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
            if (ivCrown == null) {
                break missingId;
            }
            id = R.id.linearLayout17;
            LinearLayout linearLayout17 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout17 == null) {
                break missingId;
            }
            id = R.id.lv_co_host;
            LinearLayout lvCoHost = ViewBindings.findChildViewById(rootView, id);
            if (lvCoHost == null) {
                break missingId;
            }
            id = R.id.lv_microphone;
            LinearLayout lvMicrophone = ViewBindings.findChildViewById(rootView, id);
            if (lvMicrophone == null) {
                break missingId;
            }
            id = R.id.microphone;
            ImageView microphone = ViewBindings.findChildViewById(rootView, id);
            if (microphone == null) {
                break missingId;
            }
            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }
            // rootView is cast twice so that rootView and itemLayout point to one view; a root
            // that is not a ConstraintLayout fails here with ClassCastException.
            return new ItemListRoomsCallBinding((ConstraintLayout) rootView, btnSettings, cvUserImage,
                    (ConstraintLayout) rootView, ivCoHost, ivCrown, linearLayout17, lvCoHost, lvMicrophone,
                    microphone, tvUserName);
        }
        // The name has the form package:id/entry, for example ending in id/iv_crown when that view
        // is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing children surface as NullPointerException, so no binding is ever built with a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
