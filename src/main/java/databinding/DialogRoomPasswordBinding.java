// View binding of layout/dialog_room_password.xml, shaped like generated ViewBinding code.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbevia.pansare.R;

/**
 * Binds the room password dialog: a root LinearLayout holding a button, an EditText and a
 * TextView. The inflate overloads inflate the layout and hand the root to bind. Bind looks up each
 * child by ID in a fixed order and builds the binding only when all three exist, so a returned
 * binding never holds a null view. The fields are final and set once in the constructor.
 */
public final class DialogRoomPasswordBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final Button btnDone;

    public final EditText etRoomPassword;

    public final TextView tittle;

    public DialogRoomPasswordBinding(LinearLayout rootView, Button btnDone, EditText etRoomPassword,
            TextView tittle) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.etRoomPassword = etRoomPassword;
        this.tittle = tittle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRoomPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRoomPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params, and attaching happens below through addView,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_room_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRoomPasswordBinding bind(@NonNull View rootView) {
        // The first view that is missing names itself in the exception.
        int id;
        // Each step stores its ID before searching, so breaking out leaves id on the view that was
        // absent. For example, if btn_done is found but et_room_password is not, id holds
        // R.id.et_room_password and tittle is never searched.
        missingId: {
            id = R.id.btn_done;
            Button btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }
            id = R.id.et_room_password;
            EditText etRoomPassword = ViewBindings.findChildViewById(rootView, id);
            if (etRoomPassword == null) {
                break missingId;
            }
            id = R.id.tittle;
            TextView tittle = ViewBindings.findChildViewById(rootView, id);
            if (tittle == null) {
                break missingId;
            }
            // Reached only when all three lookups succeed. The cast throws ClassCastException if
            // the layout's root is not a LinearLayout.
            return new DialogRoomPasswordBinding((LinearLayout) rootView, btnDone, etRoomPassword, tittle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
