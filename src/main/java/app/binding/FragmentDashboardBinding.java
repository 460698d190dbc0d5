// View binding of layout/fragment_dashboard.xml, shaped like generated ViewBinding code.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.R;

/**
 * Holds typed references to the views of one inflated dashboard layout. An instance built by bind
 * has every view field non-null, because bind throws before constructing otherwise. The fields are
 * final, so a binding never follows a later re-inflation; a new view tree needs a new binding.
 */
public final class FragmentDashboardBinding implements ViewBinding {
    /**
     * The same object the caller passed to bind, cast to NestedScrollView.
     */
    public final NestedScrollView rootView;

    public final TextView btnAudioCall;

    public final TextView btnSearchByUsername;

    public final TextView btnVideoCall;

    public final EditText etSearchByUsername;

    public final LinearLayout linearLayout10;

    public final LinearLayout linearLayout4;

    public final RecyclerView recyclerView;

    public final TextView textView2;

    public final TextView tvInstantTalk;

    public final TextView tvInstantTalk2;

    /**
     * Stores the references as given, with no null checks; only bind guarantees they are non-null,
     * so direct callers must supply real views.
     */
    public FragmentDashboardBinding(NestedScrollView rootView, TextView btnAudioCall,
            TextView btnSearchByUsername, TextView btnVideoCall, EditText etSearchByUsername,
            LinearLayout linearLayout10, LinearLayout linearLayout4, RecyclerView recyclerView,
            TextView textView2, TextView tvInstantTalk, TextView tvInstantTalk2) {
        this.rootView = rootView;
        this.btnAudioCall = btnAudioCall;
        this.btnSearchByUsername = btnSearchByUsername;
        this.btnVideoCall = btnVideoCall;
        this.etSearchByUsername = etSearchByUsername;
        this.linearLayout10 = linearLayout10;
        this.linearLayout4 = linearLayout4;
        this.recyclerView = recyclerView;
        this.textView2 = textView2;
        this.tvInstantTalk = tvInstantTalk;
        this.tvInstantTalk2 = tvInstantTalk2;
    }

    /**
     * Narrows ViewBinding's View return type to the concrete root type, so callers need no cast.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is created detached and gets no layout params
     * derived from a parent.
     */
    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params from
        // parent and leaves attaching to the next step.
        View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        // The view is attached before bind runs, so if bind then fails the view stays added.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDashboardBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // id is set before each search, so after any break it holds the resource id whose lookup
        // failed; the block exits normally only through the return below.
        missingId: {
            id = R.id.btn_audio_call;
            // A null result leaves the labeled block at once and skips every later lookup.
            TextView btnAudioCall = ViewBindings.findChildViewById(rootView, id);
            if (btnAudioCall == null) {
                break missingId;
            }
            id = R.id.btn_search_by_username;
            TextView btnSearchByUsername = ViewBindings.findChildViewById(rootView, id);
            if (btnSearchByUsername == null) {
                break missingId;
            }
            id = R.id.btn_video_call;
            TextView btnVideoCall = ViewBindings.findChildViewById(rootView, id);
            if (btnVideoCall == null) {
                break missingId;
            }
            id = R.id.et_search_by_username;
            EditText etSearchByUsername = ViewBindings.findChildViewById(rootView, id);
            if (etSearchByUsername == null) {
                break missingId;
            }
            id = R.id.linearLayout10;
            LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout10 == null) {
                break missingId;
            }
            id = R.id.linearLayout4;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }
            id = R.id.tv_instant_talk;
            TextView tvInstantTalk = ViewBindings.findChildViewById(rootView, id);
            if (tvInstantTalk == null) {
                break missingId;
            }
            id = R.id.tv_instant_talk2;
            TextView tvInstantTalk2 = ViewBindings.findChildViewById(rootView, id);
            if (tvInstantTalk2 == null) {
                break missingId;
            }
            // Reached only after all ten lookups succeed. The root cast comes last, so a root of
            // another type throws ClassCastException, not the missing-view error.
            return new FragmentDashboardBinding((NestedScrollView) rootView, btnAudioCall, btnSearchByUsername,
                    btnVideoCall, etSearchByUsername, linearLayout10, linearLayout4, recyclerView, textView2,
                    tvInstantTalk, tvInstantTalk2);
        }
        // getResourceName gives the full "package:type/entry" name. Checks run in declaration
        // order, so if both btn_video_call and textView2 are absent, the message names
        // btn_video_call.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
