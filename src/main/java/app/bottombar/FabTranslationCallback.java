/*
 * Floating action button callback that moves the button horizontally to the position bar.y returns
 * for the stored index, then calls the button's k with a no-op callback and true.
 */
package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTranslationCallback extends FloatingActionButton.a_2 {
    public final BottomAppBar bar;
    public final int index;

    public FabTranslationCallback(BottomAppBar bar, int index) {
        this.bar = bar;
        this.index = index;
    }

    @Override
    public void a(FloatingActionButton fab) {
        fab.setTranslationX(bar.y(index));

        fab.k(new FloatingActionButton.a_2() {
            @Override
            public void b() {
            }
        }, true);
    }
}
