/*
 * Checks the dashboard's username search and the friend-request cycle under Robolectric, with Bob
 * present only as database entries: setUp writes his display name under Users and maps "bob" to
 * uid-bob under Usernames. Tests sign in as ann and go through search(), which types a name, taps
 * search and returns the UserInfoSheet child fragment if one opened. Bob's side of the friendship
 * is played by writing his FRIENDS entries directly, and the asserts read both FRIENDS/<ann
 * uid>/uid-bob and FRIENDS/uid-bob/<ann uid>.
 */
package com.galbevia.pansare.ui;

import static com.galbevia.pansare.StartDriver.pollUntil;
import static com.galbevia.pansare.StartDriver.shownFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.R;
import com.galbevia.pansare.StartDriver;
import com.galbevia.pansare.bean.FriendsBean;
import com.galbevia.pansare.ui.dashboard.DashboardFragment;
import com.galbevia.pansare.ui.feeds.FeedsFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/** The dashboard's username search and friend requests, with Bob played through the database. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    @Before
    public void setUp() {
        StartDriver.standInsUp();
        // The Usernames entry is what lets the search resolve "bob" to uid-bob, and Users supplies
        // the display name the sheet shows.
        FirebaseDatabase.getInstance().getReference("Users").child("uid-bob").child("name").setValue("Bob Other");
        FirebaseDatabase.getInstance().getReference("Usernames").child("bob").setValue("uid-bob");
    }

    @Test
    public void usernameSearchFindsAUserAndReportsAnUnknownOne() {
        MainActivity main = StartDriver.signInWithAProfile("search-token", "ann");
        // The query has spaces and a capital, yet the sheet shows "bob", so the search has to trim
        // and lower-case the input before its lookup.
        DashboardFragment.UserInfoSheet sheet = search(main, " Bob ");
        assertEquals("bob", sheet.binding.tvUserName.getText().toString());
        assertEquals("Bob Other", sheet.binding.tvInviteUserDisplayName.getText().toString());
        assertEquals(View.VISIBLE, sheet.binding.btnAddFriend.getVisibility());
        sheet.dismiss();

        // An unknown name opens no sheet, only an alert with this title.
        assertNull(search(main, "nobody"));
        assertEquals("User not found!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void aFriendRequestAcceptedFromTheOtherSideListsBothAsFriendsUntilUnfriended() {
        MainActivity main = StartDriver.signInWithAProfile("friend-token", "ann");
        String uid = FirebaseAuth.getInstance().getUid();
        DatabaseReference annToBob = FirebaseDatabase.getInstance().getReference("FRIENDS").child(uid).child("uid-bob");
        DatabaseReference bobToAnn = FirebaseDatabase.getInstance().getReference("FRIENDS").child("uid-bob").child(uid);
        DashboardFragment.UserInfoSheet sheet = search(main, "bob");
        sheet.binding.btnAddFriend.performClick();
        StartDriver.idle();
        // Adding a friend writes both sides: REQUESTED under ann and RECEIVE under bob, and the
        // sheet swaps to its cancel button.
        assertEquals("REQUESTED", annToBob.child("status").get().getResult().getValue());
        assertEquals("RECEIVE", bobToAnn.child("status").get().getResult().getValue());
        assertEquals(View.VISIBLE, sheet.binding.btnAddFriendCancel.getVisibility());

        // Bob accepts, as his app writes it: both entries become FRIENDS.
        bobToAnn.setValue(new FriendsBean(uid, "ann", "FRIENDS", null));
        annToBob.setValue(new FriendsBean("uid-bob", "bob", "FRIENDS", null));
        StartDriver.idle();
        // The open sheet follows the database change without a new search.
        assertEquals(View.VISIBLE, sheet.binding.btnUnfriend.getVisibility());
        sheet.dismiss();
        main.binding.navView.setSelectedItemId(R.id.navigation_feeds);
        RecyclerView friends = ((FeedsFragment) shownFragment(main)).binding.recyclerView;
        pollUntil(() -> friends.getChildCount() == 1);
        assertEquals("bob", ((TextView) friends.getChildAt(0).findViewById(R.id.tv_friend_name)).getText().toString());
        // The Feeds row shows the entry's username and a "Friend" label for status FRIENDS.
        assertEquals("Friend", ((TextView) friends.getChildAt(0).findViewById(R.id.tv_friend_status)).getText().toString());

        main.binding.navView.setSelectedItemId(R.id.navigation_dashboard);
        search(main, "bob").binding.btnUnfriend.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartDriver.idle();
        assertFalse(annToBob.get().getResult().exists());
        assertFalse(bobToAnn.get().getResult().exists());
    }

    /** Searches the dashboard for a username; returns the user sheet that opens, or null. */
    private static DashboardFragment.UserInfoSheet search(MainActivity main, String username) {
        DashboardFragment dashboard = (DashboardFragment) shownFragment(main);
        dashboard.binding.etSearchByUsername.setText(username);
        dashboard.binding.btnSearchByUsername.performClick();
        StartDriver.idle();
        for (Fragment shown : dashboard.getChildFragmentManager().getFragments()) {
            if (shown instanceof DashboardFragment.UserInfoSheet) {
                StartDriver.idle();
                return (DashboardFragment.UserInfoSheet) shown;
            }
        }
        return null;
    }
}
