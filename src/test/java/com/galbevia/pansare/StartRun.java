/*
 * Runs the whole start once and prints it, rather than asserting on it. It resets the test setup,
 * starts ChatServer and signs in a new account through StartDriver, printing splash, pre-login and
 * main as each is reached. The new account lands on the edit-profile form, which is filled in and
 * confirmed. Each bottom tab is then selected in turn, printing the visible texts of the window
 * after every switch.
 */
package com.galbevia.pansare;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.galbevia.pansare.ui.settings.profile.EditProfileFragment;

import chatserver.ChatServer;

/**
 * The start run (README): launches the launcher activity with the stand-ins up, plays the Google
 * sign-in service, opens each bottom tab and prints what every screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    @Test
    public void run() {
        StartDriver.standInsUp();
        // Started before the sign-in, so it is already running when the signed-in screens open.
        ChatServer.start();
        // print is passed as the per-screen hook, so each start screen is printed when reached.
        MainActivity main = StartDriver.signInThroughTheStart("start-run", StartRun::print);
        // A new account is sent to complete its profile first: fill it in and confirm.
        EditProfileFragment edit = (EditProfileFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main).getChildFragmentManager().getPrimaryNavigationFragment();
        // The cast above only holds because a new account is routed to EditProfileFragment; name
        // and username are set through its input views.
        edit.binding.nameInput.setText("Ann Example");
        edit.binding.usernameInput.setText("ann_example");
        edit.binding.actionButton.performClick();
        StartDriver.idle();
        // The confirmation dialog shown after the action button must be accepted before the
        // profile is kept.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartDriver.idle();
        print(main);
        // The loop ends on the dashboard, matching the tab order in StartChainTest.
        for (int tab : new int[]{R.id.navigation_home, R.id.navigation_feeds, R.id.navigation_settings, R.id.navigation_dashboard}) {
            main.binding.navView.setSelectedItemId(tab);
            StartDriver.idle();
            print(main);
        }
    }

    /**
     * Prints a header line, then the window's visible texts.
     */
    private static void print(Activity activity) {
        String screen = activity.getClass().getSimpleName();
        // MainActivity headers add the current destination's label; navController is checked first
        // because the signed-out MainActivity may not have one.
        if (activity instanceof MainActivity && ((MainActivity) activity).navController != null) {
            screen += " / " + ((MainActivity) activity).navController.getCurrentDestination().getLabel();
        }
        System.out.println("== " + screen);
        printTexts(activity.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first, printing each non-empty TextView indented by three spaces.
     */
    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with all its children, so text hidden
        // inside a gone group is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        // A TextView can also be a ViewGroup, so this check is separate from the text check above.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
