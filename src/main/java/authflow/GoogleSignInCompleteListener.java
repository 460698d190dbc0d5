package authflow;

import android.content.Intent;
import android.widget.Toast;

import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.auth.Login;
import com.google.firebase.auth.AuthResult;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The outcome of Login's Google sign-in: signed in, the token is refreshed and MainActivity opens
 * with this screen closed behind it, as for a user already signed in; a failure shows its message.
 */
public final class GoogleSignInCompleteListener implements OnCompleteListener<AuthResult> {
    public final Login activity;

    public GoogleSignInCompleteListener(Login activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        // The dialog may never have been created; on both outcomes it goes before anything else.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        if (task.isSuccessful()) {
            activity.fetchTokenAndNotify();
            activity.startActivity(new Intent(activity, MainActivity.class));
            // finishAffinity closes this screen and the ones below it in the task, so back from
            // MainActivity does not return to sign-in.
            activity.finishAffinity();
        } else {
            // A failed task carries its exception, and its message is what the user sees.
            Toast.makeText(activity, task.getException().getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
