package app.invite2;

import android.view.View;

/**
 * Consumes long clicks so that no default long-click action runs.
 */
public final class LongClickHandler implements View.OnLongClickListener {

   public final int mode;

   public LongClickHandler(final int viewType) {
      super();
      this.mode = viewType;
   }

   @Override
   public final boolean onLongClick(final View view) {
      // Both branches return true, so the click is always consumed whatever the mode.
      switch(this.mode) {
      case 0:
         return true;
      default:
         return true;
      }
   }
}
