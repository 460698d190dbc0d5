// View binding of layout/activity_spinner.xml, shaped like generated ViewBinding code
// (SpinnerActivity looks its views up itself and hands them to the constructor).
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galbevia.pansare.SpinWheel.LuckyWheelView;

/**
 * Only holds views: with no inflate or bind here, nothing checks that a view exists, and a null
 * passed to the constructor stays null in its field.
 */
public final class ActivitySpinnerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final LinearLayout callconnect;

    public final TextView coins;

    public final TextView description;

    public final TextView loading;

    public final LottieAnimationView lottieAnimationView;

    public final TextView rewardStatus;

    public final ImageView spinBtn;

    /**
     * Typed as LuckyWheelView, so the view handed in must be of that class, not a plain view.
     */
    public final LuckyWheelView wheelview;

    /**
     * Every field is final and taken as given, so the caller decides which view fills each one and
     * in what order the arguments come.
     */
    public ActivitySpinnerBinding(ConstraintLayout rootView, LinearLayout callconnect, TextView coins,
            TextView description, TextView loading, LottieAnimationView lottieAnimationView,
            TextView rewardStatus, ImageView spinBtn, LuckyWheelView wheelview) {
        this.rootView = rootView;
        this.callconnect = callconnect;
        this.coins = coins;
        this.description = description;
        this.loading = loading;
        this.lottieAnimationView = lottieAnimationView;
        this.rewardStatus = rewardStatus;
        this.spinBtn = spinBtn;
        this.wheelview = wheelview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout given to the constructor.
        return rootView;
    }
}
