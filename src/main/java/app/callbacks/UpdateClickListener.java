package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.galbevia.pansare.MainActivity;

/**
 * "Update" of the update dialog: opens this app's Play Store page, named by the running package.
 */
public final class UpdateClickListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    public UpdateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The store link is built from the running package name. If no app handles the link,
        // startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}
