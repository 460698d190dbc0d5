// View binding of layout/activity_main.xml, shaped like generated ViewBinding code.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the views of activity_main: the ConstraintLayout root, the fragment container and the
 * bottom navigation view. Instances come from inflate or bind.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final FragmentContainerView navHostFragmentActivityMain;

    public final BottomNavigationView navView;

    public ActivityMainBinding(ConstraintLayout rootView, FragmentContainerView navHostFragmentActivityMain,
            BottomNavigationView navView) {
        this.rootView = rootView;
        this.navHostFragmentActivityMain = navHostFragmentActivityMain;
        this.navView = navView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no layout params from a container and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated unattached so that the result is the layout's own root rather than the
        // parent. When attachToParent is true, parent must not be null, because it is then added
        // by hand.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // Each lookup stores its id first, so a break leaves id holding the view that was not
        // found; the block returns only when both views exist.
        missingId: {
            id = R.id.nav_host_fragment_activity_main;
            FragmentContainerView navHostFragmentActivityMain = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragmentActivityMain == null) {
                break missingId;
            }
            id = R.id.nav_view;
            BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }
            // The root view must itself be a ConstraintLayout, or this cast throws a
            // ClassCastException.
            return new ActivityMainBinding((ConstraintLayout) rootView, navHostFragmentActivityMain, navView);
        }
        // Turns the id into its full resource name (package, type and entry), which the exception
        // message then carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
