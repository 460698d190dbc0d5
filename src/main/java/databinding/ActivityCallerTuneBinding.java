// View binding of layout/activity_caller_tune.xml, shaped like generated ViewBinding code
// (CallerTuneActivity looks its views up itself and hands them to the constructor).
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityCallerTuneBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView preview;

    public final TextView songname;

    public final TextView tittle;

    /**
     * Nothing is inflated here; the fields hold exactly the views the caller passes in.
     */
    public ActivityCallerTuneBinding(ConstraintLayout rootView, ImageView preview, TextView songname, TextView tittle) {
        this.rootView = rootView;
        this.preview = preview;
        this.songname = songname;
        this.tittle = tittle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The root is the ConstraintLayout the caller supplied; the caller sets it as the content
        // view.
        return rootView;
    }
}
