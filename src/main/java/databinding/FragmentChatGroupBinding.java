// View binding of layout/fragment_chat_group.xml, shaped like generated ViewBinding code.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.R;

/**
 * Binds the group chat fragment's root ConstraintLayout and eight children: an ImageView, an
 * EditText, two LinearLayouts, a ProgressBar, a RecyclerView and two TextViews. The inflate
 * overloads inflate the layout and pass its root to bind. Bind resolves the IDs one by one in a
 * fixed order and either returns a binding with all eight views set or throws naming the first
 * absent ID.
 */
public final class FragmentChatGroupBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView btnSend;

    public final EditText etMessage;

    public final LinearLayout linearLayout2;

    public final LinearLayout linearLayout3;

    public final ProgressBar progressBar2;

    public final RecyclerView recyclerView;

    public final TextView textView;

    public final TextView tvOnline;

    /**
     * Assigns the views without checking them. Non-null fields are ensured only when construction
     * goes through bind.
     */
    public FragmentChatGroupBinding(ConstraintLayout rootView, ImageView btnSend, EditText etMessage,
            LinearLayout linearLayout2, LinearLayout linearLayout3, ProgressBar progressBar2,
            RecyclerView recyclerView, TextView textView, TextView tvOnline) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.etMessage = etMessage;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.progressBar2 = progressBar2;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.tvOnline = tvOnline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChatGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChatGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params. Attaching is done by the addView below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_chat_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatGroupBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // Breaking out of this block skips the return and leaves id on the failed lookup. For
        // example, with btn_send and et_message present but linearLayout2 absent, the exception
        // names linearLayout2 and the five later IDs are never searched.
        missingId: {
            id = R.id.btn_send;
            // The generic lookup casts to ImageView at this assignment, so a view with this ID but
            // another class throws ClassCastException instead of yielding null.
            ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }
            id = R.id.et_message;
            EditText etMessage = ViewBindings.findChildViewById(rootView, id);
            if (etMessage == null) {
                break missingId;
            }
            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }
            id = R.id.linearLayout3;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }
            id = R.id.progressBar2;
            ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar2 == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.tv_online;
            TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
            if (tvOnline == null) {
                break missingId;
            }
            // Reached only when all eight views resolve. The cast fails with ClassCastException if
            // the layout's root is not a ConstraintLayout.
            return new FragmentChatGroupBinding((ConstraintLayout) rootView, btnSend, etMessage, linearLayout2,
                    linearLayout3, progressBar2, recyclerView, textView, tvOnline);
        }
        // Converts the numeric ID into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
