/*
 * Handles a dialog button click by hiding the hint, reading the selected gender from the spinner
 * and starting a one-time read of the chosen username under Usernames, with UsernameCheckListener
 * doing the writes.
 */
package profile.username;

import android.content.DialogInterface;
import android.view.View;

import com.google.firebase.database.FirebaseDatabase;
import com.galbevia.pansare.ui.settings.profile.EditProfileFragment;

public final class UsernameClickListener implements DialogInterface.OnClickListener {
    public final EditProfileFragment fragment;
    public final String username;
    public final String name;
    public final String description;

    public UsernameClickListener(EditProfileFragment fragment, String username, String name, String description) {
        this.fragment = fragment;
        this.username = username;
        this.name = name;
        this.description = description;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        fragment.binding.hintView.setVisibility(View.GONE);

        // The gender is read at click time, so it reflects the spinner's current selection rather
        // than a value passed in.
        String gender = fragment.binding.genderSpinner.getSelectedItem().toString();

        FirebaseDatabase.getInstance().getReference("Usernames").child(username).addListenerForSingleValueEvent(new UsernameCheckListener(fragment, name, username, gender, description));
    }
}
