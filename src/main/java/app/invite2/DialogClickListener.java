/*
 * Button handler for dialogs whose behaviour is picked by kind: kinds 2, 4, 6 and 8 call dismiss,
 * and every other kind returns at once. When it is used as an AlertDialog builder button listener,
 * the dialog closes after the click either way.
 */
package app.invite2;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int n) {
        switch (this.kind) {
            case 0: {
                return;
            }
            case 1: {
                return;
            }
            case 2: {
                dialog.dismiss();
                break;
            }
            case 3: {
                return;
            }
            case 4: {
                dialog.dismiss();
                break;
            }
            case 5: {
                return;
            }
            case 6: {
                dialog.dismiss();
                break;
            }
            case 7: {
                return;
            }
            case 8: {
                dialog.dismiss();
                break;
            }
            default: {
                return;
            }
        }
    }
}
