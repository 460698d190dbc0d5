// View binding of layout/news_row.xml, shaped like generated ViewBinding code.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds one news row: a root MaterialCardView holding an ImageView and three TextViews. The
 * inflate overloads inflate the row and pass its root to bind. Bind resolves the four children in
 * a fixed order and throws on the first absent ID. The root doubles as newsCard, so two fields
 * share one view.
 */
public final class NewsRowBinding implements ViewBinding {
    public final MaterialCardView rootView;

    public final ImageView ivDashboard;

    /**
     * Not looked up by ID: bind passes the root for it, so newsCard and rootView are the same
     * object whenever bind builds the binding.
     */
    public final MaterialCardView newsCard;

    public final TextView tvDescription;

    public final TextView tvSubDescription;

    public final TextView tvTittle;

    public NewsRowBinding(MaterialCardView rootView, ImageView ivDashboard, MaterialCardView newsCard,
            TextView tvDescription, TextView tvSubDescription, TextView tvTittle) {
        this.rootView = rootView;
        this.ivDashboard = ivDashboard;
        this.newsCard = newsCard;
        this.tvDescription = tvDescription;
        this.tvSubDescription = tvSubDescription;
        this.tvTittle = tvTittle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params. Attaching is left to addView below, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.news_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsRowBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // id is set before each lookup, so a break carries the ID that failed. For example, if
        // ivDashboard and tvDescription resolve but tvSubDescription does not, the exception names
        // tvSubDescription and tvTittle is skipped.
        missingId: {
            id = R.id.ivDashboard;
            ImageView ivDashboard = ViewBindings.findChildViewById(rootView, id);
            if (ivDashboard == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.tvSubDescription;
            TextView tvSubDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvSubDescription == null) {
                break missingId;
            }
            id = R.id.tvTittle;
            TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
            if (tvTittle == null) {
                break missingId;
            }
            // Reached only when all four lookups succeed. The root is cast for both rootView and
            // newsCard, and a root of another class throws ClassCastException.
            return new NewsRowBinding((MaterialCardView) rootView, ivDashboard, (MaterialCardView) rootView,
                    tvDescription, tvSubDescription, tvTittle);
        }
        // Builds the message from the full resource name of the failed ID rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
