/*
 * Stores the token string under "firebase_token" once the task succeeds. It then calls loadAccount
 * on the activity only when no FirebaseUser was passed in.
 */
package app.login;

import com.google.firebase.auth.FirebaseUser;
import com.galbevia.pansare.prelogin.PreLoginActivity;

import app.messaging.PrefsHelper;
import com.google.android.gms.tasks.OnSuccessListener;

public final class TokenListener implements OnSuccessListener<Object> {

    public final PreLoginActivity activity;
    public final FirebaseUser user;

    public TokenListener(PreLoginActivity activity, FirebaseUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onSuccess(Object o) {
        String token = (String) o;
        // Called for its effect before the static putString; the returned instance is not kept.
        PrefsHelper.getInstance(activity.getApplication().getApplicationContext());
        PrefsHelper.putString("firebase_token", token);
        if (user == null) {
            activity.loadAccount();
        }
    }
}
