/*
 * Dialog button handler that opens the system network operator settings. It first checks that some
 * activity can handle the intent, so on a device without that screen it does nothing instead of
 * throwing ActivityNotFoundException.
 */
package app.messaging;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.galbevia.pansare.prelogin.PreLoginActivity;

public final class NetworkSettingsListener implements DialogInterface.OnClickListener {
    public final Context context;

    public NetworkSettingsListener(PreLoginActivity preLoginActivity) {
        this.context = preLoginActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent("android.settings.NETWORK_OPERATOR_SETTINGS");
        if (intent.resolveActivity(this.context.getPackageManager()) != null) {
            this.context.startActivity(intent);
        }
    }
}
