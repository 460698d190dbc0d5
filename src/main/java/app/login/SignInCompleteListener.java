/*
 * Completion handler whose behaviour depends on type. With type 0, target is the PreLoginActivity
 * that is finishing a sign-in task. Any other value treats target as a RandomAudioCallFragment and
 * ends its call whatever the task's outcome. After a successful sign-in, the dialog text changes
 * and the user's record under Users/<uid> is read once, and UserDataListener takes over from
 * there.
 */
package app.login;

import androidx.annotation.NonNull;

import com.google.firebase.auth.FirebaseUser;
import com.galbevia.pansare.prelogin.PreLoginActivity;
import com.galbevia.pansare.ui.calls.audiocall.random_audio_call.RandomAudioCallFragment;

import java.util.Objects;

import app.messaging.CallNotifications;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SignInCompleteListener implements OnCompleteListener {

    public final int type;
    public final Object target;

    public SignInCompleteListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onComplete(@NonNull Task task) {
        switch (type) {
            case 0:
                PreLoginActivity activity = (PreLoginActivity) target;
                // getClass() throws NullPointerException when target is null, so that failure
                // happens before any UI work.
                activity.getClass();
                if (task.isSuccessful()) {
                    activity.dialogMessage.setText("Please wait for a movement we are checking details associated with this accounts!");
                    activity.dialogTitle.setText("Processing your details");
                    FirebaseUser user = activity.auth.getCurrentUser();
                    com.google.firebase.database.FirebaseDatabase.getInstance().getReference("Users").child(user.getUid()).addListenerForSingleValueEvent(new UserDataListener(activity, user));
                } else {
                    // If the task failed without an exception, requireNonNull throws instead of
                    // showing an empty message.
                    CallNotifications.showErrorSnackbar(activity.binding.rootLayout, (Objects.requireNonNull(task.getException())).getLocalizedMessage());
                }
                break;
            default:
                // Throws ClassCastException if target is not a RandomAudioCallFragment.
                RandomAudioCallFragment raf = (RandomAudioCallFragment) target;
                raf.endCall();
                break;
        }
    }
}
