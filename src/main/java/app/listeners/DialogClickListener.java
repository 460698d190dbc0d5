/*
 * Handles dialog button clicks by action code. Only codes outside 0 to 2 act, by dismissing the
 * dialog; codes 0, 1 and 2 return with no effect.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogClickListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
