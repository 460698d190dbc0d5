/*
 * Click handler for dialog buttons where kind only decides whether the click itself dismisses the
 * dialog.
 */
package app.call.listeners;

import android.content.DialogInterface;

public final class DialogDismissListener
    implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            // Kinds 0 to 3 do nothing on click; any dismissal comes from the dialog itself.
            case 0: {
                return;
            }
            case 1: {
                return;
            }
            case 2: {
                return;
            }
            case 3: {
                return;
            }
            case 4: {
                dialogInterface.dismiss();
                return;
            }
            // Kind 4 and every other value, for example 7 or -1, dismiss explicitly.
            default: {
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
