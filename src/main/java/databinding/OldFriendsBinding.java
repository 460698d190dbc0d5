// View binding of layout/fragment_old_friends.xml, shaped like generated ViewBinding code.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.R;

/**
 * Binds the old friends fragment: a root ConstraintLayout with a RecyclerView and three TextViews.
 * The inflate overloads inflate the layout and pass its root to bind. Bind looks the four children
 * up in order and returns a binding only if every one exists, throwing on the first absent ID.
 */
public final class OldFriendsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView tvNoFriends;

    public OldFriendsBinding(ConstraintLayout rootView, RecyclerView recyclerView, TextView textView3,
            TextView textView4, TextView tvNoFriends) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.tvNoFriends = tvNoFriends;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OldFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OldFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens through addView below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_old_friends, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OldFriendsBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // Each lookup sets id first, so breaking out leaves id on the view that was absent. For
        // example, with recyclerView and textView3 present but textView4 absent, the exception
        // names textView4 and tv_no_friends is never searched.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }
            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }
            id = R.id.tv_no_friends;
            TextView tvNoFriends = ViewBindings.findChildViewById(rootView, id);
            if (tvNoFriends == null) {
                break missingId;
            }
            // Reached only after all four lookups succeed. The cast throws ClassCastException if
            // the layout's root is not a ConstraintLayout.
            return new OldFriendsBinding((ConstraintLayout) rootView, recyclerView, textView3, textView4,
                    tvNoFriends);
        }
        // Resolves the numeric ID to its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
