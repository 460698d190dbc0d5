// View binding of layout/activity_outgoing_connecting.xml, shaped like generated ViewBinding code.
// For IncomingAudioConnectingActivity.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.R;

/**
 * Holds the LinearLayout root and the four views bind finds under it; each field is final and set
 * once by the constructor.
 */
public final class ActivityOutgoingConnectingBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView callStatus;

    public final ImageView friendProfile;

    public final Button reject;

    public final TextView userName;

    /**
     * Stores the views as given, without checks; only bind guarantees that none is null.
     */
    public ActivityOutgoingConnectingBinding(LinearLayout rootView, TextView callStatus,
            ImageView friendProfile, Button reject, TextView userName) {
        this.rootView = rootView;
        this.callStatus = callStatus;
        this.friendProfile = friendProfile;
        this.reject = reject;
        this.userName = userName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOutgoingConnectingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is attached nowhere and takes no layout params from a parent
        // view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOutgoingConnectingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so that the returned view is the layout root itself, which bind needs; a
        // given parent still lends its layout params, and the addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_outgoing_connecting, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOutgoingConnectingBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // Lookups follow field order, callStatus first and userName last; with friendProfile and
        // reject both absent, the message names friendProfile.
        missingId: {
            id = R.id.callStatus;
            TextView callStatus = ViewBindings.findChildViewById(rootView, id);
            if (callStatus == null) {
                break missingId;
            }
            id = R.id.friendProfile;
            ImageView friendProfile = ViewBindings.findChildViewById(rootView, id);
            if (friendProfile == null) {
                break missingId;
            }
            id = R.id.reject;
            // A view with this id that is not a Button fails the cast made at this assignment.
            Button reject = ViewBindings.findChildViewById(rootView, id);
            if (reject == null) {
                break missingId;
            }
            id = R.id.userName;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }
            // Reached only after all four lookups; the cast requires the layout's root to be a
            // LinearLayout.
            return new ActivityOutgoingConnectingBinding((LinearLayout) rootView, callStatus, friendProfile,
                    reject, userName);
        }
        // The numeric id becomes its resource name so the message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
