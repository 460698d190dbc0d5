/*
 * Sets a SideSheetBehavior's state when the k_2 callback a fires. It rejects states 1 and 2 and
 * applies other states through SideSheetStateRunnable, either at once or posted behind a pending
 * parent layout. When the sheet's reference holds no view, it calls s instead.
 */
package app.sheet;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

import k0.d0_2;
import app.accessibility.k_2;

public final class SideSheetStateSetter implements k_2 {

    public final SideSheetBehavior sheet;
    public final int state;

    public SideSheetStateSetter(SideSheetBehavior sheet, int state) {
        this.sheet = sheet;
        this.state = state;
    }

    @Override
    public boolean a(View view) {
        // States 1 and 2 are refused with an IllegalArgumentException whose message names them as
        // STATE_DRAGGING or STATE_SETTLING.
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException(androidx.activity.g_2.g(new StringBuilder("STATE_"),
                    state == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        Reference viewRef = sheet.o;
        if (viewRef != null && viewRef.get() != null) {
            View sheetView = (View) sheet.o.get();
            SideSheetStateRunnable settle = new SideSheetStateRunnable(sheet, state);
            ViewParent parent = sheetView.getParent();
            // Defer settling until a pending layout of the parent has happened
            if (parent != null && parent.isLayoutRequested() && d0_2.g_2.b(sheetView)) {
                sheetView.post(settle);
            } else {
                settle.run();
            }
        } else {
            sheet.s(state);
        }
        // Always reports true, including when the state was only passed to s.
        return true;
    }
}
