// View binding of layout/fragment_home.xml, shaped like generated ViewBinding code.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.R;
import com.google.android.material.chip.Chip;

/**
 * Typed references into the home layout. One field, mainLayout, has no lookup of its own and is
 * the root view itself. All fields are final and set once; bind is the only path here that checks
 * they exist.
 */
public final class FragmentHomeBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Chip btnAudioCall;

    public final Chip btnVideoCall;

    public final LinearLayout linearLayout4;

    public final ProgressBar loaderRv;

    /**
     * Always the same object as rootView when built by bind, which passes the cast root for both
     * parameters.
     */
    public final ConstraintLayout mainLayout;

    public final ProgressBar progressBar;

    public final RecyclerView rvCallRecyclerView;

    public final SwitchCompat swTalkNow;

    public final TextView textView2;

    public final TextView tittle;

    public final TextView tittle2;

    public final TextView tvInstantTalk;

    /**
     * Parameter order must match the call in bind; several neighbours share types (two Chips, two
     * ProgressBars, four TextViews), so swapped arguments would still compile.
     */
    public FragmentHomeBinding(ConstraintLayout rootView, Chip btnAudioCall, Chip btnVideoCall,
            LinearLayout linearLayout4, ProgressBar loaderRv, ConstraintLayout mainLayout,
            ProgressBar progressBar, RecyclerView rvCallRecyclerView, SwitchCompat swTalkNow,
            TextView textView2, TextView tittle, TextView tittle2, TextView tvInstantTalk) {
        this.rootView = rootView;
        this.btnAudioCall = btnAudioCall;
        this.btnVideoCall = btnVideoCall;
        this.linearLayout4 = linearLayout4;
        this.loaderRv = loaderRv;
        this.mainLayout = mainLayout;
        this.progressBar = progressBar;
        this.rvCallRecyclerView = rvCallRecyclerView;
        this.swTalkNow = swTalkNow;
        this.textView2 = textView2;
        this.tittle = tittle;
        this.tittle2 = tittle2;
        this.tvInstantTalk = tvInstantTalk;
    }

    /**
     * Covariant override: callers get the ConstraintLayout without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the tree detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params, while the false flag defers attachment to the next
        // step.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // Requires a non-null parent when true; the view is attached before bind, so a later
        // missing-id exception leaves it in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // Each step assigns id before searching, so a break carries the failing id out to the
        // error path.
        missingId: {
            id = R.id.btn_audio_call;
            // findChildViewById is generic, so the result is cast to Chip on assignment; a view
            // with this id but another class throws ClassCastException rather than the
            // missing-view error.
            Chip btnAudioCall = ViewBindings.findChildViewById(rootView, id);
            if (btnAudioCall == null) {
                break missingId;
            }
            id = R.id.btn_video_call;
            Chip btnVideoCall = ViewBindings.findChildViewById(rootView, id);
            if (btnVideoCall == null) {
                break missingId;
            }
            id = R.id.linearLayout4;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }
            id = R.id.loader_rv;
            ProgressBar loaderRv = ViewBindings.findChildViewById(rootView, id);
            if (loaderRv == null) {
                break missingId;
            }
            id = R.id.progressBar;
            // The ProgressBar under R.id.progressBar is a separate view from loaderRv; each has
            // its own id and its own check.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.rv_call_recycler_view;
            RecyclerView rvCallRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (rvCallRecyclerView == null) {
                break missingId;
            }
            id = R.id.sw_talk_now;
            SwitchCompat swTalkNow = ViewBindings.findChildViewById(rootView, id);
            if (swTalkNow == null) {
                break missingId;
            }
            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }
            id = R.id.tittle;
            TextView tittle = ViewBindings.findChildViewById(rootView, id);
            if (tittle == null) {
                break missingId;
            }
            id = R.id.tittle2;
            TextView tittle2 = ViewBindings.findChildViewById(rootView, id);
            if (tittle2 == null) {
                break missingId;
            }
            id = R.id.tv_instant_talk;
            TextView tvInstantTalk = ViewBindings.findChildViewById(rootView, id);
            if (tvInstantTalk == null) {
                break missingId;
            }
            // rootView is cast twice, once for the root and once for mainLayout, so both fields
            // point to one object.
            return new FragmentHomeBinding((ConstraintLayout) rootView, btnAudioCall, btnVideoCall, linearLayout4,
                    loaderRv, (ConstraintLayout) rootView, progressBar, rvCallRecyclerView, swTalkNow, textView2,
                    tittle, tittle2, tvInstantTalk);
        }
        // Only the first failure is reported: if tittle and tittle2 are both missing, tittle is
        // checked first and is the one named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
