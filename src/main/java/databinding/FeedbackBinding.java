// View binding of layout/activity_feedback.xml, shaped like generated ViewBinding code.
// For FeedbackActivity.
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
 * Binds the feedback screen's root LinearLayout and fourteen child views: three TextViews, eight
 * Buttons, one ImageView and two nested LinearLayouts. Inflation goes through inflate, which hands
 * the inflated root to bind. Bind resolves each ID in the same order as the fields and throws on
 * the first one it cannot find. A binding therefore holds every view or is never created, and its
 * final fields never change afterwards.
 */
public final class FeedbackBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout autocallLayout;

    public final TextView calltime;

    public final Button goodBehaviour;

    public final Button mainCancel;

    public final TextView name;

    public final Button networkError;

    public final ImageView profile;

    public final Button report;

    public final Button superHeart;

    public final TextView superHeartDisableText;

    public final Button thumbDownHigh;

    public final Button thumbDownMedium;

    public final Button thumbDownNormal;

    public final LinearLayout userRatings;

    /**
     * Stores the views as given without checks. Only bind guarantees that none is null, so calling
     * this directly with a null leaves that field null.
     */
    public FeedbackBinding(LinearLayout rootView, LinearLayout autocallLayout, TextView calltime,
            Button goodBehaviour, Button mainCancel, TextView name, Button networkError, ImageView profile,
            Button report, Button superHeart, TextView superHeartDisableText, Button thumbDownHigh,
            Button thumbDownMedium, Button thumbDownNormal, LinearLayout userRatings) {
        this.rootView = rootView;
        this.autocallLayout = autocallLayout;
        this.calltime = calltime;
        this.goodBehaviour = goodBehaviour;
        this.mainCancel = mainCancel;
        this.name = name;
        this.networkError = networkError;
        this.profile = profile;
        this.report = report;
        this.superHeart = superHeart;
        this.superHeartDisableText = superHeartDisableText;
        this.thumbDownHigh = thumbDownHigh;
        this.thumbDownMedium = thumbDownMedium;
        this.thumbDownNormal = thumbDownNormal;
        this.userRatings = userRatings;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build matching layout params while attachToRoot false
        // keeps it detached. The view is attached only by the addView below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // Each step sets id before its lookup, so a break carries the ID that failed. For example,
        // if autocallLayout and calltime resolve but goodBehaviour does not, id is
        // R.id.goodBehaviour and the remaining eleven lookups never run.
        missingId: {
            id = R.id.autocallLayout;
            // The result is cast to the declared type at this assignment, so a view that has this
            // ID but a different class fails with ClassCastException rather than a null.
            LinearLayout autocallLayout = ViewBindings.findChildViewById(rootView, id);
            if (autocallLayout == null) {
                break missingId;
            }
            id = R.id.calltime;
            TextView calltime = ViewBindings.findChildViewById(rootView, id);
            if (calltime == null) {
                break missingId;
            }
            id = R.id.goodBehaviour;
            Button goodBehaviour = ViewBindings.findChildViewById(rootView, id);
            if (goodBehaviour == null) {
                break missingId;
            }
            id = R.id.mainCancel;
            Button mainCancel = ViewBindings.findChildViewById(rootView, id);
            if (mainCancel == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.networkError;
            Button networkError = ViewBindings.findChildViewById(rootView, id);
            if (networkError == null) {
                break missingId;
            }
            id = R.id.profile;
            ImageView profile = ViewBindings.findChildViewById(rootView, id);
            if (profile == null) {
                break missingId;
            }
            id = R.id.report;
            Button report = ViewBindings.findChildViewById(rootView, id);
            if (report == null) {
                break missingId;
            }
            id = R.id.superHeart;
            Button superHeart = ViewBindings.findChildViewById(rootView, id);
            if (superHeart == null) {
                break missingId;
            }
            id = R.id.superHeartDisableText;
            TextView superHeartDisableText = ViewBindings.findChildViewById(rootView, id);
            if (superHeartDisableText == null) {
                break missingId;
            }
            id = R.id.thumbDownHigh;
            Button thumbDownHigh = ViewBindings.findChildViewById(rootView, id);
            if (thumbDownHigh == null) {
                break missingId;
            }
            id = R.id.thumbDownMedium;
            Button thumbDownMedium = ViewBindings.findChildViewById(rootView, id);
            if (thumbDownMedium == null) {
                break missingId;
            }
            id = R.id.thumbDownNormal;
            Button thumbDownNormal = ViewBindings.findChildViewById(rootView, id);
            if (thumbDownNormal == null) {
                break missingId;
            }
            id = R.id.userRatings;
            LinearLayout userRatings = ViewBindings.findChildViewById(rootView, id);
            if (userRatings == null) {
                break missingId;
            }
            // Reached only after all fourteen lookups succeed. The root cast throws
            // ClassCastException if the layout's root is not a LinearLayout.
            return new FeedbackBinding((LinearLayout) rootView, autocallLayout, calltime, goodBehaviour,
                    mainCancel, name, networkError, profile, report, superHeart, superHeartDisableText,
                    thumbDownHigh, thumbDownMedium, thumbDownNormal, userRatings);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name, so the
        // message ends in something like id/goodBehaviour rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
