package ui.listeners;

import android.widget.CompoundButton;

import chipgroup.ChipDelegate;
import chipgroup.ChipListenerBase;

import com.google.android.material.chip.Chip;
import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.home.HomeFragment;

import java.util.ArrayList;

/**
 * One listener type shared by two call sites, selected by kind: 0 targets a Chip, and any other
 * value targets a HomeFragment. The target's type must match kind, or the cast throws.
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
            case 0:
                Chip chip = (Chip) this.target;
                if (chip.y != null) {

                    // The group delegate is consulted before the chip's own listener, so group
                    // state is already updated when that listener runs.
                    ChipDelegate delegate = ((ChipListenerBase) (Object) chip.y).delegate;

                    // When unchecking, the delegate receives its selectionRequired flag. The
                    // delegate is notified only when the check or uncheck was consumed.
                    boolean consumed = isChecked ? delegate.check(chip) : delegate.uncheck(chip, delegate.selectionRequired);

                    if (consumed) {
                        delegate.notifyChanged();
                    }
                }
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.x;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
                }
                break;
            default:
                HomeFragment fragment = (HomeFragment) this.target;
                // Checking shows the audio call dialog. Unchecking has no visible effect here.
                if (isChecked) {
                    fragment.audioCallDialog.show();
                } else {
                    ArrayList<TopPikUserBean> list = HomeFragment.readyUsers;
                    fragment.getClass();
                }
        }
    }
}
