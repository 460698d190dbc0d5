// View binding of layout/activity_connecting.xml (AudioConnectingActivity and RandomCallActivity), shaped like
// generated ViewBinding code.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galbevia.pansare.R;

/**
 * Wraps the inflated connecting screen and exposes only its root, which must be a
 * ConstraintLayout, because no child views are looked up. Both inflate overloads end in bind,
 * which rejects null and casts the root.
 */
public class ConnectingLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ConnectingLayoutBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ConnectingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConnectingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here, and attaching is left to the next step, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_connecting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConnectingLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ConnectingLayoutBinding((ConstraintLayout) rootView);
    }
}
