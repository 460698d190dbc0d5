/*
 * Shows the bottom navigation bar only while the current destination is home, feeds, dashboard or
 * settings, and hides it on every other destination. It runs each time the NavController it is
 * registered with changes destination.
 */
package app.callbacks;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.R;

public final class NavigationVisibilityListener implements NavController.OnDestinationChangedListener {

    private final MainActivity activity;

    public NavigationVisibilityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, @Nullable Bundle arguments) {
        switch (destination.getId()) {
            case R.id.navigation_home:
            case R.id.navigation_feeds:
            case R.id.navigation_dashboard:
            case R.id.navigation_settings:
                ((BottomNavigationView) activity.binding.navView).setVisibility(View.VISIBLE);
                break;
            // GONE rather than INVISIBLE, so the hidden bar also gives up its layout space.
            default:
                ((BottomNavigationView) activity.binding.navView).setVisibility(View.GONE);
                break;
        }
    }
}
