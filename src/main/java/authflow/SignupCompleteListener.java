package authflow;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.auth.Signup;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * The outcome of Signup's account creation: the new account's name and email go to profiles/<uid>
 * (where Signup looks an email up) and MainActivity opens with the sign-up screens closed; a failure
 * shows its message and restores the button, as Signup's other error paths do.
 */
public final class SignupCompleteListener implements OnCompleteListener<AuthResult> {
    public final Signup activity;
    public final String name;
    public final String email;

    public SignupCompleteListener(Signup activity, String name, String email) {
        this.activity = activity;
        this.name = name;
        this.email = email;
    }

    @Override
    public void onComplete(@NonNull Task<AuthResult> task) {
        if (!task.isSuccessful()) {
            Toast.makeText(activity.getApplicationContext(), task.getException().getMessage(), Toast.LENGTH_LONG).show();
            // The form is restored so the user can try again.
            activity.progressBar.setVisibility(View.GONE);
            activity.signupButton.setText("Continue");
            return;
        }
        // The profile is keyed by the new account's uid, so it can be written only after creation
        // has succeeded.
        DatabaseReference profile = FirebaseDatabase.getInstance().getReference("profiles").child(task.getResult().getUser().getUid());
        // Neither write is awaited: MainActivity opens before they reach the server, and a failed
        // write is not reported.
        profile.child("name").setValue(name);
        profile.child("email").setValue(email);
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Closes Signup and the screens below it, so back does not return to sign-up.
        activity.finishAffinity();
    }
}
