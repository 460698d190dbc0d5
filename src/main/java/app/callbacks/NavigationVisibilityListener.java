package app.callbacks;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.R;

import d1.a0_2;
import d1.i_2;

/**
 * Shows the bottom navigation bar only on the four top-level destinations and hides it everywhere
 * else.
 */
public final class NavigationVisibilityListener implements i_2.b_2 {

    private final MainActivity activity;

    public NavigationVisibilityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(i_2 controller, a0_2 destination) {
        // Adding a new top-level screen means adding its id here, otherwise the bar stays hidden
        // on that screen.
        switch (destination.w) {
            case R.id.navigation_home:
            case R.id.navigation_feeds:
            case R.id.navigation_dashboard:
            case R.id.navigation_settings:
                ((BottomNavigationView) activity.binding.navView).setVisibility(View.VISIBLE);
                break;
            default:
                ((BottomNavigationView) activity.binding.navView).setVisibility(View.GONE);
                break;
        }
    }
}
