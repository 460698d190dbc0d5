/*
 * Checked-change listener whose only branch shows the target's audio-call dialog when the button
 * becomes checked; unchecking has no visible effect.
 */
package ui.listeners;

import android.widget.CompoundButton;

import com.galbevia.pansare.ui.home.HomeFragment;

/**
 * One listener type selected by kind; every kind targets a HomeFragment.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object target;

    public CheckedChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.kind) {
            default:
                // The cast throws ClassCastException if the target is not a HomeFragment.
                HomeFragment fragment = (HomeFragment) this.target;
                if (isChecked) {
                    fragment.audioCallDialog.show();
                } else {
                    fragment.getClass();
                }
        }
    }
}
