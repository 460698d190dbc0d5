/*
 * Handles the one-time read of the signed-in user's record under Users/<uid>. A missing record
 * means a new account: a profile is built from the FirebaseUser with starting values, written to
 * the database, and handed to SuccessRouter once the write succeeds. An existing record is cached
 * in PrefsHelper under "user_data", and MainActivity is opened.
 */
package app.login;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.bean.SelfUserBean;
import com.galbevia.pansare.prelogin.PreLoginActivity;

import app.callbacks.SuccessRouter;
import app.messaging.CallNotifications;
import app.messaging.PrefsHelper;

public final class UserDataListener implements ValueEventListener {

    public final PreLoginActivity activity;
    public final FirebaseUser user;

    public UserDataListener(PreLoginActivity activity, FirebaseUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        activity.getClass();
        if (!snapshot.exists()) {
            SelfUserBean userBean = new SelfUserBean();
            // New accounts start with 10 coins, zero counters and an unverified flag.
            userBean.setCoins(10);
            userBean.setEmail(user.getEmail());
            userBean.setName(user.getDisplayName());
            userBean.setOpentalks(0);
            // String.valueOf turns a null photo URL into the text "null", not a null value.
            userBean.setProfile(String.valueOf(user.getPhotoUrl()));
            userBean.setRating(0);
            userBean.setVerified(false);
            userBean.setTalkingmin(0);
            userBean.setuId(user.getUid());
            PrefsHelper.getInstance(activity);
            // Reads the token that TokenListener writes under the same "firebase_token" key.
            userBean.setToken(PrefsHelper.getString("firebase_token"));
            // Only a successful write reaches SuccessRouter, which receives the same bean that was
            // written.
            FirebaseDatabase.getInstance().getReference().child("Users").child(user.getUid()).setValue(userBean).addOnSuccessListener(new SuccessRouter(activity, 1, userBean));
        } else {
            SelfUserBean bean = snapshot.getValue(SelfUserBean.class);
            PrefsHelper.getInstance(activity);
            PrefsHelper.putObject(bean, "user_data", SelfUserBean.class);
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            // finishAffinity closes this activity and the ones below it with the same affinity, so
            // Back does not return to the login screen.
            activity.finishAffinity();
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        // The database error message is shown in a snackbar on the login screen.
        CallNotifications.showErrorSnackbar(activity.binding.rootLayout, error.getMessage());
    }
}
