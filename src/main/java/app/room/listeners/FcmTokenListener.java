/*
 * Success callback whose meaning is chosen by kind. Kind 0 reports a removed room user by name;
 * any other kind treats the source as a settings screen and sends the app to pre-login when no
 * user is given.
 */
package app.room.listeners;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseUser;
import com.galbevia.pansare.bean.RoomCallModel;
import com.galbevia.pansare.prelogin.PreLoginActivity;
import com.galbevia.pansare.ui.settings.SettingsFragment;

import com.google.android.gms.tasks.OnSuccessListener;

public final class FcmTokenListener implements OnSuccessListener {
    public final int kind;
    public final Object source;
    public final Object extra;

    /**
     * source and extra must match kind: a Context and a RoomCallModel for 0, and a
     * SettingsFragment and a FirebaseUser otherwise, or the casts below throw.
     */
    public FcmTokenListener(Object obj, int i, Object obj2) {
        this.kind = i;
        this.source = obj;
        this.extra = obj2;
    }

    // kind 0: a user was removed from a room; otherwise: settings screen callback
    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.source;
                RoomCallModel roomCallModel = (RoomCallModel) this.extra;
                Toast.makeText(context, roomCallModel.getUserName() + " Removed Successfully", Toast.LENGTH_SHORT).show();
                return;
            default:
                SettingsFragment settingsFragment = (SettingsFragment) this.source;
                FirebaseUser user = (FirebaseUser) this.extra;
                String str = (String) obj;
                if (user == null) {
                    Intent intent = new Intent(settingsFragment.requireContext(), PreLoginActivity.class);
                    settingsFragment.startActivity(intent);
                    // finishAffinity closes the activities of this task, so pressing back does not
                    // return to settings.
                    settingsFragment.requireActivity().finishAffinity();
                    return;
                }
                return;
        }
    }
}
