package app.home.listeners;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.galbevia.pansare.ui.home.HomeFragment;

/**
 * Positive action of the report dialog; dismisses it and shows the trimmed text in a toast.
 */
public final class ReportDialogClickListener implements DialogInterface.OnClickListener {
    public final HomeFragment.InviteUserSheet owner;
    public final EditText input;

    public ReportDialogClickListener(HomeFragment.InviteUserSheet owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        int i2 = HomeFragment.InviteUserSheet.DEFAULT_STATE;
        Fragment owner1 = owner;
        owner1.getClass();
        // The text is read and trimmed before dismissing, so an empty entry still produces
        // "Reported: ".
        String report = input.getText().toString().trim();
        dialog.dismiss();
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(owner1.requireContext(), "Reported: " + report, 0).show();
    }
}
