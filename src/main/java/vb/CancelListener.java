package vb;

import com.galbevia.pansare.activities.rooms.activity.DismissDialogListener;

/** The dialog's Cancel button (closes the dialog) under the name FeedbackActivity calls. */
public class CancelListener extends DismissDialogListener {
}
