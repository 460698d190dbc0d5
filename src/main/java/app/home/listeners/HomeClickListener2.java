/*
 * Click handler shared by two home-screen controls, with the kind number given at construction
 * choosing the action. Kind 0 moves the fragment's navigation from home to the random audio call
 * search screen. Every other kind closes the audio call dialog when it is showing, turning the
 * talk-now switch off first.
 */
package app.home.listeners;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.galbevia.pansare.R;
import com.galbevia.pansare.ui.home.HomeFragment;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import java.util.Objects;

public final class HomeClickListener2 implements View.OnClickListener {
    public final int kind;
    public final HomeFragment fragment;

    public HomeClickListener2(HomeFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        HomeFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                NavController navController = fragment.navController;
                Bundle bundle = new Bundle();
                NavDestination currentDestination = navController.getCurrentDestination();
                Objects.requireNonNull(currentDestination);
                // navigate throws IllegalArgumentException when the current destination has no
                // such action, for instance after an earlier tap has already left home, so the
                // action is looked up first and a missing one makes the click do nothing.
                if (currentDestination.getAction(R.id.action_navigation_home_to_randomAudioCallSearch) != null) {
                    navController.navigate(R.id.action_navigation_home_to_randomAudioCallSearch, bundle, null);
                    return;
                }
                return;
            default:
                Dialog audioCallDialog = fragment.audioCallDialog;
                if (audioCallDialog == null || !audioCallDialog.isShowing()) {
                    return;
                }
                SwitchCompat switchCompat = (SwitchCompat) fragment.binding.swTalkNow;
                // The switch is reset before the dialog is dismissed; a dialog that was never
                // created or is already closed leaves the switch as it is.
                switchCompat.setChecked(false);
                fragment.audioCallDialog.dismiss();
                return;
        }
    }
}
