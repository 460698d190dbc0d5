// View binding of layout/item_list_rooms.xml, shaped like generated ViewBinding code.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds one room list item: a root MaterialCardView and five TextViews. The inflate overloads
 * inflate the row, optionally attach it, and pass the root to bind. Bind looks up the five text
 * views in a fixed order and throws naming the first one absent. The root is also exposed as card,
 * so both fields refer to one view.
 */
public final class ItemListRoomsBinding implements ViewBinding {
    public final MaterialCardView rootView;

    /**
     * Never looked up by ID: bind passes the root itself for this field, so card and rootView are
     * always the same object when built through bind.
     */
    public final MaterialCardView card;

    public final TextView description;

    public final TextView hostName;

    public final TextView roomTime;

    public final TextView title;

    public final TextView visibilityText;

    public ItemListRoomsBinding(MaterialCardView rootView, MaterialCardView card, TextView description,
            TextView hostName, TextView roomTime, TextView title, TextView visibilityText) {
        this.rootView = rootView;
        this.card = card;
        this.description = description;
        this.hostName = hostName;
        this.roomTime = roomTime;
        this.title = title;
        this.visibilityText = visibilityText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListRoomsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListRoomsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens through addView below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_list_rooms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListRoomsBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // Each step stores its ID before the search, so a break leaves id on the failed view. For
        // example, with description and host_name found but room_time absent, the exception names
        // room_time and title and visibility_text are not searched.
        missingId: {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.host_name;
            TextView hostName = ViewBindings.findChildViewById(rootView, id);
            if (hostName == null) {
                break missingId;
            }
            id = R.id.room_time;
            TextView roomTime = ViewBindings.findChildViewById(rootView, id);
            if (roomTime == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.visibility_text;
            TextView visibilityText = ViewBindings.findChildViewById(rootView, id);
            if (visibilityText == null) {
                break missingId;
            }
            // The root is cast twice, once for rootView and once for card. A root that is not a
            // MaterialCardView throws ClassCastException here.
            return new ItemListRoomsBinding((MaterialCardView) rootView, (MaterialCardView) rootView, description,
                    hostName, roomTime, title, visibilityText);
        }
        // Turns the numeric ID into its full resource name so the exception says which view was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
