// View binding of layout/activity_profile_settings.xml, shaped like generated ViewBinding code
// (ProfileSettings looks its views up itself and hands them to the constructor).
package databinding;

import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * There is no inflate or bind here, so nothing checks the views for null. The constructor stores
 * whatever ProfileSettings passes, and getRoot returns it unchanged.
 */
public final class ActivityProfileSettingsBinding implements ViewBinding {
    public final ScrollView rootView;

    public final ImageView close;

    public final ConstraintLayout invite;

    public final ConstraintLayout privacy;

    public ActivityProfileSettingsBinding(ScrollView rootView, ImageView close, ConstraintLayout invite,
            ConstraintLayout privacy) {
        this.rootView = rootView;
        this.close = close;
        this.invite = invite;
        this.privacy = privacy;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}
