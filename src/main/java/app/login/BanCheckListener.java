/*
 * Handles a single database read that decides whether this device may sign in. If any record
 * exists at the queried path, a dialog that cannot be cancelled announces a permanent ban, and no
 * sign-in handler is attached. Otherwise the sign-in button gets its click handler and the
 * activity loads the account.
 */
package app.login;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.galbevia.pansare.R;
import com.galbevia.pansare.prelogin.PreLoginActivity;

import clicks.ClickListener;

public final class BanCheckListener implements ValueEventListener {

    public final PreLoginActivity activity;

    public BanCheckListener(PreLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // Only the record's existence matters; its contents are never read.
        if (snapshot.exists()) {
            showBanDialog(activity);
        } else {
            // The click handler is attached only on this branch, so a banned device never gets
            // sign-in wired up here.
            activity.binding.signInButton.setOnClickListener(new ClickListener(this, 2));
            activity.loadAccount();
        }
    }

    /** Shows the permanent device-ban dialog, which cannot be dismissed. */
    public static void showBanDialog(Context activity) {
            Dialog dialog = new Dialog(activity);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_custom);
            TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
            TextView dialogDescription = dialog.findViewById(R.id.dialog_message);
            dialogDescription.setText("Your device has been permanently banned from accessing OpenTalk due to policy violations.");
            dialogTitle.setText("Device Ban Permanently");
            // A transparent window background lets the dialog_custom layout draw its own
            // background instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
