/*
 * Reacts to a dialog button press with one of five actions chosen by kind. Each action casts the
 * shared target to a different screen or sheet type. Kind 0 opens the system app-details settings
 * screen. Kinds 1 to 3 delete database references and hand the follow-up to result listeners. Any
 * other kind signs out of Google and Firebase and wipes local state. The which argument is never
 * read, so the same action runs whichever button the listener is attached to.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessaging;
import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.history.HistoryDatabaseClass;
import com.galbevia.pansare.ui.calls.audiocall.AudioCallFragment;
import com.galbevia.pansare.ui.dashboard.DashboardFragment;
import com.galbevia.pansare.ui.settings.SettingsFragment;

import app.callbacks2.FullVoidResultListener;
import app.callbacks2.RoomVoidResultListener;
import app.invite2.AcceptWriteSuccessListener;
import app.invite2.CancelWriteSuccessListener;
import app.invite2.UserInfoBottomSheet;
import app.room.listeners.FcmTokenListener;
import app.room.listeners.RoomCompleteListener;
import app.messaging.PrefsHelper;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    private final int kind;
    private final Object target;

    /**
     * target must be the type that kind expects in onClick. The cast happens only when the dialog
     * is clicked, not here.
     */
    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                // The settings screen's result comes back to the activity tagged with request code
                // 101.
                activity.startActivityForResult(intent, 101);
            }
            break;
            case 1: {
                AudioCallFragment callFragment = (AudioCallFragment) target;
                // callListener is detached before the node is deleted, so the deletion is not
                // delivered to it as a data change.
                if (callFragment.callListener != null) {
                    callFragment.callRef.removeEventListener(callFragment.callListener);
                }
                // addOnCompleteListener fires whether or not the delete succeeded, so
                // RoomCompleteListener (kind 2) gets the fragment in both cases.
                callFragment.callRef.removeValue()
                        .addOnCompleteListener(new RoomCompleteListener(2, callFragment));
            }
            break;
            case 2: {
                UserInfoBottomSheet userInfoBottom = (UserInfoBottomSheet) target;
                // Both sides of the friend link are deleted independently, and neither waits for
                // the other. Each side has its own success listener, so one side can succeed while
                // the other fails.
                userInfoBottom.otherFriendRef.removeValue()
                        .addOnSuccessListener(new AcceptWriteSuccessListener());
                userInfoBottom.selfFriendRef.removeValue()
                        .addOnSuccessListener(new CancelWriteSuccessListener());
            }
            break;
            case 3: {
                DashboardFragment.UserInfoSheet userInfoSheet = (DashboardFragment.UserInfoSheet) target;
                // This is the same two-sided removal as kind 2, applied to the dashboard sheet's
                // references and using the 0 variants of the result listeners.
                userInfoSheet.theirFriendRef.removeValue()
                        .addOnSuccessListener(new RoomVoidResultListener(0));
                userInfoSheet.myFriendRef.removeValue()
                        .addOnSuccessListener(new FullVoidResultListener(0));
            }
            break;
            default: {
                SettingsFragment settingsFragment = (SettingsFragment) target;
                dialog.dismiss();
                // Steps run in order: Google client sign-out, Firebase sign-out, clearing
                // preferences and the history database, and finally a fresh messaging token fetch.
                GoogleSignInOptions gso = new GoogleSignInOptions
                        .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build();
                GoogleSignIn.getClient(settingsFragment.requireContext(), gso).signOut();
                FirebaseAuth fAuth = FirebaseAuth.getInstance();
                fAuth.signOut();
                // The returned instance is dropped. The editor on the next line comes from the
                // static PrefsHelper.preferences field instead.
                PrefsHelper.getInstance(settingsFragment.requireContext());
                SharedPreferences.Editor editor = PrefsHelper.preferences.edit();
                editor.clear();
                // commit writes synchronously, so the cleared preferences are stored before the
                // tables are cleared.
                editor.commit();
                HistoryDatabaseClass.getInstance(settingsFragment.requireContext()).clearAllTables();
                // This is read after Firebase signOut, so user is normally null here. It goes to
                // FcmTokenListener with kind 1 along with the fragment.
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                FirebaseMessaging.getInstance().getToken()
                        .addOnSuccessListener(new FcmTokenListener(settingsFragment, 1, user));
            }
            break;
        }
    }
}
