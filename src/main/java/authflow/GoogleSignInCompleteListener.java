package authflow;

import android.content.Intent;
import android.widget.Toast;

import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.auth.Login;
import com.google.firebase.auth.AuthResult;

import w6.d_2;
import w6.i_2;

/**
 * The outcome of Login's Google sign-in: signed in, the token is refreshed and MainActivity opens
 * with this screen closed behind it, as for a user already signed in; a failure shows its message.
 */
public final class GoogleSignInCompleteListener implements d_2<AuthResult> {
    public final Login activity;

    public GoogleSignInCompleteListener(Login activity) {
        this.activity = activity;
    }

    @Override
    public void l(i_2<AuthResult> task) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        if (task.q()) {
            activity.fetchTokenAndNotify();
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finishAffinity();
        } else {
            Toast.makeText(activity, task.task.getException().getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
