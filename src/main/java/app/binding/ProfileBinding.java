package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Holds the views of two layouts that share the same binding shape, one per constructor.
 */
public final class ProfileBinding {
    /**
     * Fields are typed to the common supertype of both layouts' views, so callers must cast before
     * using any widget-specific method.
     */
    public final LinearLayout contentLayout;

    public final View avatarView;

    public final View firstIcon;

    public final View secondIcon;

    public final View firstPanel;

    public final View secondPanel;

    public final View thirdIcon;

    public final ViewGroup sideLayout;

    public final TextView titleText;

    public final ViewGroup rootView;

    /**
     * Each constructor stores its arguments unchecked; the same field can hold different widget
     * types depending on which constructor built the instance.
     */
    public ProfileBinding(ConstraintLayout rootView, LinearLayout contentLayout,
            CircularImageView avatarView, ImageView firstIcon,
            ImageView secondIcon, LinearLayout firstPanel,
            LinearLayout secondPanel, ImageView thirdIcon,
            ConstraintLayout sideLayout, TextView titleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.avatarView = avatarView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdIcon = thirdIcon;
        this.sideLayout = sideLayout;
        this.titleText = titleText;
    }

    /**
     * Here the names do not match the widgets: thirdIcon holds an EditText, sideLayout a
     * RecyclerView and the icon fields hold TextViews.
     */
    public ProfileBinding(NestedScrollView rootView, TextView titleText, TextView avatarView,
            TextView firstIcon, EditText thirdIcon, LinearLayout contentLayout,
            RecyclerView sideLayout, TextView secondIcon, TextView firstPanel,
            TextView secondPanel) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.avatarView = avatarView;
        this.firstIcon = firstIcon;
        this.thirdIcon = thirdIcon;
        this.contentLayout = contentLayout;
        this.sideLayout = sideLayout;
        this.secondIcon = secondIcon;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
    }
}
