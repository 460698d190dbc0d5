/*
 * Dialog button handler for the invite sheet's report prompt. It reads the trimmed input,
 * dismisses the dialog and shows a short toast echoing the report, whatever button index was
 * pressed.
 */
package app.home.listeners;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.galbevia.pansare.ui.home.HomeFragment;

public final class ReportDialogClickListener implements DialogInterface.OnClickListener {
    public final HomeFragment.InviteUserSheet owner;
    public final EditText input;

    public ReportDialogClickListener(HomeFragment.InviteUserSheet owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        String report = input.getText().toString().trim();
        dialog.dismiss();
        // requireContext throws IllegalStateException if the sheet is no longer attached when the
        // button fires.
        Toast.makeText(owner.requireContext(), "Reported: " + report, Toast.LENGTH_SHORT).show();
    }
}
