/*
 * Click listener for two home-screen controls, picked by type. Type 0 navigates to the video-call
 * search screen if the current destination offers that action. Any other type switches the
 * audio-call dialog's controls into a searching state, then either shows a success snackbar
 * counting ready users or starts a background UserUpdateTask.
 */
package app.home.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.galbevia.pansare.R;
import com.galbevia.pansare.ui.home.HomeFragment;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import java.util.Objects;

public final class HomeClickListener implements View.OnClickListener {

    public final int type;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:

                HomeFragment fragment = this.fragment;
                NavController navController = fragment.navController;
                Bundle bundle = new Bundle();

                NavDestination currentDestination = navController.getCurrentDestination();
                // requireNonNull throws NullPointerException when the controller has no current
                // destination, before the action lookup.
                Objects.requireNonNull(currentDestination);
                int actionId = R.id.action_navigation_home_to_videoCallSearch;
                // navigate throws IllegalArgumentException for an action the current destination
                // doesn't define, for example once the screen has already left home; checking
                // first turns that case into a no-op.
                int hasAction = (currentDestination.getAction(actionId) != null) ? 1 : 0;
                if (hasAction != 0) {
                    navController.navigate(R.id.action_navigation_home_to_videoCallSearch, bundle, null);
                }

                return;
            default:

                // Nothing changes unless the audio-call dialog is showing. audioCallDialog is
                // dereferenced directly, so it must be non-null here.
                if (this.fragment.audioCallDialog.isShowing()) {
                    this.fragment.titleView.setVisibility(View.VISIBLE);
                    this.fragment.progressBar.setVisibility(View.VISIBLE);
                    this.fragment.closeButton.setVisibility(View.GONE);
                    this.fragment.searchButton.setVisibility(View.GONE);
                    this.fragment.cancelButton.setVisibility(View.VISIBLE);

                    // The snackbar appears only with more than two ready users; for example, 3
                    // builds a message that starts "There is 3". With 0 to 2 ready users, a
                    // UserUpdateTask of type 1 runs on a new thread instead.
                    if (HomeFragment.readyUsers.size() > 2) {
                        String message = ("There is " + HomeFragment.readyUsers.size() + "users available to talk click on talk now");
                        ConstraintLayout constraintLayout = this.fragment.binding.rootView;
                        Snackbar snackbar = Snackbar.make(constraintLayout, message, Snackbar.LENGTH_LONG);

                        View snackbarView = snackbar.getView();

                        Context context = constraintLayout.getContext();
                        Resources resources = context.getResources();

                        int colorResId = R.color.colorSnackbarSuccess;
                        // The single-argument Resources.getColor is the deprecated form that
                        // resolves the color without a theme.
                        int color = resources.getColor(colorResId);

                        snackbarView.setBackgroundColor(color);

                        snackbar.show();
                    } else {
                        new Thread(new UserUpdateTask(this.fragment, 1)).start();
                    }
                }
                return;

        }
    }
}
