package app.login;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.SplashScreen;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.login.BanCheckListener;

/**
 * One read of this device's entry under "account ban": an entry shows a ban dialog that cannot be
 * dismissed; no entry opens MainActivity.
 */
public final class AccountBanListener implements ValueEventListener {

    public final SplashScreen activity;

    public AccountBanListener(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // Only existence is checked; the entry's value is not read.
        if (snapshot.exists()) {
            BanCheckListener.showBanDialog(activity);
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
            // finish removes the splash screen from the back stack.
            activity.finish();
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
