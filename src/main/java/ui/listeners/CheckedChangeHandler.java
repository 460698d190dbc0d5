package ui.listeners;

import android.widget.CompoundButton;

import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.home.HomeFragment;

import java.util.ArrayList;

/**
 * One listener type selected by kind; the app's kind targets a HomeFragment. (Kind 0 was Material
 * Chip's own internal listener and stays with the library.)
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
