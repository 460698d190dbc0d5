/*
 * Observer that routes each change to one of three handlers chosen by kind. Kind 0 takes a fresh
 * SelfUserBean for the main activity, keeps the local description, and persists the bean under
 * "user_data"; it signs the user out when the value is null or marked "ban". Kind 1 turns elapsed
 * milliseconds into the call timer label and records whole minutes on the audio call fragment. Any
 * other kind rebuilds the old-friends list from a list of strings and toggles the empty-state
 * text.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.bean.FriendsBean;
import com.galbevia.pansare.bean.SelfUserBean;
import com.galbevia.pansare.ui.calls.audiocall.AudioCallFragment;
import com.galbevia.pansare.ui.feeds.old_friend.OldFriendsAdapter;
import com.galbevia.pansare.ui.feeds.old_friend.OldFriendsFragment;

import java.util.ArrayList;

import app.messaging.PrefsHelper;

public final class SwitchObserver implements Observer {

    private final int kind;
    private final Object target;

    public SwitchObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object t) {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                SelfUserBean receivedUser = (SelfUserBean) t;
                if (receivedUser != null) {
                    // Whenever the local description is non-null it overwrites the received one,
                    // so a description held on this device takes precedence.
                    if (activity.selfUser.getDescription() != null)
                        receivedUser.setDescription(activity.selfUser.getDescription());
                    PrefsHelper.getInstance(activity).putObject(receivedUser, "user_data", SelfUserBean.class);
                    // selfUser is reloaded from preferences instead of being assigned
                    // receivedUser, so the in-memory object is what the store returns after the
                    // write.
                    activity.selfUser = (SelfUserBean) PrefsHelper.getInstance(activity)
                            .getObject(SelfUserBean.class, "user_data");
                    // The null check comes before equals, and only the exact string "ban" signs
                    // the user out. Any other value keeps the session.
                    if (activity.selfUser.getBan() != null && activity.selfUser.getBan().equals("ban")) {
                        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestEmail()
                                .build();
                        GoogleSignIn.getClient(activity.getApplicationContext(), gso).signOut();
                        FirebaseAuth fAuth = FirebaseAuth.getInstance();
                        fAuth.signOut();
                        activity.onSignedOut();
                    }
                } else {
                    // A null value is handled like a ban: the same Google and Firebase sign-out
                    // runs, followed by onSignedOut.
                    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestEmail()
                            .build();
                    GoogleSignIn.getClient(activity.getApplicationContext(), gso).signOut();
                    FirebaseAuth fAuth = FirebaseAuth.getInstance();
                    fAuth.signOut();
                    activity.onSignedOut();
                }
            }
            break;
            case 1: {
                AudioCallFragment callFragment = (AudioCallFragment) target;
                long millis = (Long) t;
                long seconds = (millis / 1000);
                long minutes = seconds / 60;
                // talkingMinutes stores total minutes before the hours split. For example,
                // 3,725,000 ms gives 3725 s and 62 minutes stored, shown as 01:02:05.
                callFragment.talkingMinutes = minutes;
                seconds = seconds % 60;
                // The hours field appears only once at least 60 minutes have passed; below that
                // the label is mm:ss. For example, 65,000 ms shows 01:05.
                if (minutes / 60 > 0) {
                    long hours = minutes / 60;
                    minutes = minutes % 60;
                    String time = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                    callFragment.binding.tvCallTimer.setText(time);
                } else {
                    String time = String.format("%02d:%02d", minutes, seconds);
                    callFragment.binding.tvCallTimer.setText(time);
                }
            }
            break;
            default: {
                OldFriendsFragment oldFriendsFragment = (OldFriendsFragment) target;
                ArrayList<String> friendsBeans = (ArrayList<String>) t;
                // A new adapter over an empty list is created on every change, replacing the
                // earlier one. It is then filled through its items field before being attached.
                oldFriendsFragment.oldFriendsAdapter = new OldFriendsAdapter(oldFriendsFragment.getContext(), new ArrayList<>(), oldFriendsFragment);
                ArrayList<String> items = oldFriendsFragment.oldFriendsAdapter.items;
                items.clear();
                items.addAll(friendsBeans);
                LinearLayoutManager layoutManager = new LinearLayoutManager(oldFriendsFragment.getContext());
                ((RecyclerView) oldFriendsFragment.binding.recyclerView).setLayoutManager(layoutManager);
                ((RecyclerView) oldFriendsFragment.binding.recyclerView).setAdapter(oldFriendsFragment.oldFriendsAdapter);
                // An empty list shows the no-friends text. A null value would already have thrown
                // at addAll.
                if (friendsBeans.size() <= 0)
                    ((TextView) oldFriendsFragment.binding.tvNoFriends).setVisibility(View.VISIBLE);
                else
                    ((TextView) oldFriendsFragment.binding.tvNoFriends).setVisibility(View.GONE);
            }
            break;
        }
    }
}
