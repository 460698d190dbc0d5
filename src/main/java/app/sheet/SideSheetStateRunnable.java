/*
 * Holds a SideSheetBehavior and a state so the state can be applied later, for example after being
 * posted to the sheet's view.
 */
package app.sheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetStateRunnable implements Runnable {

    public final SideSheetBehavior sheet;
    public final int state;

    public SideSheetStateRunnable(SideSheetBehavior sheet, int state) {
        this.sheet = sheet;
        this.state = state;
    }

    @Override
    public void run() {
        View sheetLocal = (View) sheet.o.get();
        // If the reference is empty by the time this runs, nothing is applied.
        if (sheetLocal != null) {
            sheet.t(sheetLocal, state, false);
        }
    }
}
