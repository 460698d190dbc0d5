/*
 * Closes the given dialog when a task succeeds and ignores the result value. Kind 0, 1 and every
 * other value take the identical branch, so kind does not change the outcome.
 */
package app.callbacks;

import android.app.Dialog;

import com.google.android.gms.tasks.OnSuccessListener;

public final class DismissOnSuccessListener implements OnSuccessListener {

    private final Dialog dialog;
    private final int kind;

    public DismissOnSuccessListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(Object o) {
        switch (kind) {
            case 0: {
                dialog.dismiss();
            }
            break;
            case 1: {
                dialog.dismiss();
            }
            break;
            default: {
                dialog.dismiss();
            }
            break;
        }
    }
}
