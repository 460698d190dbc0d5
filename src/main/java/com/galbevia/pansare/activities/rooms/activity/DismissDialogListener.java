/*
 * Closes the dialog it is attached to, whichever button index triggered the click.
 */
package com.galbevia.pansare.activities.rooms.activity;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
